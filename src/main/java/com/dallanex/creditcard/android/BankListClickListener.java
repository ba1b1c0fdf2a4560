/*
 * On click, asks the owning BankSelectView to show its bank popup filled with the list captured
 * when this listener was created.
 */
package com.dallanex.creditcard.android;

import android.view.View;

import java.util.ArrayList;

class BankListClickListener implements View.OnClickListener {
    final BankSelectView owner;
    final ArrayList items;

    BankListClickListener(BankSelectView owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    public void onClick(View v) {
        owner.showBankPopup(items);
    }
}
