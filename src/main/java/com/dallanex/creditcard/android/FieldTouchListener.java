/*
 * Opens the matching input aid when the user lifts a finger on one of the page's touch-driven
 * fields, choosing by the touched view's id: a randomized secure keypad for CVV or password, a
 * fixed keypad for the ID tail, or the expiry dialog. Each keypad branch hides any keypad already
 * showing, clears the field and builds a fresh keypad stored back on the page. The text watchers
 * and onOrientationChanged later find and hide or rebuild it there.
 */
package com.dallanex.creditcard.android;

import android.view.MotionEvent;
import android.view.View;

class FieldTouchListener implements View.OnTouchListener {
	final PaymentCardView page;

	FieldTouchListener(PaymentCardView cardSelectPage) {
		this.page = cardSelectPage;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts; down and move events are still consumed by the true return below.
		if (event.getAction() == MotionEvent.ACTION_UP) {
    		if (v.getId() == page.cvvInputId) {
    			if(page.secureKeyboard != null && page.secureKeyboard.isShowing()){
    				page.secureKeyboard.onHide();
    				page.secureKeyboard = null;
	    		}
    			// Clearing before showing the keypad makes each touch start a new entry rather
    			// than append to the old one.
    			page.cvvInput.setText("");
	  			page.secureKeyboard = new RandomKeypad(page.activity, page.cvvInput, page.cvvInput, page.activity, true);
	  			page.secureKeyboard.show();
    		} else
    		if (v.getId() == page.idTailInputId) {
    			if(page.numberKeyboard != null && page.numberKeyboard.isShowing()){
    				page.numberKeyboard.onHide();
    				page.numberKeyboard = null;
	    		}
    			page.idTailInput.setText("");
  				page.numberKeyboard = new FixedKeypad(page.activity, v, page.idTailInput, page.activity);
  				page.numberKeyboard.show();
    		} else
    		if (v.getId() == page.passwordInputId) {
    			if(page.secureKeyboard != null && page.secureKeyboard.isShowing()){
    				page.secureKeyboard.onHide();
    				page.secureKeyboard = null;
	    		}
    			page.secureKeyboard = null;
    			page.passwordInput.setText("");
    			if(page.secureKeyboard == null) {
    				page.secureKeyboard = new RandomKeypad(page.activity, v, page.passwordInput, page.activity, true);
    			}

    			page.secureKeyboard.show();
    		} else
    		if (v.getId() == page.expiryInputId) {
    				
				// Resetting to the present on every touch makes the dialog open at the current
				// month, not at the last pick.
				page.initDate();
				// A dialog already showing is left alone, so repeated touches do not stack
				// dialogs.
				if (page.datePicker == null || !page.datePicker.isShowing()) {
					page.datePicker = new CardExpiryDialog(page.activity, 
							page.currentYear, page.expiryYear, page.expiryMonth, 
							new DateSelectCallback(this));
					page.datePicker.setOnDismissListener(new ExpiryDismissListener(this));
					page.datePicker.show();
				}
  			}
	    } 
	    // Returning true consumes every event, so the views' own onTouchEvent handling does not
	    // run for these fields.
	    return true;
	}
}
