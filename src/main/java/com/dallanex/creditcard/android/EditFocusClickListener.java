/*
 * When the ID-number field gains focus in touch mode, it performs a click, so the focus change
 * also runs the field's click handling. Losing focus only logs.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.EditText;

class EditFocusClickListener
  implements View.OnFocusChangeListener
{
  final CardInputView inputView;

  EditFocusClickListener(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean) {
    CompareStub.compareStrings("pull", "Focuse has changed.");
    if ((paramBoolean) && (paramView.isInTouchMode()))
      ((EditText)paramView).performClick();
  }
}
