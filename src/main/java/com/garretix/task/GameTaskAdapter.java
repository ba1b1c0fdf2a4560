/*
 * Adapts a list of game tasks into rows showing icon, title, end time and a status-dependent
 * button or done mark. getView inflates a row once and caches its views in a GameTaskViewHolder
 * tag, along with the layout's original text colours, then rebinds recycled rows. Each bind
 * attaches a GameTaskClickListener for its position.
 */
package com.garretix.task;

import android.content.Context;
import android.content.res.ColorStateList;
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

import java.util.List;

public class GameTaskAdapter extends BaseAdapter{
	List<GetMyTask.GameTask> tasks;
	
	Context context;
	
	public GameTaskAdapter(List<GetMyTask.GameTask> pointInfos,
			Context context) {
		// Keeps the caller's list object rather than a copy, so getCount and getView read whatever
		// it holds at that moment.
		this.tasks = pointInfos;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GameTaskViewHolder view;
		if (convertView == null) {
			view = new GameTaskViewHolder(this);
			convertView = View.inflate(this.context, R.layout.item_for_game_task,null);
			view.icon = (ImageView) convertView.findViewById(R.id.game_icon);
			view.titleText = (TextView) convertView.findViewById(R.id.game_title_text);
			view.timeText = (TextView) convertView.findViewById(R.id.time);
			view.doneIcon = (ImageView) convertView.findViewById(R.id.ok_image);
			
			view.actionButton = (Button) convertView.findViewById(R.id.game_downloader);
			// The original ColorStateLists are saved under the view ids as tag keys, which keeps
			// them apart from the holder tag set below.
			convertView.setTag(R.id.game_title_text, view.titleText.getTextColors());
			convertView.setTag(R.id.time, view.timeText.getTextColors());

			convertView.setTag(view);
		}else {
			view = (GameTaskViewHolder) convertView.getTag();
		}

		final GetMyTask.GameTask info = this.tasks.get(position);

		ImageLoader.getInstance().displayImage(info.getIcon(), view.icon, BaseApplication.options);
		view.titleText.setText(Html.fromHtml(info.getTitle()));
		// The end time is in seconds, scaled by 1000 to milliseconds. The text is overwritten
		// below for statuses other than "1" and "3".
		view.timeText.setText(DateFormatter.formatTime(Long.parseLong(info.getEnd_time()) * 1000, "yyyy-MM-dd hh:mm") + "  完成");
		String task_status = info.getTask_status();
		// Restoring the saved colours first means a recycled row that was greyed for status "3"
		// shows normal colours when it is rebound to another status.
		view.titleText.setTextColor((ColorStateList) convertView.getTag(R.id.game_title_text));
		view.timeText.setTextColor((ColorStateList) convertView.getTag(R.id.time));
		// Status "1" shows the action button, "3" shows the done mark with grey text, and anything
		// else hides both.
		if("1".equals(task_status)){
			view.actionButton.setVisibility(View.VISIBLE);
			view.doneIcon.setVisibility(View.GONE);
		}else if("3".equals(task_status)){
			view.actionButton.setVisibility(View.GONE);
			view.doneIcon.setVisibility(View.VISIBLE);
			// The grey text colour set here replaces the layout's colours, which are restored
			// above on every bind.
			view.titleText.setTextColor(this.context.getResources().getColor(R.color.text_gray_level3));
			view.timeText.setTextColor(this.context.getResources().getColor(R.color.text_gray_level3));
		}else {
			view.actionButton.setVisibility(View.GONE);
			view.doneIcon.setVisibility(View.GONE);
			view.timeText.setText(DateFormatter.formatTime(Long.parseLong(info.getEnd_time()) * 1000, "yyyy-MM-dd hh:mm") + "  未完成");
		}
		
		// A fresh listener replaces the old one on each bind, so a recycled row never opens the
		// task of its previous position.
		view.actionButton.setOnClickListener(new GameTaskClickListener(this, position));
		
		return convertView;
	}

}
