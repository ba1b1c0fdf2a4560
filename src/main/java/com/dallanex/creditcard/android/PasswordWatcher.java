/*
 * Limits the password edit to six characters. Once six are present it clears focus from the field
 * and closes the password keypad. For example, a seventh character makes delete(6, 7) run, which
 * re-enters this watcher with length 6.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher
  implements TextWatcher
{
  final CardInputView inputView;

  PasswordWatcher(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void afterTextChanged(Editable paramEditable) {
    int i = paramEditable.length();
    if (i >= 6) {
      if (i > 6) {
        paramEditable.delete(6, i);
      }

      this.inputView.passwordEdit.clearFocus();
      if ((this.inputView.passwordPopup != null) && (this.inputView.passwordPopup.isShowing())) {
        this.inputView.passwordPopup.onHide();
        this.inputView.passwordPopup = null;
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
