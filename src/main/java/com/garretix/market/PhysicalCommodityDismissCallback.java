/*
 * Confirm callback tied to a PhysicalCommodityActivity whose onConfirm has no effect, leaving the
 * screen's state unchanged after confirmation.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class PhysicalCommodityDismissCallback implements OnConfirmListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityDismissCallback(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onConfirm() {
        // NOOP
    }

}
