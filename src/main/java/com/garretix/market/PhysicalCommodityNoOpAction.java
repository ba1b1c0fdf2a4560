/*
 * Cancel callback for PhysicalCommodityActivity dialogs that does nothing when the cancel button
 * is pressed.
 */
package com.garretix.market;

import com.garretix.widget.OnCancelListener;

class PhysicalCommodityNoOpAction implements OnCancelListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityNoOpAction(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onCancel() {
        // NOOP
    }
}
