/*
 * Implements the count callback for MyGameActivity. It relabels the tabs with counts and resets
 * the toolbar when no games remain.
 */
package com.garretix.hall.downloadView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TabCountUpdater implements TabCountCallback {
	final MyGameActivity activity;

	TabCountUpdater(MyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmpty() {
		// Resets only when getAllGames is empty, so the call alone does not hide the edit button.
		if (activity.downloadManager.getAllGames().size() <= 0) {
			activity.editButton.setVisibility(View.GONE);
			activity.sdCardProgressBar.setVisibility(View.VISIBLE);
			activity.bottomBar.setVisibility(View.GONE);
			activity.downloadManager
					.onModeChanged(1);
		}
	}

	@Override
	public void onCountsChanged(int downloadCount, int updateCount) {
		// Counts that arrive before onCreate assigns the tab adapter are dropped.
		if (activity.adapter != null) {
			String downloadText = "下载管理";
			String updateText = "可更新";
			// A zero count keeps the bare label. For example, counts 3 and 0 give "下载管理(3)" and
			// "可更新".
			if (downloadCount > 0) {
				downloadText = new StringBuilder(String.valueOf(downloadText))
						.append("(").append(downloadCount).append(")")
						.toString();
			}
			if (updateCount > 0) {
				activity.updatableCount = updateCount;
				updateText = new StringBuilder(String.valueOf(updateText))
						.append("(").append(updateCount).append(")").toString();
			}

			List<String> titles = new ArrayList<String>();
			titles.add("已安装");
			titles.add(downloadText);
			titles.add(updateText);

			// The list is refilled in place, and both the adapter and the indicator are notified
			// so the tab strip redraws.
			activity.adapter.getTitles().clear();
			activity.adapter.getTitles().addAll(titles);
			activity.adapter.notifyDataSetChanged();
			activity.tabIndicator.notifyDataSetChanged();
		}
	}
}
