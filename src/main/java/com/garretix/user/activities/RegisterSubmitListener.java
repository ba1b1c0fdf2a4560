/*
 * Validates the registration form and submits it with activity.apiRequester.sendPayment, passing
 * the activity itself as the last argument. The checks run in order and end with a required
 * agreement checkbox; the first failure shows a toast and stops. The analytics events are recorded
 * only after every check passes.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.Toast;

import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterSubmitListener(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String phoneNumber = activity.phoneEdit.getText().toString().trim();
		// activity.phoneNumber takes the codeEdit text, which must pass isValidUsername and equal
		// the newPasswordEdit text.
		activity.phoneNumber = activity.codeEdit.getText().toString().trim();
		String token = activity.newPasswordEdit.getText().toString().trim();
		String confirm = activity.confirmPasswordEdit.getText().toString().trim();
		if(!ActivityStack.isValidUsername(activity.phoneNumber)) {
			Toast.makeText(activity, "密码不能包含特殊字符", Toast.LENGTH_LONG).show();
			return;
		}
		if(!activity.phoneNumber.equals(token)){
			Toast.makeText(activity, "两次输入密码不一致", Toast.LENGTH_LONG).show();
			return;
		}
		if(("").equals(confirm) || confirm == null){
			Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_LONG).show();
			return;
		}else if(!activity.agreementCheckBox.isChecked()){
			Toast.makeText(activity, "请阅读并同意注册条款", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(
				activity, null, "加载中", false, true);
		com.statistics.agent.StatisticsAgent.onEvent(activity, "zhuce");
		com.umeng.analytics.MobclickAgent.onEvent(activity, "zhuce");
		// Arguments sent: the trimmed phoneEdit text, an empty string, the confirmPasswordEdit
		// text fifth and activity.phoneNumber seventh, with the remaining slots null.
		activity.apiRequester.sendPayment(phoneNumber, "", null, null, confirm, null, activity.phoneNumber, activity);
	}

}
