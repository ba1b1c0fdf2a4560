/*
 * Click handler for the second sub-item slot of a market row that opens PhysicalCommodityActivity
 * with the id of element 1 of that row's getMarketInfoLittle list as the "maket_id" extra.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

class SecondItemClickListener implements View.OnClickListener {
    final MarketListAdapter owner;
    private final int position;

    SecondItemClickListener(MarketListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent();
        in.setClass(owner.context, PhysicalCommodityActivity.class);
        // The adapter makes this slot visible only when the list has two or more elements, so
        // index 1 exists whenever it can be clicked.
        in.putExtra("maket_id", owner.items.get(position).getMarketInfoLittle().get(1)
                .getId());
        owner.context.startActivity(in);
    }
}
