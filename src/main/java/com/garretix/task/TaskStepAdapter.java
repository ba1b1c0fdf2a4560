/*
 * Renders a task's steps as rows of HTML text with an optional image, reusing rows through
 * TaskStepViewHolder tags.
 */
package com.garretix.task;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MyTaskDetailInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskStepAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The initial empty list is always replaced by the constructor argument, so a null steps list
	 * makes getCount throw.
	 */
	private List<MyTaskDetailInfo.TaskStep> steps = new ArrayList<MyTaskDetailInfo.TaskStep>();

	public TaskStepAdapter(Context context, List<MyTaskDetailInfo.TaskStep> steps) {
		this.steps = steps;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.inflater = ((Activity) context).getLayoutInflater();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyTaskDetailInfo.TaskStep step = this.steps.get(position);
		TaskStepViewHolder holder = null;
		if (convertView == null) {
			holder = new TaskStepViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.item_mytask_detail_step, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.step_image_view);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.step_name_text);
			convertView.setTag(holder);
		} else
			holder = (TaskStepViewHolder) convertView.getTag();

		// Html.fromHtml treats raw newlines as whitespace, so they become <br> to keep the step's
		// line breaks.
		holder.nameText.setText(Html.fromHtml(
				step.getStepName().replace("\n", "<br>")));
		
	
		ImageLoader.getInstance().displayImage(step.getSetpImg(),
				holder.icon, BaseApplication.taskDetailDefaultImg);

		// getSetpImg must be non-null. The image shows only when the text is not empty, is not the
		// word "null" and has "jpg" after its first character. So "a.jpg" shows it, while "a.png"
		// or "jpg1" hides it.
		if (!"".equals(step.getSetpImg())
				&& !"null".equals(step.getSetpImg())
				&& step.getSetpImg().indexOf("jpg") > 0) {
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(step.getSetpImg(),
					holder.icon, BaseApplication.taskDetailDefaultImg);
		} else
			holder.icon.setVisibility(View.GONE);

		return convertView;
	}

}
