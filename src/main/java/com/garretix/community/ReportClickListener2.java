/*
 * Popup-menu button handler that opens the activity's confirm dialog for one reply and then closes
 * the popup. It passes type 0 when the button reads 举报 and 1 otherwise.
 */
package com.garretix.community;

import android.view.View;
import android.widget.Button;

class ReportClickListener2 implements View.OnClickListener {
	final InvitationDetailActivity activity;
	/** 「举报」或删除按钮 */
	private final Button reportButton;
	/** 选中的位置 */
	private final int position;
	ReportClickListener2(InvitationDetailActivity act, Button reportButton, int pos) {
		 activity=act;
		this.reportButton = reportButton;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		if (reportButton.getText().toString().equals("举报")) {
			// The popup position is one-based, so one is subtracted before it is passed on.
			activity.showConfirmDialog(position - 1, 0);
		} else {
			activity.showConfirmDialog(position - 1, 1);
		}
		activity.popupWindow.dismiss();
	}
}
