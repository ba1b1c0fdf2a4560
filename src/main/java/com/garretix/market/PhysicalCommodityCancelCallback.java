/*
 * Confirm callback for PhysicalCommodityActivity dialogs that performs nothing, for dialogs whose
 * confirm needs no follow-up action.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class PhysicalCommodityCancelCallback implements OnConfirmListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityCancelCallback(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // NOOP
    }
}
