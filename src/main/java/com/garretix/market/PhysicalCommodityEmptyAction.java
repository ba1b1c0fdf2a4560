/*
 * Confirm callback bound to PhysicalCommodityActivity that does nothing, used where a dialog's
 * confirm requires no further action.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class PhysicalCommodityEmptyAction implements OnConfirmListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityEmptyAction(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // NOOP
    }

}
