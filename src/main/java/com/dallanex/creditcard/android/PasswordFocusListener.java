/*
 * Opens the secure password keypad when the password field gains focus from a touch, hiding the
 * system keyboard first so the two never show at once.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class PasswordFocusListener
  implements View.OnFocusChangeListener
{
  final CardInputView inputView;

  PasswordFocusListener(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean) {
    // Like the expiry field: only touch-driven focus opens the secure keypad.
    if ((paramBoolean) && (paramView.isInTouchMode())) {
      CommonUtils.hideKeyboard(this.inputView.activity);
      this.inputView.showPasswordKeyboard();
    }
  }
}
