/*
 * Backs a list of games in which each row shows name, rating, badges, download count and size,
 * plus an action area. The action area reflects whether the game has no stored download, a partial
 * one or a complete one, read from the StatsReporter record for its id. getView reuses rows
 * through a ViewHolder tag and rebinds on every call. bindCallbacks stamps the holder with the
 * game id and registers a click listener and two download listeners on the MyCollectController.
 * Later events therefore touch the row only while it still shows that game.
 */
package com.garretix.user.activities;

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
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.pojo.GamesInfo;
import com.garretix.recommend.RoundProgressBar;
import com.garretix.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends BaseAdapter {
	/**
	 * Shared with the listeners, which launch, install and show toasts through it.
	 */
	Context context;
	/**
	 * Looked up once from the context; getGame(id) supplies the stored download record for each
	 * bind and each click.
	 */
	StatsReporter downloadManager;

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise position must be in range, since
		// List.get throws for any other index.
		return games != null && games.size() != 0 ? games.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The list reference is kept as passed, replacing the field's empty default; a null list makes
	 * getCount report 0.
	 */
	public GameListAdapter(Context context, List<GamesInfo> gameList,
			MyCollectController queue) {
		super();
		this.context = context;
		this.games = gameList;
		this.queue = queue;
		downloadManager = StatsReporter.getInstance(context);
	}

	@Override
	public int getCount() {

		return games != null && games.size() != 0 ? games.size() : 0;
	}

	private List<GamesInfo> games = new ArrayList<GamesInfo>();

	private ViewHolder createHolder(View view) {
		ViewHolder holder = new ViewHolder(this);

		holder.background = (RelativeLayout) view
				.findViewById(R.id.game_item_background);
		// Drawable alpha runs from 0 to 255, so 230 leaves the background about 90 percent opaque.
		holder.background.getBackground().setAlpha(230);

		holder.reviewTag = (TextView) view
				.findViewById(R.id.item_download_review_tag);

		holder.goodsIcon = (ImageView) view
				.findViewById(R.id.item_download_goods_icon);
		holder.tasksIcon = (ImageView) view
				.findViewById(R.id.item_download_tasks_icon);
		holder.icon = (ImageView) view.findViewById(R.id.item_download_icon);
		holder.nameText = (TextView) view
				.findViewById(R.id.item_download_gamename);

		holder.ratingBar = (RatingBar) view
				.findViewById(R.id.item_download_mygame_rating_bar);
		holder.countText = (TextView) view
				.findViewById(R.id.item_download_game_count);
		holder.actionButton = (Button) view
				.findViewById(R.id.item_game_action_bt);
		// bindCallbacks attaches the click listener to this layout rather than to actionButton.
		holder.clickArea = view.findViewById(R.id.layout_item);
		holder.progressLayout = (LinearLayout) view
				.findViewById(R.id.ll_download_progress);
		holder.progressBar = (RoundProgressBar) view
				.findViewById(R.id.progressBar);
		holder.speedText = (TextView) view
				.findViewById(R.id.tv_download_progressText);
		// statusText carries the action word that GameButtonClickListener reads back, while
		// speedText carries state or speed text.
		holder.statusText = (TextView) view
				.findViewById(R.id.tv_download_progressText2);

		return holder;
	}

	private void bindItem(int position, ViewHolder holder) {
		final GamesInfo info = games.get(position);
		// updateActionButton treats an empty id on this record as no stored download.
		GamesInfo gameDownloaded = downloadManager.getGame(info.getId());

		// Score, download count and weight are numeric strings; an empty score shows as 5,
		// otherwise a blank or non-numeric value throws NumberFormatException here.
		holder.ratingBar.setRating(TextUtils.isEmpty(info.getGame_score()) ? 5f : Float.parseFloat(info.getGame_score()));
		holder.ratingBar.setVisibility(View.VISIBLE);
		holder.nameText.setText(info.getName());

		// 是否是专区
		if (info.getIs_goods() == 0) {
			holder.goodsIcon.setVisibility(View.GONE);
		} else {
			holder.goodsIcon.setVisibility(View.VISIBLE);
		}
		if (info.getIs_tasks() == 0) {
			holder.tasksIcon.setVisibility(View.GONE);
		} else {
			holder.tasksIcon.setVisibility(View.VISIBLE);
		}
		// 是否是游戏点评
		if (info.getEditor_game() == 0 && info.getReview_game() == 0) {
			holder.reviewTag.setVisibility(View.GONE);
		} else {
			holder.reviewTag.setVisibility(View.VISIBLE);
			// Only a review flag of 1 sets text and background. An editor-only tag keeps whatever
			// text and background the layout or an earlier bind of this recycled row left.
			if (1 == info.getReview_game()) {
				holder.reviewTag.setText("用户好评");
				holder.reviewTag
						.setBackgroundResource(R.drawable.custom_shape_ratinghaoping);
			}
		}

		// Real and weighted counts are added before formatting; for example, "1200" and "300" give
		// 1500.
		int countNumber = Integer.parseInt(info.getDownloadCount());
		int countXuni = Integer.parseInt(info.getDownload_weight());
		holder.countText.setText(ActivityStack
				.formatDownloadCount(countNumber + countXuni) + " | "
				+ ActivityStack.formatMegabytes(info.getSize()) + "M");

		// While the list is not scrolling the icon loads and the URL is kept as a tag; while
		// scrolling it loads once without setting the tag.
		if (!scrolling) {
			ImageLoader.getInstance().displayImage(info.getGame_logo(),
					holder.icon, BaseApplication.options);
			holder.icon.setTag(info.getGame_logo());
		} else {
			// 显示图标
			ImageLoader.getInstance().displayImage(info.getGame_logo(),
					holder.icon, BaseApplication.options);
		}

		updateActionButton(info, holder, gameDownloaded);

		bindCallbacks(holder, info);

	}

	private void updateActionButton(final GamesInfo info, ViewHolder holder,
			GamesInfo down) {
		// Install status 0 and 2 select download (or install) and update; every other value is
		// treated as installed and shows launch.
		int status = info.getGameInstallStatus();
		// There are three cases by stored record: none (empty id), partial (progress under 100)
		// and complete (exactly 100). Progress above 100 matches none of them, and the row keeps
		// whatever the previous bind set.
		if (TextUtils.isEmpty(down.getId())) {
			holder.progressLayout.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);
			if (status == 0) {
				holder.statusText.setText("下载");
				holder.actionButton
						.setBackgroundResource(R.drawable.game_download_bg);
			} else if (status == 2) {
				holder.statusText.setText("更新");
				holder.actionButton
						.setBackgroundResource(R.drawable.game_update_bg);
			} else {
				holder.statusText.setText("启动");
				holder.actionButton
						.setBackgroundResource(R.drawable.game_open_bg);
			}

		} else if (down.getProcess() < 100) {
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			holder.progressBar.setProgress(down.getProcess());

			// Only the record matching the controller's download token can show as downloading.
			// For example, that same id with isDownloadActive false shows "继续" with "已暂停".
			String dtoken = queue.getDownloadToken();
			String statusText = "暂停";
			String speedText = "等待中";
			if (down.getId().equals(dtoken)) {
				boolean active = queue.isDownloadActive();
				if (active) {
					statusText = "暂停";
					speedText = "下载中";
				} else {
					statusText = "继续";
					speedText = "已暂停";
				}
			} else if (TextUtils.equals(down.getDownloadStatus(), "1")
					&& queue.isCollected(down)) {
				statusText = "暂停";
				speedText = "等待中";
			} else {
				statusText = "继续";
				speedText = "已暂停";
			}
			holder.statusText.setText(statusText);
			holder.speedText.setText(speedText);

		} else if (down.getProcess() == 100) {
			if (status == 0) {
				holder.statusText.setText("安装");
				holder.actionButton
						.setBackgroundResource(R.drawable.game_install_bg);
			} else if (status == 2) {
				holder.statusText.setText("更新");
				holder.actionButton
						.setBackgroundResource(R.drawable.game_update_bg);
			} else {
				holder.statusText.setText("启动");
				holder.actionButton
						.setBackgroundResource(R.drawable.game_open_bg);
			}

			// Shows the button and hides the progress area, undoing the partial-download layout a
			// recycled row may still carry.
			holder.progressLayout.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);
		}

	}

	private void bindCallbacks(ViewHolder holder, final GamesInfo info) {
		// Set before the listeners are built, because they compare their own game id with this
		// field to decide whether the row is still theirs.
		holder.gameId = info.getId();
		DownloadCallback callback = new GameDownloadCallback(GameListAdapter.this, holder,
				info);
		// Replaces any click listener left from an earlier bind of this row.
		holder.clickArea.setOnClickListener(new GameButtonClickListener(GameListAdapter.this, info,
				holder));

		ProgressListener gamelistener = new GameStatusCallback(GameListAdapter.this, holder, info);
		// Listeners are keyed by game id plus "0"; each bind registers new ones, and those of a
		// game that a recycled row showed earlier leave the row alone (holder.gameId).
		queue.addStatusListener(info.getId() + "0", callback);
		queue.addProgressListener(info.getId() + "0", gamelistener);
	}

	/**
	 * Read only while binding, so a change affects rows bound afterwards, not rows already on
	 * screen.
	 */
	private boolean scrolling = false;

	public void setScrolling(boolean b) {
		scrolling = b;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its holder stored as the view's tag. A recycled row reuses its
		// holder, and every call rebinds it fully.
		if (view == null) {
			view = View.inflate(context, R.layout.download_item, null);
			holder = createHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		bindItem(position, holder);
		return view;
	}

	/**
	 * Starts, cancels and queues downloads, reports the current token and collects the listeners;
	 * the click and status listeners reach it through the adapter.
	 */
	MyCollectController queue;

}
