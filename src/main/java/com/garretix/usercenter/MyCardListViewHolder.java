/*
 * Caches one grid row's icon and name views so that MyCardListAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.garretix.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

class MyCardListViewHolder {
public ImageView iconView;
public TextView nameText;
final MyCardListAdapter adapter;

MyCardListViewHolder(final MyCardListAdapter aty) {
adapter = aty;
}
}
