/*
 * Caches the views of one goods row; MyGoodsAdapter fills it on inflation, keeps it as the view
 * tag and rebinds it on reuse.
 */
package com.garretix.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 绑定UI控件，节省控件查找开销
 */
final class MyGoodsViewHolder {
    ImageView icon;
    TextView titleView;
    TextView validityView;
    ImageView background;
    View expiredBadge;
    final MyGoodsAdapter owner;

    MyGoodsViewHolder(MyGoodsAdapter owner) {
        this.owner = owner;
    }
}
