/*
 * Handles the "确定" button of RechargePayHandler's network-error dialog, shown when a 304 reply has
 * an empty trade string. It marks the payment paid, reports REQUEST_CODE as the failed result and
 * closes the dialog.
 */
package com.garretix.market;

import android.content.DialogInterface;

import com.garretix.gamespays.activitis.PayRequests;

/**
 * 网络错误对话框确定按钮：结束支付并回传失败结果
 */
class RechargeCancelListener implements DialogInterface.OnClickListener {
	final RechargePayHandler handler;

		RechargeCancelListener(RechargePayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.paid = true;
		handler.activity.sendPayResult(PayRequests.REQUEST_CODE);
		dialog.dismiss();
	}

}
