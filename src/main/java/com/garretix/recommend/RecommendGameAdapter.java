/*
 * Backs the recommended-games list: each row is filled from a game and from the download manager's
 * record for the same id, which together choose between a progress ring and a download, install,
 * update or launch button. The row at position 2 uses a second layout that also carries a
 * horizontal strip of topic covers, each opening its topic's page when tapped. Every bind stores
 * the game id in the holder and registers a progress listener and a state listener with
 * HallController, so later download events can repaint the row; those listeners compare the
 * holder's id with their own game to notice recycling. The scrolling flag, set from the list's
 * scroll listener, only changes how covers are loaded.
 */
package com.garretix.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.download.StatsReporter;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.TopicIndexInfo;
import com.garretix.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RecommendGameAdapter extends BaseAdapter {
	/**
	 * Replaced in the constructor by the caller's list, which may be null; getCount then reports
	 * zero rows.
	 */
	private List<GamesInfo> games = new ArrayList<GamesInfo>();
	private List<TopicIndexInfo> topics = new ArrayList<TopicIndexInfo>();
	/**
	 * True only while the list flings, as set by RecommendScrollListener; bindItem reads it when
	 * loading covers.
	 */
	private boolean scrolling = false;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the row listeners in this package can reach the context, controller and
	 * download records.
	 */
	Context context;
	HallController owner;
	StatsReporter downloadManager;

	/**
	 * Only rows bound after the call see the new value; rows already on screen are not rebound.
	 */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	/**
	 * The lists are stored as given, so later changes the caller makes to them show on the next
	 * getView.
	 */
	public RecommendGameAdapter(HallController owner, Context context, List<GamesInfo> games, List<TopicIndexInfo> topics) {
		this.context = context;
		this.games = games;
		this.topics = topics;
		this.owner = owner;
		downloadManager = StatsReporter.getInstance(context);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return games == null || games.size() == 0 ? 0 : games.size();
	}

	@Override
	public Object getItem(int position) {
		// With no games this returns the Integer 0 rather than a GamesInfo, so callers cannot
		// assume the item type.
		return games == null || games.size() == 0 ? 0
				: games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps recycled views per type, so a topic row is only ever reused as a topic
		// row and the holder cast in getView holds.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the third row gets the topic layout; with fewer than three games no topic strip
		// appears.
		if (position == 2) {
			return 1;
		}
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GameViewHolder holder = null;
		// A new view gets a holder built from the layout of its type; a recycled view of the same
		// type already carries its holder as tag.
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				convertView = View.inflate(context,R.layout.hall_game_item, null);
				holder = createGameHolder(convertView);
				break;
			case 1:
				convertView = View.inflate(context,	R.layout.hall_game_item_with_topic, null);
				holder = createTopicHolder(convertView);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		}else{
			holder = (GameViewHolder) convertView.getTag();
		}
		
		// Binding runs on both paths, so every widget a row shows must be set again here or it
		// keeps the previous game's state.
		bindItem(position, holder);
		return convertView;
	}
	
	/**
	 * Looks up every row widget once per inflated view; both layouts are searched with the same
	 * ids.
	 */
	private GameViewHolder createGameHolder(View convertView) {
		GameViewHolder holder;
		holder = new GameViewHolder(this);
		holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);;
		holder.descriptionText = (TextView) convertView
				.findViewById(R.id.tv_descriptions);
		holder.badgeImage = (ImageView) convertView
				.findViewById(R.id.iv_badge);
		holder.arrowImage = (ImageView) convertView
				.findViewById(R.id.iv_arrow);
		holder.coverImage = (ImageView) convertView
				.findViewById(R.id.game_icon_pic);
		holder.nameText = (TextView) convertView
				.findViewById(R.id.game_name);
		holder.ratingBar = (RatingBar) convertView
				.findViewById(R.id.game_ratingbar);
		holder.sizeText = (TextView) convertView
				.findViewById(R.id.game_size);
		holder.downloadButton = (Button) convertView
				.findViewById(R.id.btn_game_down);
		holder.footerView = convertView.findViewById(R.id.btn_down_footer);
		holder.iconImage = (ImageView) convertView
				.findViewById(R.id.ic_icon);
		holder.screenshotScroll = (HorizontalScrollView) convertView
				.findViewById(R.id.topic_content);
		holder.divider = convertView
				.findViewById(R.id.hall_game_divider);
		holder.progressLayout = (LinearLayout) convertView
				.findViewById(R.id.game_download_progress_container);
		holder.roundProgress = (RoundProgressBar) convertView
				.findViewById(R.id.game_download_progress);
		holder.statusText = (TextView) convertView
				.findViewById(R.id.tv_game_download_info);
		holder.actionText = (TextView) convertView
				.findViewById(R.id.tv_game_download_status);
		return holder;
	}
	
	/**
	 * Same lookups as createGameHolder on the topic layout, where bindItem later uses divider and
	 * screenshotScroll for the topic strip.
	 */
	private GameViewHolder createTopicHolder(View convertView) {
		GameViewHolder holder;
		holder = new GameViewHolder(this);
		holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);;
		holder.descriptionText = (TextView) convertView
				.findViewById(R.id.tv_descriptions);
		holder.badgeImage = (ImageView) convertView
				.findViewById(R.id.iv_badge);
		holder.arrowImage = (ImageView) convertView
				.findViewById(R.id.iv_arrow);
		holder.coverImage = (ImageView) convertView
				.findViewById(R.id.game_icon_pic);
		holder.nameText = (TextView) convertView
				.findViewById(R.id.game_name);
		holder.ratingBar = (RatingBar) convertView
				.findViewById(R.id.game_ratingbar);
		holder.sizeText = (TextView) convertView
				.findViewById(R.id.game_size);
		holder.downloadButton = (Button) convertView
				.findViewById(R.id.btn_game_down);
		holder.footerView = convertView.findViewById(R.id.btn_down_footer);
		holder.iconImage = (ImageView) convertView
				.findViewById(R.id.ic_icon);
		holder.screenshotScroll = (HorizontalScrollView) convertView
				.findViewById(R.id.topic_content);
		holder.divider = convertView
				.findViewById(R.id.hall_game_divider);
		holder.progressLayout = (LinearLayout) convertView
				.findViewById(R.id.game_download_progress_container);
		holder.roundProgress = (RoundProgressBar) convertView
				.findViewById(R.id.game_download_progress);
		holder.statusText = (TextView) convertView
				.findViewById(R.id.tv_game_download_info);
		holder.actionText = (TextView) convertView
				.findViewById(R.id.tv_game_download_status);
		return holder;
	}
	
	/**
	 * Fills one row from the game at position and from the download manager's record with the same
	 * id, then registers the listeners for later events.
	 */
	private void bindItem(int position, GameViewHolder holder) {
		GamesInfo game = games.get(position);
		GamesInfo gameDown = downloadManager
				.getGame(game.getId());
		
		// Type 1 has no break, so after building the topic strip it falls through into the type 0
		// code and also shows the game fields.
		switch (getItemViewType(position)) {
		case 1:
			// A null topic list hides the strip; an empty list leaves it visible with no children.
			if (topics != null) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.screenshotScroll.setVisibility(View.VISIBLE);
				((ViewGroup) holder.divider).removeAllViews();
				for (final TopicIndexInfo item : topics) {
					// One screenshot item per topic, its image loaded with the recommendTopicImg
					// options and its click bound to that topic.
					View itemView = inflater.inflate(
							R.layout.game_overview_screenshot_item, null);
					ImageView imageview = (ImageView) itemView
							.findViewById(R.id.game_overview_screenshot);
					ImageLoader.getInstance().displayImage(
							item.getCover(), imageview,
							BaseApplication.recommendTopicImg);
					itemView.setOnClickListener(new TopicClickListener(this, item));
					((ViewGroup) holder.divider)
							.addView(itemView);
				}
			} else {
				holder.divider.setVisibility(View.GONE);
				holder.screenshotScroll.setVisibility(View.GONE);
			}
		case 0:
			// The score must be a numeric string; Float.parseFloat throws on anything else.
			holder.ratingBar.setRating(Float.parseFloat(game
					.getGame_score()));
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.nameText.setText(game.getName());
			// Each flag of 0 hides its view and any other value shows it; both branches set
			// visibility because the holder may have shown another game.
			if (game.getIs_goods() == 0) {
				holder.badgeImage.setVisibility(View.GONE);
			} else {
				holder.badgeImage.setVisibility(View.VISIBLE);
			}
			if (game.getIs_tasks() == 0) {
				holder.arrowImage.setVisibility(View.GONE);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
			}
			if (game.getEditor_game() == 0) {
				holder.descriptionText.setVisibility(View.GONE);
			} else {
				holder.descriptionText.setVisibility(View.VISIBLE);
			}
			// Alpha 100 of 255 leaves the row background about 39% opaque.
			holder.itemLayout.getBackground().setAlpha(100);
			// While not flinging the cover loads and the URL is kept as a tag; while flinging it
			// loads once without setting the tag, so recycled rows do not keep an old cover.
			if (!scrolling) {
				ImageLoader.getInstance()
						.displayImage(game.getGame_logo(), holder.coverImage,
								BaseApplication.options);
				holder.coverImage.setTag(game.getGame_logo());
			} else {
				ImageLoader
						.getInstance()
						.displayImage(game.getGame_logo(), holder.coverImage,
								BaseApplication.options);
			}
			// A null or empty short description falls back to the full description; either goes
			// through stripHtmlAndTruncate with a limit of 100.
			if ("".equals(game.getShort_description())
					|| game.getShort_description() == null) {
				holder.sizeText.setText(StringUtils.stripHtmlAndTruncate(game
								.getDescription(), 100));
			} else {
				holder.sizeText.setText(StringUtils
						.stripHtmlAndTruncate(game.getShort_description(), 100));
			}
			
			updateButtonState(game, holder, gameDown);
			// This also sets holder.gameId, which listeners from earlier binds of this holder
			// compare against to stop touching the row.
			registerCallbacks(holder, game);
			break;
		default:
			registerCallbacks(holder, game);
			break;
		}
	}

	/**
	 * A non-empty record id means a download exists: below 100 the ring shows with a state label,
	 * at exactly 100 the button offers install, update or launch; with no record the button offers
	 * download, update or launch by install status.
	 */
	private void updateButtonState(GamesInfo game, GameViewHolder holder,
			GamesInfo gameDown) {
		int gameInstallStatus = game.getGameInstallStatus();
		if (!TextUtils.isEmpty(gameDown.getId())) {
			if (gameDown.getProcess() < 100) {
				holder.progressLayout.setVisibility(View.VISIBLE);
				holder.downloadButton.setVisibility(View.GONE);
				holder.roundProgress.setProgress(gameDown.getProcess());
				final String label;
				final String status;
				// Only the game the controller reports as downloading can read 下载中 (downloading)
				// with a 暂停 (pause) action, and only while isDownloadActive; otherwise it reads
				// 已暂停 (paused) with 继续 (continue).
				if (gameDown.getId().equals(owner.getDownloadingId())) {
					if (owner.isDownloadActive()) {
						label = "下载中";
						status = "暂停";
					} else {
						label = "已暂停";
						status = "继续";
					}
				} else if (TextUtils.equals(gameDown.getDownloadStatus(), "1") && owner.isDownloaded(gameDown)) {
					label = "等待中";
					status = "暂停";
				} else {
					label = "已暂停";
					status = "继续";
				}
				holder.actionText.setText(status);
				holder.statusText.setText(label);
			} else if (gameDown.getProcess() == 100) {
				// Install status 0 offers 安装 (install), 2 offers 更新 (update), any other value 启动
				// (launch).
				if (gameInstallStatus == 0) {
					holder.downloadButton.setBackgroundResource(R.drawable.btn_down_left_bg);
					holder.actionText.setText("安装");
				} else if (gameInstallStatus == 2) {
					holder.actionText.setText("更新");
					holder.downloadButton.setBackgroundResource(R.drawable.btn_update_bg);
				} else {
					holder.actionText.setText("启动");
					holder.downloadButton.setBackgroundResource(R.drawable.btn_launch_bg);
				}
				holder.progressLayout.setVisibility(View.GONE);
				holder.downloadButton.setVisibility(View.VISIBLE);
			}
		} else {
			holder.progressLayout.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.VISIBLE);
			// Without a record, status 0 offers 下载 (download) on the download background, while 2
			// and other values match the finished-download labels.
			if (gameInstallStatus == 0) {
				holder.actionText.setText("下载");
				holder.downloadButton.setBackgroundResource(R.drawable.btn_down_bg);
			} else if (gameInstallStatus == 2) {
				holder.actionText.setText("更新");
				holder.downloadButton.setBackgroundResource(R.drawable.btn_update_bg);
			} else {
				holder.actionText.setText("启动");
				holder.downloadButton.setBackgroundResource(R.drawable.btn_launch_bg);
			}
		}
	}

	/**
	 * Rebinds the row to game: the footer gets a new click handler and both download listeners are
	 * created for this holder and game.
	 */
	private void registerCallbacks(GameViewHolder holder, GamesInfo game) {
		holder.gameId = game.getId();
		DownloadCallback downloadCallback = new DownloadProgressListener(this, holder, game);
		holder.footerView.setOnClickListener(new DownloadClickListener(this, game, holder));
		DownloadStateListener downloadView = new DownloadStateListener(this, holder, game);
		// Keys are the game id plus "0", so each game has one listener per key and a later row
		// replaces the earlier one; those of a game that a recycled row showed earlier leave it
		// alone (gameId).
		owner.registerProgressListener(game.getId()
				+ "0", downloadCallback);
		owner.registerDownloadView(game.getId()
				+ "0", downloadView);
	}
}
