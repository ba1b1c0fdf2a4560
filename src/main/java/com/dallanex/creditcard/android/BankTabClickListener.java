package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallanex.creditcard.android.model.BankInfo;

/**
 * Tab buttons carry ids starting at 283712, so the id minus that base indexes bankInfos: an id of
 * 283714 selects entry 2.
 */
class BankTabClickListener implements View.OnClickListener {
    final BankSelectView owner;

    BankTabClickListener(BankSelectView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        int state = v.getId();
        this.owner.buttonGroup.select(state);
        this.owner.bankInfo = ((BankInfo) this.owner.bankInfos.get(state - 283712));
        BankSelectView.access$2100(this.owner, owner.bankInfo);

        // The card and name lists are rebuilt before the grid is resized and notified, since both
        // read the new lists.
        BankSelectView.access$1800(this.owner, this.owner.cards, this.owner.quickBankNames, this.owner.otherBankCodes);

        LinearLayout.LayoutParams bankGridParams = owner.createGridParams(((Integer) BankSelectView.access$1600(this.owner, this.owner.quickBankNames).get("totalHeight")).intValue());
        this.owner.bankGrid.setLayoutParams(bankGridParams);

        this.owner.gridAdapter.notifyDataSetChanged();
        // The "other banks" button is created once, then only shown or hidden as later tabs are
        // picked.
        if (this.owner.otherBankCodes.size() != 0) {
            if (this.owner.otherBankButton == null) {
                this.owner.otherBankButton = (Button) owner.createButton(this.owner.otherBankId, "其他地方银行", this.owner.style * 2 / 3);

                this.owner.otherBankButton.setOnClickListener(new OtherBankClickListener(this));
                this.owner.bankPanel.addView(this.owner.otherBankButton);
            } else {
                this.owner.otherBankButton.setVisibility(View.VISIBLE);
            }

        } else if (this.owner.otherBankButton != null)
            this.owner.otherBankButton.setVisibility(View.GONE);
    }
}
