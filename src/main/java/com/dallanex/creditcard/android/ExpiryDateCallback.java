/*
 * Receives the expiry picker's choice, a 0-based month index and a year offset, and stores them on
 * the view. For example, (4, 2) gives month 5 and year baseYear + 2.
 */
package com.dallanex.creditcard.android;

class ExpiryDateCallback
  implements OnExpiryChangedListener
{
  final CardInputView inputView;

  ExpiryDateCallback(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void onExpiryChanged(int paramInt1, int paramInt2) {
    this.inputView.selectedMonth = (paramInt1 + 1);
    this.inputView.selectedYear = (this.inputView.baseYear + paramInt2);
  }
}
