/*
 * Caches a step row's icon and name views so TaskStepAdapter finds them only once per inflated
 * row.
 */
package com.garretix.task;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskStepViewHolder {
	final TaskStepAdapter adapter;
ImageView icon;
TextView nameText;

TaskStepViewHolder(TaskStepAdapter adapter){
	this.adapter = adapter;
}
}
