/*
 * Closes MyCardListActivity when the view it is attached to is clicked.
 */
package com.garretix.usercenter;

import android.view.View;

class MyCardListBackListener implements View.OnClickListener {
final MyCardListActivity activity;

MyCardListBackListener(final MyCardListActivity parent) {
activity = parent;
}

@Override
public void onClick(final View v) {
activity.finish();
}
}
