/*
 * Caps the SMS code field at four characters by cutting anything past the fourth after each edit;
 * the owner page is kept but not read here.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the SMS code to its 4 digits.
 */
class CloseClickListener implements TextWatcher {
    final SmsVerifyPage owner;

    CloseClickListener(SmsVerifyPage owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 4) {
            // The delete fires this watcher again, which then finds length 4 and stops.
            s.delete(4, s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
