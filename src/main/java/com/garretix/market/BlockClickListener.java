/*
 * Click handler bound to a market row's header layout; each click forwards the row position
 * captured at bind time to openRealGiftBag.
 */
package com.garretix.market;

import android.view.View;

class BlockClickListener implements View.OnClickListener {
    final MarketListAdapter owner;
    private final int position;

    BlockClickListener(MarketListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.openRealGiftBag(position);
    }
}
