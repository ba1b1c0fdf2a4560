/*
 * Click handler that validates the phone field. If the number passes, it shows a loading dialog
 * and asks a fresh TaskDispatcher to send a code of type 2. The reply reaches
 * ForgetPasswordHandler through activity.handler, which dismisses the dialog stored here.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.Toast;

import com.garretix.network.TaskDispatcher;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class ForgetPasswordSendCodeListener implements View.OnClickListener {

	final ForgetPasswordActivity activity;
	
	ForgetPasswordSendCodeListener(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String phoneNumber = activity.phoneEdit.getText().toString();
		if (!ActivityStack.isPhoneNumber(phoneNumber)) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}else{
			activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(
					activity, null, "加载中", false, true);
			// Replacing apiRequester here also supplies the dispatcher the submit step calls
			// later.
			activity.apiRequester = new TaskDispatcher(activity, activity.handler);
			activity.apiRequester.sendCode(phoneNumber, "2");
		}
	}

}
