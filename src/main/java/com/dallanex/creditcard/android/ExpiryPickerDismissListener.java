/*
 * On dismissal, writes the expiry as two-digit year, a slash and the zero-padded month. The year
 * is cut to its last two characters, so a year ending in 31 with month 7 gives "31/07".
 * validateAndFillRequest later strips the slash to get "3107".
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class ExpiryPickerDismissListener
  implements DialogInterface.OnDismissListener
{
  final InputTouchListener touchListener;

  ExpiryPickerDismissListener(InputTouchListener paramInputTouchListener)
  {
    this.touchListener = paramInputTouchListener;
  }

  @Override
  public void onDismiss(DialogInterface paramDialogInterface) {
    String str1 = String.valueOf(this.touchListener.inputView.selectedYear);
    String str2 = str1.subSequence(str1.length() - 2, str1.length()).toString();

    this.touchListener.inputView.expiryEdit.setText(str2 + "/" + String.format("%02d", new Object[] { Integer.valueOf(this.touchListener.inputView.selectedMonth) }));
  }
}
