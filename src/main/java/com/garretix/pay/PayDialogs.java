/*
 * Static helpers for the payment flow's dialogs. One shows a ProgressDialog and returns it so the
 * caller can dismiss it later; the other shows a one-button AlertDialog.
 */
package com.garretix.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 支付过程中的进度框与结果提示框
 */
public class PayDialogs {

    public static ProgressDialog show(Context context, CharSequence title, CharSequence message,
        boolean indeterminate, boolean cancelable) {
        return ProgressDialog.show(context, title, message, indeterminate, cancelable);
    }

    public static void show(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定", null)
            .show();
    }
}
