/*
 * Caches the child views of one card_game_task row, so GameTaskAdapter can rebind recycled rows
 * without looking them up again. The holder is stored as the row view's tag.
 */
package com.garretix.gameDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class TaskViewHolder {
	View sectionLayout;
	TextView sectionTitle;
	
	ImageView icon;
	TextView title;
	TextView endTime;
	TextView shortDesc;

	ImageView statusIcon; // 进行状态
	Button actionButton; // 操作按钮
	/**
	 * Found under the sold_out_layout id.
	 */
	View actionLayout;

	final GameTaskAdapter adapter;

	TaskViewHolder(GameTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
