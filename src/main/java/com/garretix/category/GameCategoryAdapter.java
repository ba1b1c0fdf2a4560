/*
 * Shows the category's games as list rows and keeps each row's button in step with that game's
 * download. getView recycles row views through a ViewHolder2 stored as the view tag. bindItem
 * fills the texts, rating, badges and logo, and updateStatusButton picks the button label from the
 * game's install status and the download record held by StatsReporter. bindActions then attaches
 * the click listener and registers fresh progress and state listeners with the controller. The
 * controller later calls those listeners by game id, and each one writes to its row only while the
 * row still shows its game.
 */
package com.garretix.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.download.StatsReporter;
import com.garretix.pojo.GamesInfo;
import com.garretix.recommend.RoundProgressBar;
import com.garretix.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryAdapter extends BaseAdapter {

	Context context;
	/**
	 * Same list object as the controller's games, so rows appended there appear after
	 * notifyDataSetChanged.
	 */
	private List<GamesInfo> games = new ArrayList<GamesInfo>();
	CategoryController controller;
	StatsReporter downloadManager;
	/**
	 * Set from outside through setScrolling; bindItem reads it to decide whether the logo URL is
	 * kept as a tag.
	 */
	private boolean scrolling = false;

	public GameCategoryAdapter(Context context, List<GamesInfo> games, CategoryController controller) {
		this.context = context;
		this.games = games;
		this.controller = controller;
		downloadManager = StatsReporter.getInstance(context);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero rows.
		return (games != null && games.size() != 0) ? games.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (games != null && games.size() != 0) ? games.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates game_item_pull and stores its holder as the view tag, while a
		// recycled row reuses that holder, so bindItem must rebind every field.
		ViewHolder2 holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.game_item_pull, null);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2)convertView.getTag();
		}
		bindItem(position, holder);
		return convertView;
	}

	private void bindItem(int position, ViewHolder2 holder) {
		GamesInfo game = games.get(position);
		// The download record for this game; updateStatusButton treats an empty id on it as "no
		// download".
		GamesInfo runningGame = downloadManager.getGame(game.getId());
		// The score, download count and download weight are strings parsed here; an empty score
		// shows as 5, otherwise a null or non-numeric value throws and breaks the whole list.
		holder.ratingBar.setRating(TextUtils.isEmpty(game.getGame_score()) ? 5f : Float.parseFloat(game.getGame_score()));
		holder.ratingBar.setVisibility(View.VISIBLE);
		holder.nameView.setText(game.getName());
		if (game.getIs_goods() == 0) {
			holder.goodsIcon.setVisibility(View.GONE);
		} else {
			holder.goodsIcon.setVisibility(View.VISIBLE);
		}
		if (game.getIs_tasks() == 0) {
			holder.tasksIcon.setVisibility(View.GONE);
		} else {
			holder.tasksIcon.setVisibility(View.VISIBLE);
		}
		// The tag shows when either flag is non-zero, but its text and background are set here
		// only when review_game is 1.
		if (game.getEditor_game() == 0 && game.getReview_game() == 0) {
			holder.reviewTag.setVisibility(View.GONE);
		} else {
			holder.reviewTag.setVisibility(View.VISIBLE);
			if (1 == game.getReview_game()) {
				holder.reviewTag.setText("用户好评");
				holder.reviewTag.setBackgroundResource(R.drawable.index_good);
			}
		}
		// The shown count is the real count plus the weight, so "1200" and "300" give 1500, which
		// ActivityStack formats before the size and "M" are added.
		int downloadCount = Integer.parseInt(game.getDownloadCount()) + Integer.parseInt(game.getDownload_weight());
		holder.infoView.setText(new StringBuilder().append(ActivityStack.formatDownloadCount(downloadCount)).append(" | ").append(
				ActivityStack.formatMegabytes(game.getSize())).append("M").toString());
		// While the list is not flinging the logo loads and the URL is kept as a tag; while
		// flinging the logo loads once without setting the tag.
		if (!scrolling) {
			ImageLoader.getInstance().displayImage(game.getGame_logo(), holder.logoView, BaseApplication.options);
			holder.logoView.setTag(game.getGame_logo());
		} else {
			ImageLoader.getInstance().displayImage(game.getGame_logo(), holder.logoView, BaseApplication.options);
		}
		updateStatusButton(game, holder, runningGame);
		bindActions(holder, game);
	}

	/**
	 * Three cases, by download record. With no id there is no download, and the button shows "下载",
	 * "更新" or "启动" for installStatus 0, 2 or anything else. Progress below 100 shows the progress
	 * ring with pause or continue labels. Exactly 100 shows "安装", "更新" or "启动". Progress above 100
	 * changes nothing here.
	 */
	private void updateStatusButton(GamesInfo game, ViewHolder2 holder, GamesInfo task) {
		int installStatus = game.getGameInstallStatus();
		String id = task.getId();
		if (!TextUtils.isEmpty(id)) {
			if (task.getProcess() < 100) {
				holder.progressLayout.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
				holder.progressBar.setProgress(task.getProcess());
				// Only the service's current task can read as downloading, and its labels follow
				// isDownloadActive. Other tasks with downloadStatus "1" read as waiting if the
				// service lists them as running, and as paused otherwise; any other status reads
				// as paused.
				String currentId = controller.getCurrentDownloadId();
				String statusText = "等待中";
				String buttonText = "暂停";
				if (id.equals(currentId)) {
					if (controller.isDownloadActive()) {
						buttonText = "暂停";
						statusText = "下载中";
					} else {
						buttonText = "继续";
						statusText = "已暂停";
					}
				} else {
					if (TextUtils.equals(task.getDownloadStatus(), "1")) {
						if (controller.isTaskRunning(task)) {
							buttonText = "暂停";
							statusText = "等待中";
						} else {
							buttonText = "继续";
							statusText = "已暂停";
						}
					} else {
						buttonText = "继续";
						statusText = "已暂停";
					}
				}
				holder.statusView.setText(buttonText);
				holder.speedView.setText(statusText);
			} else if (task.getProcess() == 100) {
				if (installStatus == 0) {
					holder.statusView.setText("安装");
					holder.actionButton.setBackgroundResource(R.drawable.install_button_bg);
				} else if (installStatus == 2) {
					holder.statusView.setText("更新");
					holder.actionButton.setBackgroundResource(R.drawable.update_button_bg);
				} else {
					holder.statusView.setText("启动");
					holder.actionButton.setBackgroundResource(R.drawable.open_button_bg);
				}
				holder.progressLayout.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
			}
		} else {
			holder.progressLayout.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);
			if (installStatus == 0) {
				holder.statusView.setText("下载");
				holder.actionButton.setBackgroundResource(R.drawable.start_button_bg);
			} else if (installStatus == 2) {
				holder.statusView.setText("更新");
				holder.actionButton.setBackgroundResource(R.drawable.update_button_bg);
			} else {
				holder.statusView.setText("启动");
				holder.actionButton.setBackgroundResource(R.drawable.open_button_bg);
			}
		}
	}

	private void bindActions(ViewHolder2 holder, GamesInfo game) {
		// A new listener pair is made on every bind. Because the maps are keyed by id plus "0",
		// the latest row bound for a game replaces the earlier one; the listeners of a game that a
		// recycled row showed earlier leave it alone (gameId).
		holder.gameId = game.getId();
		CategoryDownloadListener downloadListener = new CategoryDownloadListener(this, holder, game);
		holder.clickArea.setOnClickListener(new ItemButtonClickListener(this, game, holder));
		DownloadStateCallback stateCallback = new DownloadStateCallback(this, holder, game);
		controller.registerProgressListener(new StringBuilder().append(game.getId()).append("0").toString(),
				downloadListener);
		controller.registerDownloadListener(new StringBuilder().append(game.getId()).append("0").toString(), stateCallback);
	}

	private ViewHolder2 createViewHolder(View parent) {
		ViewHolder2 holder = new ViewHolder2(this);
		holder.rootLayout = (RelativeLayout)parent.findViewById(R.id.item_root);
		// setAlpha takes 0 to 255, so 100 leaves the row background about 39% opaque.
		holder.rootLayout.getBackground().setAlpha(100);
		holder.reviewTag = (TextView)parent.findViewById(R.id.review_tag);
		holder.goodsIcon = (ImageView)parent.findViewById(R.id.goods_Icon);
		holder.tasksIcon = (ImageView)parent.findViewById(R.id.tasks_Icon);
		holder.logoView = (ImageView)parent.findViewById(R.id.item_img);
		holder.nameView = (TextView)parent.findViewById(R.id.game_name);
		holder.ratingBar = (RatingBar)parent.findViewById(R.id.game_rating);
		holder.infoView = (TextView)parent.findViewById(R.id.game_info);
		holder.actionButton = (Button)parent.findViewById(R.id.btn_download);
		holder.clickArea = parent.findViewById(R.id.click_area);
		holder.progressLayout = (LinearLayout)parent.findViewById(R.id.progress_layout);
		holder.progressBar = (RoundProgressBar)parent.findViewById(R.id.progressBar);
		holder.speedView = (TextView)parent.findViewById(R.id.speed);
		holder.statusView = (TextView)parent.findViewById(R.id.status);
		return holder;
	}

	/**
	 * Affects rows bound after the call; rows already on screen keep their current logo tag.
	 */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

}
