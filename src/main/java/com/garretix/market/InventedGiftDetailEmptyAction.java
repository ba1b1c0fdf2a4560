/*
 * Confirm callback bound to an InventedGiftDetailActivity that performs no action, for dialogs
 * whose confirm needs no follow-up.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class InventedGiftDetailEmptyAction implements OnConfirmListener {
    final InventedGiftDetailActivity owner;

    InventedGiftDetailEmptyAction(InventedGiftDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // NOOP
    }
}
