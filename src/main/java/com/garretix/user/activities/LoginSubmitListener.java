/*
 * Validates the login form and sends it with activity.apiRequester.sendOrder; the result reaches
 * LoginHandler. Checks run in order: phone format, password length, password characters, then the
 * code if the code form is shown. The first failure shows a toast and returns.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.Toast;

import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class LoginSubmitListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginSubmitListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String phoneNumber = activity.phoneEdit.getText().toString();
        if (!ActivityStack.isPhoneNumber(phoneNumber)) {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password is stored in activity.token before any check runs, because LoginHandler
        // saves that field after a successful login.
        activity.token = activity.passwordEdit.getText().toString();
        // At least six characters are required: a 5-character password is rejected, and a
        // 6-character one moves on to the character check.
        if(activity.token.length() < 6){
        	Toast.makeText(activity, "密码长度大于等于6位", Toast.LENGTH_SHORT).show();
        	return;
        }
        if (!ActivityStack.isValidUsername(activity.token)) {
            Toast.makeText(activity, "密码有特殊字符,请重新找回密码", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // formLayout becomes visible once LoginHandler's code 6 branch reveals it. From then on a
        // code of exactly four characters is required and is sent as the fifth argument.
        if (activity.formLayout.getVisibility() == View.VISIBLE) {
            String input = activity.inputEdit.getText().toString();
            if (input.length() != 4) {
                Toast.makeText(activity, "请输入四位验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any earlier dialog is dismissed before the new one is stored, so loadingDialog
            // always holds the latest one.
            DialogUtils.dismissDialog(activity.loadingDialog);
            activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(activity, null,
                    "正在登录", false, true);
            String id = "";
            activity.apiRequester.sendOrder(phoneNumber, activity.token, id, "0", input, activity.tag);
        } else {
        	DialogUtils.dismissDialog(activity.loadingDialog);
            activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(activity, null,
                    "正在登录", false, true);
            String id = "";
            // Without the code form the code argument is null. Only this branch records the login
            // analytics events.
            activity.apiRequester.sendOrder(phoneNumber, activity.token, id, "0", null, activity.tag);
            com.statistics.agent.StatisticsAgent.onEvent(activity, "login");
            com.umeng.analytics.MobclickAgent.onEvent(activity, "login");
        }
	}

}
