/*
 * Handles the "取消" button of RechargePayHandler's UnionPay-control install dialog. It sets paid,
 * sends REQUEST_CODE as the failed result and dismisses the dialog, ending the payment without
 * installing.
 */
package com.garretix.market;

import android.content.DialogInterface;

import com.garretix.gamespays.activitis.PayRequests;

/**
 * 安装银联支付控件对话框取消按钮：结束支付并回传失败结果
 */
class RechargeConfirmListener implements DialogInterface.OnClickListener {
	final RechargePayHandler handler;

		RechargeConfirmListener(RechargePayHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.paid = true;
        handler.activity.sendPayResult(PayRequests.REQUEST_CODE);
		dialog.dismiss();	
	}

}
