/*
 * Dialog callback that asks the post-detail activity to delete the current post when the dialog's
 * cancel callback fires.
 */
package com.garretix.community;

import com.garretix.widget.OnCancelListener;

class ConfirmDialogListener implements  OnCancelListener{
	final InvitationDetailActivity activity;
	ConfirmDialogListener(InvitationDetailActivity act){
		 activity=act;
	 }
	@Override
	public void onCancel() {
		activity.deletePost();
	} 
}
