/*
 * Confirm callback with no effect on press; it keeps the activity reference but never reads it.
 */
package com.garretix.community;

import com.garretix.widget.OnConfirmListener;

class NoOpDialogListener implements  OnConfirmListener{
	final InvitationDetailActivity activity;
	 NoOpDialogListener(InvitationDetailActivity act){
		 activity=act;
	 }
	@Override
    public void onConfirm() {
        // Nothing to do here.
	} 
}
