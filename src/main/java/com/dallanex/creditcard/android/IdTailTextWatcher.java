/*
 * Trims the ID tail field to 18 characters after each edit and hides the fixed number keypad once
 * that length is reached.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

class IdTailTextWatcher implements TextWatcher {
    final PaymentCardView page;
	
	IdTailTextWatcher(PaymentCardView cardSelectPage) {
        this.page = cardSelectPage;
    }

	@Override
	public void afterTextChanged(Editable s) {
		int end = s.length();
		// At exactly 18 characters, delete(18, 18) removes nothing but the keypad still hides; at
		// 20, characters 19 and 20 are dropped.
		if (s.length() >= 18) {
			s.delete(18, end);
			if (page.numberKeyboard != null && page.numberKeyboard.isShowing()) {
				page.numberKeyboard.onHide();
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
