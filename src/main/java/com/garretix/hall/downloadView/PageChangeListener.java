/*
 * Adjusts MyGameActivity's toolbar when the pager settles on a tab. It then refreshes counts and
 * moves the tab indicator to the same position.
 */
package com.garretix.hall.downloadView;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MyGameActivity activity;

	public PageChangeListener(MyGameActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int position) {
		// On the downloads tab, the edit button appears only when loadAllGames returns games, and
		// the page is then rebuilt through initDownloadTab. Otherwise mode 1 is sent.
		if (position == 1) {
			if (activity.downloadManager.loadAllGames().size() > 0) {
				activity.editButton.setVisibility(View.VISIBLE);
				activity.sdCardProgressBar.setVisibility(View.VISIBLE);
				activity.bottomBar.setVisibility(View.GONE);
				activity.editButton.setText("编辑");
				activity.downloadManager.initDownloadTab(activity.updatePageView);

			} else {
				activity.editButton.setVisibility(View.GONE);
				activity.sdCardProgressBar.setVisibility(View.VISIBLE);
				activity.bottomBar.setVisibility(View.GONE);
				activity.downloadManager
						.onModeChanged(1);
			}
		} else if (position == 0) {
			// The installed tab never shows the edit button.
			activity.editButton.setVisibility(View.GONE);
			activity.sdCardProgressBar.setVisibility(View.VISIBLE);
			activity.bottomBar.setVisibility(View.GONE);
			activity.downloadManager
					.onModeChanged(1);
		} else if (position == 2) {
			activity.sdCardProgressBar.setVisibility(View.VISIBLE);
			activity.bottomBar.setVisibility(View.GONE);
			// The update tab reuses the edit button as "全部更新", which EditToggleClickListener
			// routes to addSelectedUpdates. The button stays hidden while updatableCount is zero.
			activity.editButton.setText("全部更新");
			activity.downloadManager
					.onModeChanged(1);
			if (activity.updatableCount > 0) {
				activity.editButton.setVisibility(View.VISIBLE);
			} else {
				activity.editButton.setVisibility(View.GONE);
			}
		}
		activity.downloadManager.refreshCounts();
		activity.tabIndicator.setCurrentItem(position);
	}
}
