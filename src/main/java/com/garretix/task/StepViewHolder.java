/*
 * Holds the icon and label views of one task-step row so a recycled row can reuse them.
 */
package com.garretix.task;

import android.widget.ImageView;
import android.widget.TextView;

final class StepViewHolder {
	ImageView icon;
	TextView label;

	StepViewHolder(TaskStepAdapter2 adapter) {
		super();
	}
}
