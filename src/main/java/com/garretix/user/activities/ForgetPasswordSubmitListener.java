/*
 * Validates the password-reset form and sends it through activity.apiRequester.sendLogin; the
 * outcome arrives at ForgetPasswordHandler. The checks run in order, and the first one that fails
 * shows a toast and returns. apiRequester must be non-null by now; in the shown code, the focus
 * and send-code listeners set it when a code is requested.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.Toast;

import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class ForgetPasswordSubmitListener implements View.OnClickListener {

	final ForgetPasswordActivity activity;	
	
	ForgetPasswordSubmitListener(ForgetPasswordActivity ac){
		activity = ac;
	}
	
	@Override
	public void onClick(View v) {
		String token = activity.phoneEdit.getText().toString().trim();
        // codeEdit's text is kept on the activity as phoneNumber, because ForgetPasswordHandler
        // saves that field after a success.
        activity.phoneNumber = activity.codeEdit.getText().toString().trim();
        String passwd = activity.newPasswordEdit.getText().toString().trim();
        String confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
        if (!ActivityStack.isValidUsername(activity.phoneNumber)) {
            Toast.makeText(activity, "密码不能包含特殊字符", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The codeEdit and newPasswordEdit texts must match exactly after trimming.
        if(!activity.phoneNumber.equals(passwd)){
        	Toast.makeText(activity, "两次输入密码不一致", Toast.LENGTH_LONG)
            .show();
        	return;
        }
        // The confirmPasswordEdit text must be non-empty, since it is sent as the third argument
        // of sendLogin.
        if(("").equals(confirmPassword) || confirmPassword == null){
        	Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_LONG)
            .show();
        	return;
        }
        activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(activity, null, "加载中", false, true);
        // Arguments, in order: the trimmed phoneEdit text, the codeEdit text and the
        // confirmPasswordEdit text.
        activity.apiRequester.sendLogin(token, activity.phoneNumber, confirmPassword);
	}

}
