/*
 * Cancel-button callback of a dialog that opens RechargeNowActivity from PhysicalCommodityActivity
 * without finishing it, so the commodity screen stays on the back stack.
 */
package com.garretix.market;

import android.content.Intent;

import com.garretix.widget.OnCancelListener;

class PhysicalCommodityRechargeAction implements OnCancelListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityRechargeAction(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        Intent in = new Intent(owner.context,
                RechargeNowActivity.class);
        owner.startActivity(in);
    }
}
