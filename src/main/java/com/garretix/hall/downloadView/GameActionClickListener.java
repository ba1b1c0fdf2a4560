/*
 * Handles the action button of one download-list row and chooses the action from the row's action
 * label text. "更新" rewrites the row to "更新中", registers the row's progress callback with the
 * adapter's owner and enqueues the game. "更新中" only shows a toast, and "安装" installs from
 * installInfo.
 */
package com.garretix.hall.downloadView;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

class GameActionClickListener implements View.OnClickListener {
	final DownloadListAdapter adapter;
	private final ItemViewHolder holder;
	private final GamesInfo info;
	private final ProgressListener callback;
	private final GamesInfo installInfo;

	GameActionClickListener(DownloadListAdapter adapter, ItemViewHolder holder,
			GamesInfo info, ProgressListener callback, GamesInfo installInfo) {
		this.adapter = adapter;
		this.holder = holder;
		this.info = info;
		this.callback = callback;
		this.installInfo = installInfo;
	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		// A click for which ActivityStack.isWithinInterval(800L) returns true is dropped before
		// the label is read.
		if (ActivityStack.isWithinInterval(800L))
			return;

		String actionLabelText = holder.actionLabel
				.getText().toString();
		if (actionLabelText.equals("更新")) {
			holder.statusText.setText("更新,可到下载管理器中查看...");
			holder.arrowIcon.setVisibility(View.GONE);
			holder.detailText.setVisibility(View.GONE);
			holder.actionLabel.setText("更新中");
			// The callback key is the game id with "0" appended, so id 42 gives "420".
			adapter.owner.addCallback(new StringBuilder(String.valueOf(info
					.getId())).append("0").toString(), callback);
			adapter.owner.enqueueDownload(info);
		} else if (actionLabelText.equals("更新中")) {
			Toast.makeText(adapter.context, "更新中,可到下载管理器中查看...", Toast.LENGTH_SHORT)
					.show();
		} else if (actionLabelText.equals("安装")) {
			PathUtils.installApk(adapter.context, installInfo);
		}
	}
}
