/*
 * Result handler for the exchange screen that first dismisses its progress dialog and then acts on
 * msg.what. 0 shows a fixed network prompt. 289 shows msg.obj in headerText, swaps the code input
 * and button for containerLayout, and broadcasts com.garretix.refresh_score_gold. Any other code
 * shows msg.obj as a toast.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

class ExchangeHandler extends Handler {
    final UserExchangeActivity activity;

    ExchangeHandler(UserExchangeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Done before the switch so every outcome, success or error, closes the dialog.
        DialogUtils.dismissDialog(activity.progressDialog);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.activityContext, "请设置网络连接", Toast.LENGTH_LONG)
                        .show();
                break;
            case 289:
                activity.headerText.setText(msg.obj.toString());
                activity.containerLayout.setVisibility(View.VISIBLE);
                activity.codeInput.setVisibility(View.GONE);
                activity.exchangeButton.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setAction("com.garretix.refresh_score_gold");
                activity.sendBroadcast(intent);
                break;
            default:
                // Other codes need a non-null msg.obj, since toString is called on it.
                Toast.makeText(activity.activityContext, msg.obj.toString(), Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
}
