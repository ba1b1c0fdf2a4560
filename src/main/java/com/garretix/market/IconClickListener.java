/*
 * Click handler bound to a market row's cover image; like the header handler, it opens the row's
 * gift bag via openRealGiftBag with its captured position.
 */
package com.garretix.market;

import android.view.View;

class IconClickListener implements View.OnClickListener {
    final MarketListAdapter owner;
    private final int position;

    IconClickListener(MarketListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.openRealGiftBag(position);
    }
}
