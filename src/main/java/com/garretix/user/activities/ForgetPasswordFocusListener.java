/*
 * Reacts to focus changes on a ForgetPasswordActivity field by switching the form between a
 * dimmed, disabled look and an active one. Gaining focus always disables submit and dims the
 * background, the three clear icons and the confirm field. Losing focus checks the phone text with
 * ActivityStack.isPhoneNumber, and only a valid number re-enables and recolors them. The listener
 * reads and writes the activity's views and its countdownSeconds, apiRequester and handler fields
 * directly, so all of them must be set before it is attached.
 */
package com.garretix.user.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.network.TaskDispatcher;
import com.garretix.util.ActivityStack;

class ForgetPasswordFocusListener implements View.OnFocusChangeListener {

	final ForgetPasswordActivity activity;
	
	ForgetPasswordFocusListener(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Entering the field resets to the disabled state, so submit stays off until the number is
		// checked again when focus leaves.
		if(hasFocus){
			activity.submitButton.setEnabled(false);
  			activity.submitButton.getBackground().setAlpha(80);
  			activity.submitButton.setTextColor(Color.parseColor("#626e72"));
  			activity.rootLayout.setBackgroundResource(R.drawable.forget_password_bg_none_icon);
  			activity.clearCodeIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.registered_code_clear_bg_none));
  			activity.clearPasswordIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.registered_code_clear_bg_none));
  			activity.clearPhoneIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.registered_code_clear_bg_none));
  			activity.confirmPasswordEdit.setBackgroundResource(R.drawable.forget_password_bg_none_icon);
		}else{
			String phoneNumber = activity.phoneEdit.getText().toString();
			// An invalid number leaves the disabled look in place and only shows a toast.
			if (!ActivityStack.isPhoneNumber(phoneNumber)) {
				Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}else{
				activity.submitButton.setEnabled(true);
				activity.submitButton.getBackground().setAlpha(255);
				activity.submitButton.setTextColor(activity.getResources().getColor(
                        R.color.bg_white));
				activity.rootLayout.setBackgroundResource(R.drawable.forget_password_bg_icon);
				activity.clearCodeIcon.setBackgroundColor(activity.getResources().getColor(
                        R.color.font_theme));
				activity.clearPasswordIcon.setBackgroundColor(activity.getResources().getColor(
                        R.color.font_theme));
				activity.clearPhoneIcon.setBackgroundColor(activity.getResources().getColor(
                        R.color.font_theme));
				activity.confirmPasswordEdit.setBackgroundResource(R.drawable.forget_password_bg_icon);
				// ForgetPasswordHandler copies each tick's seconds into countdownSeconds, so a
				// code is requested only when it holds 0 or 1. For example, leaving the field at
				// 37 sends nothing. The new TaskDispatcher replaces apiRequester, which the submit
				// listener later uses.
				if(activity.countdownSeconds == 0 || activity.countdownSeconds == 1){
					activity.apiRequester = new TaskDispatcher(activity, activity.handler);
					activity.apiRequester.sendCode(phoneNumber, "2");
				}
			}
		}
	}

}
