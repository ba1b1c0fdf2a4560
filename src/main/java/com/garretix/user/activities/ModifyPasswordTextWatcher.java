/*
 * TextWatcher that enables or disables ModifyPasswordActivity's submit button and recolors the
 * background and three clear icons on each text change. The decision rests only on
 * oldPasswordEdit, so the button turns on as soon as the old password has non-blank text. The new
 * and confirm fields are checked later by ModifyPasswordSubmitListener.
 */
package com.garretix.user.activities;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garretix.R;

class ModifyPasswordTextWatcher implements TextWatcher {

	final ModifyPasswordActivity activity;
	
	ModifyPasswordTextWatcher(ModifyPasswordActivity activity){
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
		// The trim makes whitespace-only text count as empty; for example, a single space keeps
		// the button disabled.
		if (TextUtils.isEmpty(activity.oldPasswordEdit.getText().toString()
                .trim())) {
            activity.submitButton.setEnabled(false);
            // An alpha of 80 out of 255 leaves the button background about 31 percent opaque.
            activity.submitButton.getBackground().setAlpha(80);
            activity.submitButton.setTextColor(Color.parseColor("#626e72"));
            activity.rootLayout.setBackgroundResource(R.drawable.forget_password_bg_none_icon);
            activity.clearOldIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.registered_code_clear_bg_none));
            activity.clearNewIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.registered_code_clear_bg_none));
            activity.clearConfirmIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.registered_code_clear_bg_none));
        } else {
        	// Non-blank old-password text restores full opacity and the theme colors, whatever the
        	// other two fields hold.
        	activity.submitButton.setEnabled(true);
            activity.submitButton.getBackground().setAlpha(255);
            activity.submitButton.setTextColor(activity.getResources().getColor(
                    R.color.bg_white));
            activity.rootLayout.setBackgroundResource(R.drawable.forget_password_bg_icon);
            activity.clearOldIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.font_theme));
            activity.clearNewIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.font_theme));
            activity.clearConfirmIcon.setBackgroundColor(activity.getResources().getColor(
                    R.color.font_theme));
        }
	}

}
