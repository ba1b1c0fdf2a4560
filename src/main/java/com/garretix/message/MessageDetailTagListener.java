/*
 * Handles a tap on a message's tag, going by the label that MessageDetailHandler stored. "mall"
 * broadcasts the market tab action and hands the activity to ActivityStack.finishActivities.
 * "activity" opens the campaign web page. Any other value is used as a game id for the game
 * details screen.
 */
package com.garretix.message;

import android.content.Intent;
import android.view.View;

import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.hall.CampaignWebViewActivity;
import com.garretix.util.ActivityStack;

class MessageDetailTagListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    MessageDetailTagListener(final MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("mall".equals(activity.label)) {
            Intent intent = new Intent();
            intent.setAction("com.garretix.market.TAB_MarketActivity");
            activity.sendBroadcast(intent);
            ActivityStack.finishActivities(activity);
        } else if ("activity".equals(activity.label)) {// 活动跳转到活动页面
            Intent intent = new Intent(activity, CampaignWebViewActivity.class);
            activity.startActivity(intent);
        } else {
            // Needs activity.message to have been set by MessageDetailHandler; its tag goes out as
            // "gid", with receiveWeb set to true.
            Intent intent = new Intent(activity, GameDetailsActivity.class);
            intent.putExtra("receiveWeb", true);
            intent.putExtra("gid", activity.message.getMessageTag());
            activity.startActivity(intent);
        }
    }
}
