/*
 * Opens the user's goods screen from the market tab. A stored uid of "0" brings up the login popup
 * instead. Otherwise the tap is logged as "MarketMyGoods" with both analytics agents, and
 * MyGoodsActivity is started from the fragment.
 */
package com.garretix.market;

import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;
import android.content.Intent;
import android.view.View;

import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

class MyGoodsClickListener implements android.view.View.OnClickListener{
	final TABMarketFragment fragment;
	MyGoodsClickListener(TABMarketFragment tabmarketfragment)
	{
		fragment = tabmarketfragment;
	}

        @Override
        public void onClick(View view)
        {
            if("0".equals(UserPrefs.getUid(fragment.context)))
            {
                LoginPopup.show(fragment.context);
            } else
            {
                StatisticsAgent.onEvent(fragment.context, "MarketMyGoods");
                MobclickAgent.onEvent(fragment.context, "MarketMyGoods");
                Intent intent = new Intent();
                intent.setClass(fragment.context, MyGoodsActivity.class);
                fragment.startActivity(intent);
            }
        }
}
