/*
 * Handles replies for MyCardsActivity after dismissing its loading dialog. Code 0 hides the web
 * view and shows the empty text, code 289 closes the screen, and other codes toast the message
 * object's text.
 */
package com.garretix.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

class MyCardsActivityHandler extends Handler {
final MyCardsActivity activity;

MyCardsActivityHandler(final MyCardsActivity aty) {
activity = aty;
}

@Override
public void handleMessage(Message msg) {
DialogUtils.dismissDialog(activity.loadingDialog);
switch (msg.what) {
case 0:
activity.emptyText.setVisibility(View.VISIBLE);
activity.webView.setVisibility(View.GONE);
break;

case 289:
activity.finish();
break;

default:
Toast.makeText(activity.context, msg.obj.toString(),
Toast.LENGTH_LONG).show();
}
}

}
