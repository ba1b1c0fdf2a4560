package com.dallanex.creditcard.android;

import android.content.DialogInterface;

/**
 * 点击按钮时关闭对话框的监听
 */
final class DismissDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 有按钮被点击时回调
	 * @param dialog Dialog对象
	 * @param which 点击的按钮
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
