/*
 * Handles a tap in the bank grid. The tapped name, upper-cased, is matched against the owner's
 * cards by name. A found card opens the SMS verification page if the agreement box is checked;
 * otherwise a toast asks the user to accept the agreement.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class BankSelectListener implements AdapterView.OnItemClickListener {
    final BankSelectView owner;
    final ArrayList items;

    BankSelectListener(BankSelectView owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        owner.selectedCard = BankSelectView.callFindCardByName(owner,((String) items.get(position)).toUpperCase(), owner.cards);
        // A name that matches no card does nothing.
        if (owner.selectedCard != null) {
            if (owner.agreeCheckBox.isChecked()) {
                BankSelectView.callShowSmsVerifyPage(owner, owner.selectedCard, owner.bankId, owner.bankName);
            } else {
                CommonUtils.showToast(owner.activity, "请阅读并同意《U付收银台服务协议》");
            }
        }
    }
}
