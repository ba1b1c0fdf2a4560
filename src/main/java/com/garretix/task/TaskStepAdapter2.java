/*
 * List adapter that shows one row per task step: the step name as HTML and an optional step image.
 * getView reuses rows through a StepViewHolder kept in each view's tag. The constructor casts its
 * Context to Activity to get the inflater, so it must be given an Activity.
 */
package com.garretix.task;

import com.garretix.R;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MyTaskDetailInfo.TaskStep;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskStepAdapter2 extends BaseAdapter {
	private List<TaskStep> steps = new ArrayList<TaskStep>();
	private LayoutInflater inflater;
	
	public TaskStepAdapter2(Context context, List<TaskStep> steps) {
		// Keeps the list it is given, so adding to that list and calling notifyDataSetChanged
		// shows the new rows.
		this.steps = steps;
		this.inflater = ((Activity)context).getLayoutInflater();
	}
	
	@Override
	public int getCount() {
		return this.steps.size();
	}

	@Override
	public Object getItem(int position) {
		return this.steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StepViewHolder holder = null;
		TaskStep step = this.steps.get(position);
		
		if (null == convertView) {
			holder = new StepViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_for_task_step, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.task_detail_icon);
			holder.label = (TextView) convertView.findViewById(R.id.task_detail_label);
			convertView.setTag(holder);
		} else {
			holder = (StepViewHolder) convertView.getTag();
		}
		// Newlines become <br> tags because Html.fromHtml would otherwise fold them into spaces.
		// For example, "a\nb" shows as two lines.
		holder.label.setText(Html.fromHtml(step.getStepName().replace("\n", "<br>")));
		
		ImageLoader.getInstance().displayImage(step.getSetpImg(), holder.icon,
				BaseApplication.taskDetailDefaultImg);
		// The icon is hidden when the image address is empty, is the text "null", or has no "jpg"
		// after its first character. indexOf returns -1 when "jpg" is absent and 0 when it is at
		// the start, and both are <= 0. For example, "x.png" hides the icon and "x.jpg" shows it.
		if("".equals(step.getSetpImg()) || "null".equals(step.getSetpImg()) || step.getSetpImg().indexOf("jpg") <= 0){
			holder.icon.setVisibility(View.GONE);	
		}else{
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(step.getSetpImg(), holder.icon,
					BaseApplication.taskDetailDefaultImg);
		}
		
		return convertView;
	}

}
