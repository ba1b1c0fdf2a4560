/*
 * Trims the phone field back to eleven characters after every edit, so a pasted 13-digit string
 * loses its last two; non-digits are not filtered here.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the phone number to 11 digits.
 */
class PhoneNumberWatcher implements TextWatcher {
    final SmsVerifyPage owner;

    PhoneNumberWatcher(SmsVerifyPage owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 11) {
            // The delete re-enters afterTextChanged once, which then sees 11 and stops.
            s.delete(11, s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
