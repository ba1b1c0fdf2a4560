/*
 * Sends the entered card number, with spaces removed, to cardBinChecker.requestCardSecret whenever
 * the card-number field loses focus. Gaining focus does nothing.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class CardNumberFocusListener
  implements View.OnFocusChangeListener
{
  final CardInputView inputView;

  CardNumberFocusListener(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean) {
    if (!paramBoolean) {
      this.inputView.cardBinChecker.requestCardSecret(this.inputView.cardNumberEdit.getText().toString().replaceAll(" ", ""));
    }
  }
}
