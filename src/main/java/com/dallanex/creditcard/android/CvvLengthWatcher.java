/*
 * Limits the CVV edit to three characters and closes the CVV keypad once three are present.
 * Deleting the extra characters changes the text again and re-enters this watcher with length 3,
 * which then only checks the keypad, already set to null.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

class CvvLengthWatcher
  implements TextWatcher
{
  final CardInputView inputView;

  CvvLengthWatcher(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void afterTextChanged(Editable paramEditable) {
    int i = paramEditable.length();
    if (i >= 3) {
      if (i > 3) {
        // For example, "1234" has length 4, so delete(3, 4) leaves "123".
        paramEditable.delete(3, i);
      }
      if ((this.inputView.cvvPopup != null) && (this.inputView.cvvPopup.isShowing())) {
        this.inputView.cvvPopup.onHide();
        this.inputView.cvvPopup = null;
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
