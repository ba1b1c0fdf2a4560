/*
 * Handles a tap on a topic cover in the game list: the RecommendHorizontalTopic event goes to both
 * analytics agents, then HallWebViewActivity starts with the topic's URL in the "url" extra.
 */
package com.garretix.recommend;

import android.content.Intent;
import android.view.View;

import com.garretix.hall.HallWebViewActivity;
import com.garretix.pojo.TopicIndexInfo;
import com.statistics.agent.StatisticsAgent;

class TopicClickListener implements View.OnClickListener {
	final RecommendGameAdapter owner;
	private final TopicIndexInfo topic;
	TopicClickListener(RecommendGameAdapter owner, TopicIndexInfo topic) {
		this.owner = owner;
		this.topic = topic;
	}
	
	@Override
	public void onClick(View v) {
		StatisticsAgent.onEvent(owner.context, "RecommendHorizontalTopic");
		com.umeng.analytics.MobclickAgent.onEvent(owner.context,
				"RecommendHorizontalTopic");
		Intent intent = new Intent(owner.context, HallWebViewActivity.class);
		intent.putExtra("url", topic.getUrl());
		owner.context.startActivity(intent);
		
	}
}
