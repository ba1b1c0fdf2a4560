/*
 * Routes taps on the category grid in the recommend header. Each handled cell logs one event name
 * to both analytics agents and then opens its own screen; positions outside 0 to 3 do nothing.
 */
package com.garretix.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.gameDetail.GameGoodsActivity;
import com.garretix.hall.CampaignWebViewActivity;
import com.garretix.hall.GameListActivity;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final HallController controller;

    GridItemClickListener(HallController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cell 0 opens NewGamesDataActivity and passes a "title" extra for that screen.
        if (position == 0) {
            com.statistics.agent.StatisticsAgent.onEvent(controller.context, "NewProductClick");

            com.umeng.analytics.MobclickAgent.onEvent(controller.context, "NewProductClick");

            Intent creation = new Intent(controller.context,
                    NewGamesDataActivity.class);
            creation.putExtra("title", "新品");
            controller.context.startActivity(creation);

        } else if (position == 1) {
            // The same event string is sent to both agents, so counts in the two should match for
            // each cell.
            com.statistics.agent.StatisticsAgent.onEvent(controller.context, "GiftBagClick");

            com.umeng.analytics.MobclickAgent.onEvent(controller.context, "GiftBagClick");

            // Cell 1 builds the same intent as ad type 4 in HallController.handleAdClick: the
            // goods screen with gameinfos_type "1".
            Intent intent = new Intent(controller.context, GameGoodsActivity.class);
            intent.putExtra("gameinfos_type", "1");
            controller.context.startActivity(intent);
        } else if (position == 2) {

            com.statistics.agent.StatisticsAgent.onEvent(controller.context, "ActivityClick");

            com.umeng.analytics.MobclickAgent.onEvent(controller.context, "ActivityClick");

            // Cell 2 starts the campaign web view with no extras.
            Intent intent = new Intent(controller.context, CampaignWebViewActivity.class);
            controller.context.startActivity(intent);

        } else if (position == 3) {
            com.statistics.agent.StatisticsAgent.onEvent(controller.context, "mustPlayClick");

            com.umeng.analytics.MobclickAgent.onEvent(controller.context, "mustPlayClick");
            Intent intent = new Intent(controller.context, GameListActivity.class);
            // Cell 3 reuses the generic GameListActivity and passes an int tag of 3 alongside its
            // title.
            intent.putExtra("title", "必玩");
            intent.putExtra("tag", 3);
            controller.context.startActivity(intent);
        }
    }
}
