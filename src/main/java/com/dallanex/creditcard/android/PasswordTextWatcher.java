/*
 * Trims the password field to six characters after each edit and hides the secure keypad once six
 * are entered.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final PaymentCardView page;

	PasswordTextWatcher(PaymentCardView cardSelectPage) {
        this.page = cardSelectPage;
    }
	
	@Override
	public void afterTextChanged(Editable s) {
		int end = s.length();
		// A sixth digit closes the keypad without deleting anything; a seventh arriving later is
		// removed by delete(6, 7).
		if (s.length() >= 6) {
			s.delete(6, end);
			if (page.secureKeyboard != null && page.secureKeyboard.isShowing()) {
				page.secureKeyboard.onHide();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
