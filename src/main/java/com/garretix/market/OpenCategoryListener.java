/*
 * On click, logs a "MarketGoodsCategory" event through both StatisticsAgent and Umeng's
 * MobclickAgent, then starts GoodsCategoryActivity from the fragment with an explicit intent.
 */
package com.garretix.market;

import com.statistics.agent.StatisticsAgent;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenCategoryListener implements View.OnClickListener {
    final TABMarketFragment fragment;

    OpenCategoryListener(TABMarketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsAgent.onEvent(fragment.context, "MarketGoodsCategory");
        MobclickAgent.onEvent(fragment.context, "MarketGoodsCategory");
        Intent goodsCategoryIntent = new Intent();
        goodsCategoryIntent.setClass(fragment.context, GoodsCategoryActivity.class);
        fragment.startActivity(goodsCategoryIntent);
    }
}
