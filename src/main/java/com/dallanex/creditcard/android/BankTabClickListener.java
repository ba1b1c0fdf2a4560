/*
 * Switches the selected bank tab. It marks the clicked button, loads that bank's info into the
 * owner and splits its card codes into the grid list and the other-banks list. It then resizes and
 * refreshes the grid, and shows or hides the other-banks button depending on whether that list is
 * empty.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallanex.creditcard.android.model.BankInfo;

class BankTabClickListener implements View.OnClickListener {
    final BankSelectView owner;

    BankTabClickListener(BankSelectView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        int state = v.getId();
        this.owner.buttonGroup.select(state);
        // The clicked view's id minus 283712 is the index into bankInfos, so each tab button must
        // carry that base plus its position; an id of 283714 selects the third entry.
        this.owner.selectedBank = ((BankInfo) this.owner.bankInfos.get(state - 283712));
        BankSelectView.callApplyBankInfo(this.owner, owner.selectedBank);

        BankSelectView.callSplitBankCodes(this.owner, this.owner.cards, this.owner.bankNames, this.owner.otherBankNames);

        // The grid height is recomputed from the freshly split bankNames before the adapter is
        // notified, so the grid gets the height of the new names rather than the old ones.
        LinearLayout.LayoutParams bankGridParams = owner.createFillWidthParams(((Integer) BankSelectView.callComputeGridMetrics(this.owner, this.owner.bankNames).get("totalHeight")).intValue());
        this.owner.bankGrid.setLayoutParams(bankGridParams);

        this.owner.gridAdapter.notifyDataSetChanged();
        if (this.owner.otherBankNames.size() != 0) {
            // The other-banks button is created lazily, the first time a bank has other banks;
            // later tab switches only toggle its visibility.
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
