/*
 * When the picker opened by showExpiryPicker is dismissed, writes the selected year and month into
 * the expiry field through CommonUtils.formatExpiryDate. This runs on any dismissal, so closing
 * the picker unchanged writes the current month.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class ExpiryDismissListener2
  implements DialogInterface.OnDismissListener
{
  final CardInputView inputView;

  ExpiryDismissListener2(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void onDismiss(DialogInterface paramDialogInterface) {
    String str = CommonUtils.formatExpiryDate(this.inputView.selectedYear, this.inputView.selectedMonth);
    this.inputView.expiryEdit.setText(str);
  }
}
