/*
 * TextWatcher that switches LoginActivity's background, code divider and input field between an
 * empty look and a filled look on each edit. Only onTextChanged acts. It reads phoneEdit directly
 * rather than the CharSequence it receives.
 */
package com.garretix.user.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garretix.R;

class LoginPhoneTextWatcher implements TextWatcher {

	final LoginActivity activity;
	
	LoginPhoneTextWatcher(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The trim makes whitespace-only text count as empty; for example, three spaces keep the
		// dimmed look.
		if (TextUtils.isEmpty(activity.phoneEdit.getText().toString()
                .trim())) {
            activity.rootLayout.setBackgroundResource(R.drawable.forget_password_bg_none_icon);
            activity.codeDivider.setBackgroundColor(activity.getResources().getColor(
                    R.color.registered_code_clear_bg_none));
            activity.inputEdit.setBackgroundResource(R.drawable.forget_password_bg_none_icon);
        } else {
            activity.rootLayout.setBackgroundResource(R.drawable.forget_password_bg_icon);
            activity.codeDivider.setBackgroundColor(activity.getResources().getColor(
                    R.color.font_theme));
            activity.inputEdit.setBackgroundResource(R.drawable.forget_password_bg_icon);
        }
	}

}
