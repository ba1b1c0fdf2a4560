/*
 * Routes finger-up touches on the CVV, expiry, ID-number and password fields to their own input,
 * matched by view id against CardInputView's ids: a new RandomKeypad for CVV and password, the
 * expiry picker, and a FixedKeypad for the ID. Returning true consumes every event on these
 * fields, including down and move, so their default touch handling does not run. Each keypad
 * branch hides and drops a keypad that is showing before making a new one.
 */
package com.dallanex.creditcard.android;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener
  implements View.OnTouchListener
{
  final CardInputView inputView;

  InputTouchListener(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // Action 1 is ACTION_UP, so a keypad opens only when the finger lifts.
    if (paramMotionEvent.getAction() == 1) {
      if (paramView.getId() == this.inputView.cvvFieldId) {
        this.inputView.cvvEdit.requestFocusFromTouch();
        CompareStub.compareStrings(this.inputView.logTag, "onTouch --> ump_confirm_et_cvncode");
        if ((this.inputView.cvvPopup != null) && (this.inputView.cvvPopup.isShowing())) {
          CompareStub.compareStrings(this.inputView.logTag, "onTouch --> dw != null && dw.isShowing()");
          this.inputView.cvvPopup.onHide();
          this.inputView.cvvPopup = null;
        }

        // The visible CVV text is cleared on every touch, so each touch restarts the entry.
        // Validation reads the tag, not this text.
        this.inputView.cvvEdit.setText("");

        this.inputView.cvvPopup = new RandomKeypad(this.inputView.activity, this.inputView.cvvEdit, this.inputView.cvvEdit, this.inputView.activity, true);

        this.inputView.cvvPopup.show();
      } else if (paramView.getId() == this.inputView.expiryFieldId) {
        this.inputView.showExpiryPicker();

        this.inputView.expiryEdit.requestFocusFromTouch();
        this.inputView.initExpiryDate();
        // This repeats the dialog check with this listener's own callbacks. A dialog is created
        // here only when expiryPicker is still absent or not showing after showExpiryPicker has
        // run.
        if ((this.inputView.expiryPicker == null) || (!this.inputView.expiryPicker.isShowing())) {
          this.inputView.expiryPicker = new CardExpiryDialog(this.inputView.activity, this.inputView.baseYear, this.inputView.selectedYear, this.inputView.selectedMonth, new ExpiryPickerCallback(this));

          this.inputView.expiryPicker.setOnDismissListener(new ExpiryPickerDismissListener(this));
          this.inputView.expiryPicker.show();
        }
      } else if (paramView.getId() == CardInputView.idNumberFieldId) {
        if (this.inputView.initialized) {
          CompareStub.compareStrings(this.inputView.logTag, "onTouch --> input_identity_edit_id");
        }
        if ((this.inputView.idCardPopup != null) && (this.inputView.idCardPopup.isShowing())) {
          if (this.inputView.initialized)
            CompareStub.compareStrings(this.inputView.logTag, "onTouch --> dw != null && dw.isShowing()");
          this.inputView.idCardPopup.onHide();
          this.inputView.idCardPopup = null;
        }

        // The ID keypad is anchored to the touched view and writes into idNumberEdit.
        this.inputView.idCardPopup = new FixedKeypad(this.inputView.activity, paramView, this.inputView.idNumberEdit, this.inputView.activity);
        this.inputView.idCardPopup.show();
      } else if (paramView.getId() == this.inputView.passwordFieldId) {
        this.inputView.showPasswordKeyboard();
      }
    }
    return true;
  }
}
