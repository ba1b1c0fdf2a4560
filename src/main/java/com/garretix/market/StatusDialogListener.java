/*
 * Dialog click handler that carries an order status string given at construction; the "success"
 * branch and the branch for any other status both just dismiss the dialog.
 */
package com.garretix.market;

import android.content.DialogInterface;

/**
 * 充值状态对话确定点击事件 
 */
class StatusDialogListener implements DialogInterface.OnClickListener {
    private final String status;
    final RechargePayActivity activity;

    StatusDialogListener(RechargePayActivity activity, String orderStatus) {
        this.activity = activity;
        this.status = orderStatus;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // status must be non-null, since equalsIgnoreCase is called on it.
        if (status.equalsIgnoreCase("success")) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
