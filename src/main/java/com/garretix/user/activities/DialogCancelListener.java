/*
 * Empty callback given to the uncollect confirmation dialog, so choosing it changes neither the
 * local list nor the server.
 */
package com.garretix.user.activities;

import com.garretix.widget.OnConfirmListener;

class DialogCancelListener implements OnConfirmListener {
    final ItemLongClickListener parent;

    DialogCancelListener(ItemLongClickListener parent1) {
        parent = parent1;
    }

    @Override
    public void onConfirm() {

    }
}
