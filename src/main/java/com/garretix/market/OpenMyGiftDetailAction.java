/*
 * Cancel-button callback of a dialog in InventedGiftDetailActivity that opens
 * MyEntityGiftDetailActivity for the gift id given at construction, then finishes the current
 * activity so going back skips it.
 */
package com.garretix.market;

import android.content.Intent;

import com.garretix.usercenter.MyEntityGiftDetailActivity;
import com.garretix.widget.OnCancelListener;

class OpenMyGiftDetailAction implements OnCancelListener {
    final InventedGiftDetailActivity owner;
    private final java.lang.String giftId;

    OpenMyGiftDetailAction(InventedGiftDetailActivity owner, java.lang.String giftId) {
        this.owner = owner;
        this.giftId = giftId;
    }

    @Override
    public void onCancel() {
        Intent in = new Intent(owner, MyEntityGiftDetailActivity.class);
        in.putExtra("id", giftId);
        owner.startActivity(in);
        owner.finish();
    }
}
