/*
 * Click handler for the first sub-item slot of a market row that opens PhysicalCommodityActivity
 * with the id of element 0 of that row's getMarketInfoLittle list as the "maket_id" extra.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

class FirstItemClickListener implements View.OnClickListener {
    final MarketListAdapter owner;
    private final int position;

    FirstItemClickListener(MarketListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent();
        in.setClass(owner.context, PhysicalCommodityActivity.class);
        // The adapter hides this slot when the sub-item list is null or empty, so element 0 exists
        // whenever the slot can be clicked.
        in.putExtra("maket_id", owner.items.get(position).getMarketInfoLittle().get(0)
                .getId());
        owner.context.startActivity(in);
    }
}
