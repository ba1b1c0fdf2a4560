/*
 * OnConfirmListener for ForgetPasswordActivity whose onConfirm is empty, so a confirm triggers no
 * action from this class.
 */
package com.garretix.user.activities;

import com.garretix.widget.OnConfirmListener;

class ForgetPasswordDialogCallback implements OnConfirmListener {
	
	final ForgetPasswordActivity activity;	
	
	ForgetPasswordDialogCallback(ForgetPasswordActivity ac){
		activity = ac;
	}

	@Override
	public void onConfirm() {
		
	}

}
