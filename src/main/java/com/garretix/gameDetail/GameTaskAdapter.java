/*
 * Shows a GetMyTask as one flat list: all game tasks first, then all daily tasks, with a section
 * header on the first row of each group. getCount, getItem and bindView share the same split at
 * gameTaskCount, and TaskItemClickListener reads that field to route clicks. Counts are taken once
 * in the constructor, and a null list counts as zero.
 */
package com.garretix.gameDetail;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.GetMyTask;
import com.garretix.util.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GameTaskAdapter extends BaseAdapter {

	private GetMyTask task;
	Context context;

	/**
	 * Package-private because TaskItemClickListener compares positions against it.
	 */
	int gameTaskCount;
	private int dailyTaskCount;

	public GameTaskAdapter(Context mcontext, GetMyTask maketList) {
		this.task = maketList;
		this.context = mcontext;

		if (task.getGame_task() != null) {
			gameTaskCount = task.getGame_task().size();
		}
		if (task.getDaily_task() != null) {
			dailyTaskCount = task.getDaily_task().size();
		}
	}

	@Override
	public int getCount() {
		return gameTaskCount + dailyTaskCount;
	}

	@Override
	public Object getItem(int position) {
		// Example: 3 game tasks and 2 daily tasks give 5 rows. Position 2 is game task 2, and
		// position 4 is daily task 4 - 3 = 1.
		if (position < gameTaskCount) {
			return task.getGame_task().get(position);
		} else {
			return task.getDaily_task().get(position - gameTaskCount);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		// Rows are reused, and the holder stored as the tag saves looking up the children again.
		// bindView must reset every visibility it touches, because a recycled row keeps the
		// previous row's state.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.card_game_task, null);
			holder = new TaskViewHolder(this);

			holder.sectionLayout = convertView.findViewById(R.id.section_layout);
			holder.sectionTitle = (TextView) convertView.findViewById(R.id.section_title);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.task_icon);
			holder.title = (TextView) convertView.findViewById(R.id.task_title);

			holder.endTime = (TextView) convertView
					.findViewById(R.id.end_time);
			holder.shortDesc = (TextView) convertView
					.findViewById(R.id.short_desc);

			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status_icon);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.action_button);
			
			holder.actionLayout = convertView
					.findViewById(R.id.sold_out_layout);

			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		bindView(position, holder);
		return convertView;
	}

	private void bindView(int position, TaskViewHolder holder) {
		
		String taskStatus = null;
		String iconUrl = null;
		String titleText = null;
		String endTime = null;
		String shortDesc = null;
		String taskId = null;
		if (position < gameTaskCount) { // 游戏任务

			// Only row 0 shows the header for the game group.
			if (position == 0) {
				holder.sectionLayout.setVisibility(View.VISIBLE);
				holder.sectionTitle.setText("限时任务");
			} else {
				holder.sectionLayout.setVisibility(View.GONE);
			}
			
			GetMyTask.GameTask gameTask = task.getGame_task().get(position);
			taskStatus = gameTask.getTask_status(); 
			iconUrl = gameTask.getIcon();
			titleText = gameTask.getTitle();
			endTime = gameTask.getEnd_time();
			shortDesc = gameTask.getShort_desc();
			taskId = gameTask.getId();
			
			// Reset first, because only the fallback status branch shows it again.
			holder.actionLayout.setVisibility(View.GONE);
			// "2" hides both the status icon and the button, and "1" shows only the action button.
			// Any other value, including null, shows the status icon and the layout found under
			// sold_out_layout.
			if("2".equals(taskStatus)){
				holder.statusIcon.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
			}else if("1".equals(taskStatus)){
				holder.statusIcon.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
			}else{
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
			}
		} else { // 每日任务

			// The position equal to gameTaskCount is the first daily row; with no game tasks, that
			// is position 0.
			if (position == gameTaskCount) {
				holder.sectionLayout.setVisibility(View.VISIBLE);
				holder.sectionTitle.setText("每日任务");
			} else {
				holder.sectionLayout.setVisibility(View.GONE);
			}
		
			GetMyTask.DailyTask dailyTask = task.getDaily_task().get(
					position - gameTaskCount);
			int status = dailyTask.getFinish_status(); 
			iconUrl = dailyTask.getIcon();
			titleText = dailyTask.getTitle();
			shortDesc = dailyTask.getShort_desc();
			endTime = dailyTask.getEnd_time();
			taskId = dailyTask.getId();
			
			// Finish status 0 hides all three views. Any other number shows the status icon and
			// the layout, and the button never shows for daily tasks.
			if(status==0){
				holder.statusIcon.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
				holder.actionLayout.setVisibility(View.GONE);
			}else{
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE); 
			}
		}

		ImageLoader.getInstance().displayImage(iconUrl, holder.icon, BaseApplication.options);

		// The title is parsed as HTML, so markup in it is rendered rather than shown literally.
		holder.title.setText(Html.fromHtml(titleText));
		// The end time is read as seconds and multiplied by 1000 to get milliseconds. A null or
		// non-numeric value makes Long.parseLong throw.
		holder.endTime.setText("有效期："+DateFormatter.getInstance().formatTime(Long.parseLong(endTime)*1000, "yyyy-MM-dd HH:mm"));
		holder.shortDesc.setText(shortDesc);
		
		// A new listener is set on every bind, so a recycled button opens the task now at this
		// position.
		holder.actionButton.setOnClickListener(new TaskItemClickListener(this,
				position, taskId));
	}
}
