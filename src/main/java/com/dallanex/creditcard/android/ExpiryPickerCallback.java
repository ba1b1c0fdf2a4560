/*
 * Does the same work as ExpiryDateCallback but reaches the view through InputTouchListener. It
 * serves the picker created in that listener's expiry branch: the month index becomes 1-based and
 * the year offset is added to baseYear.
 */
package com.dallanex.creditcard.android;

class ExpiryPickerCallback
  implements OnExpiryChangedListener
{
  final InputTouchListener touchListener;

  ExpiryPickerCallback(InputTouchListener paramInputTouchListener)
  {
    this.touchListener = paramInputTouchListener;
  }

  @Override
  public void onExpiryChanged(int paramInt1, int paramInt2) {
    this.touchListener.inputView.selectedMonth = (paramInt1 + 1);
    this.touchListener.inputView.selectedYear = (this.touchListener.inputView.baseYear + paramInt2);
  }
}
