/*
 * Starts the login flow through ActivityStack, using MyCardsActivity's context, each time the
 * attached view is clicked.
 */
package com.garretix.usercenter;

import android.view.View;

import com.garretix.util.ActivityStack;

class MyCardsSettingsListener implements View.OnClickListener {
final MyCardsActivity activity;

MyCardsSettingsListener(final MyCardsActivity aty) {
activity = aty;
}

@Override
public void onClick(final View v) {
// Page index 3 is passed to ActivityStack.startLoginForResult.
ActivityStack.startLoginForResult(activity.context, 3);
}
}
