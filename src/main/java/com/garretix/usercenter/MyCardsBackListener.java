/*
 * Finishes MyCardsActivity when the view it is attached to is clicked.
 */
package com.garretix.usercenter;

import android.view.View;

class MyCardsBackListener implements View.OnClickListener {
final MyCardsActivity activity;

MyCardsBackListener(final MyCardsActivity aty) {
activity = aty;
}

@Override
public void onClick(final View v) {
activity.finish();
}
}
