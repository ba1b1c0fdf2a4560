/*
 * Confirm callback whose press has no effect; the stored activity reference is never read.
 */
package com.garretix.community;

import com.garretix.widget.OnConfirmListener;

class EmptyDialogListener implements  OnConfirmListener {
	final InvitationDetailActivity activity;
	EmptyDialogListener(InvitationDetailActivity act){
		activity=act;
	}
	 @Override
	 public void onConfirm() {
		// 什么都不做
	 }
}
