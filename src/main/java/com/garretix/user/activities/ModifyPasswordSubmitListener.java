/*
 * Validates the change-password form and sends the stored uid with the old and new passwords
 * through activity.apiRequester.sendRegister; ModifyPasswordHandler handles the reply. The three
 * trimmed fields are copied onto the activity first, because the handler later saves newPassword.
 * The checks run in order, and the first one that fails shows a toast and returns.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.Toast;

import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

class ModifyPasswordSubmitListener implements View.OnClickListener {

	final ModifyPasswordActivity activity;
	
	ModifyPasswordSubmitListener(ModifyPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.oldPassword = activity.oldPasswordEdit.getText().toString().trim();
		activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
		if(("").equals(activity.oldPassword) || activity.oldPassword == null){
			Toast.makeText(activity, "旧密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(("").equals(activity.newPassword) || activity.newPassword == null){
			Toast.makeText(activity, "新密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(("").equals(activity.confirmPassword) || activity.confirmPassword == null){
			Toast.makeText(activity, "确认密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the new password goes through the character check; the old one is sent as entered,
		// after trimming.
		if (!ActivityStack.isValidUsername(activity.newPassword)) {
            Toast.makeText(activity, "密码不能包含特殊字符", Toast.LENGTH_LONG)
                    .show();
            return;
        }
		// The comparison is exact and case-sensitive; for example, Abc123 and abc123 are rejected.
		if(!activity.newPassword.equals(activity.confirmPassword)){
			 Toast.makeText(activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			 return;
		 }
		activity.loadingDialog = (LoadingDialog) DialogUtils
                .showProgressDialog(activity, null, "加载中", false, true);
		// apiRequester must already be set on the activity, because this listener never creates
		// one.
		activity.apiRequester.sendRegister(
				UserPrefs.getUid(activity),
				activity.oldPassword, activity.newPassword, null);
	}

}
