/*
 * Confirm handler for the install dialog: asks UPPayAssistEx to install the UnionPay plugin with
 * the handler's activity, then dismisses the dialog.
 */
package com.garretix.market;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/**
 * 安装银联支付控件对话框确定按钮：安装控件
 */
class RechargeInstallListener implements DialogInterface.OnClickListener {
	final RechargePayHandler handler;

	RechargeInstallListener(RechargePayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(handler.activity);
		dialog.dismiss();
	}

}
