/*
 * Handles a tap on a row of the bank popup list. The tapped string, upper-cased, is looked up as a
 * card code in the owner's cards. If a card is found, the SMS verification page opens when the
 * agreement box is checked; otherwise a toast asks the user to accept the service agreement.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankSelectView owner;
    final ArrayList items;

    BankItemClickListener(BankSelectView owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // An entry containing a hyphen is ignored: the popup stays open and selectedCard keeps its
        // old value.
        if (!((String) items.get(position)).contains("-")) {
            owner.popupWindow.dismiss();
            owner.selectedCard = BankSelectView.callFindCardByCode(owner,((String) items.get(position)).toUpperCase(), owner.cards);
            if (owner.selectedCard != null) {
                if (owner.agreeCheckBox.isChecked()) {
                    BankSelectView.callShowSmsVerifyPage(owner,owner.selectedCard, owner.bankId, owner.bankName);
                } else {
                    CommonUtils.showToast(owner.activity, "请阅读并同意《U付收银台服务协议》");
                }
            }
        }
    }
}
