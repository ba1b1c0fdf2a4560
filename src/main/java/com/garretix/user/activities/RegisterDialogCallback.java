/*
 * OnConfirmListener for RegisterActivity whose onConfirm is empty, so a confirm triggers no action
 * from this class.
 */
package com.garretix.user.activities;

import com.garretix.widget.OnConfirmListener;

class RegisterDialogCallback implements OnConfirmListener {
	
	final RegisterActivity activity;	
	
	RegisterDialogCallback(RegisterActivity ac){
		activity = ac;
	}

	@Override
	public void onConfirm() {
		
	}

}
