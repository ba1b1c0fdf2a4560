/*
 * Cancel-button callback of a dialog that opens MyGoodsActivity and finishes
 * PhysicalCommodityActivity, so going back from the goods list skips the commodity screen.
 */
package com.garretix.market;

import android.content.Intent;

import com.garretix.widget.OnCancelListener;

class PhysicalCommodityToMyGoodsAction implements OnCancelListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityToMyGoodsAction(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        Intent in = new Intent(owner.context, MyGoodsActivity.class);
        owner.startActivity(in);
        owner.finish();
    }
}
