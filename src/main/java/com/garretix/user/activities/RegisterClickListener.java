/*
 * Handles the submit tap on the registration screen: it checks the phone number, then the
 * agreement box, and only then shows a loading dialog and asks for an SMS code.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.Toast;

import com.garretix.network.TaskDispatcher;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class RegisterClickListener implements View.OnClickListener {
final RegisterActivity activity;
    RegisterClickListener(RegisterActivity activity1){
        activity=activity1;
    }
    @Override
    public void onClick(View v) {

        String phoneNum = activity.phoneEdit.getText().toString();

        // 手机号合法性验证
        if (!ActivityStack.isPhoneNumber(phoneNum)) {

            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT)
                    .show();
            return;

        } else if (!activity.agreementCheckBox.isChecked()) {
            Toast.makeText(activity, "请阅读并同意注册条款", Toast.LENGTH_SHORT).show();
            return;
        }

        // RegisterHandler dismisses this dialog first on every message it gets.
        activity.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(
                activity, null, "加载中", false, true);
        // A new dispatcher is made for each request, replacing any left by PhoneFocusListener;
        // replies go to the activity's handler.
        activity.apiRequester = new TaskDispatcher(activity,
                activity.handler);
        activity.apiRequester.sendCode(phoneNum, "0");
    }
}
