/*
 * When the expiry field gains focus in touch mode, hides the soft keyboard and opens the picker
 * through showExpiryPicker, which will not stack a second dialog on one that is showing.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class ExpiryFocusListener
  implements View.OnFocusChangeListener
{
  final CardInputView inputView;

  ExpiryFocusListener(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean) {
    if ((paramBoolean) && (paramView.isInTouchMode())) {
      CompareStub.compareStrings("pull", "有效期输入框 ,调用performClick（）");

      CommonUtils.hideKeyboard(this.inputView.activity);
      this.inputView.showExpiryPicker();
    }
  }
}
