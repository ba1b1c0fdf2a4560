/*
 * Opens the bank popup with the owner's otherBankNames, reaching the owner through the tab
 * listener that created the button. The list is read at click time, so it reflects the tab
 * selected most recently.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class OtherBankClickListener implements View.OnClickListener {
    final BankTabClickListener parent;

    OtherBankClickListener(BankTabClickListener parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.owner.showBankPopup(parent.owner.otherBankNames);
    }
}
