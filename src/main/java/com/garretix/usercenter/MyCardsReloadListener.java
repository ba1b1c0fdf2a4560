/*
 * On each click, reloads MyCardsActivity's web view with the address that UserPrefs.getBindVip
 * returns for the activity's context.
 */
package com.garretix.usercenter;

import android.view.View;

import com.garretix.util.UserPrefs;

class MyCardsReloadListener implements View.OnClickListener {
final MyCardsActivity activity;

MyCardsReloadListener(final MyCardsActivity aty) {
activity = aty;
}

@Override
public void onClick(final View v) {
activity.webView.loadUrl(UserPrefs
.getBindVip(activity.context));
}
}
