/*
 * Holds the views of one market row; createTypeOneHolder or createTypeTwoHolder fills it once, and
 * it stays on the row view as its tag so bindItem can reuse it.
 */
package com.garretix.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 绑定UI控件，节省控件查找开销
 */
final class MarketViewHolder {
    View headerLayout;
    /**
     * bindItem toggles these two slots' visibility according to the sub-item count.
     */
    View subItemOneLayout;
    View subItemTwoLayout;

    // 首领控件
    TextView titleView;
    ImageView coverImage;

    ImageView subIconOne;
    ImageView subIconTwo;

    TextView subTitleOne;
    TextView subTitleTwo;

    TextView subPriceOne;
    TextView subPriceTwo;

    TextView subOldPriceOne;
    TextView subOldPriceTwo;

    final MarketListAdapter owner;

    MarketViewHolder(MarketListAdapter owner) {
        this.owner = owner;
    }

}
