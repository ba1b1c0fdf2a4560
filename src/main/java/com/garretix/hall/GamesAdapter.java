/*
 * Binds a list of GamesInfo to hall rows and wires each row to downloads. Each getView caches the
 * row's views in a ViewHolder and fetches the game's saved record from StatsReporter.
 * applyButtonState then picks the label, button background and progress visibility from that
 * record and HallController's current task. GameButtonClickListener reads that label as state on
 * the next tap. GameDownloadCallback and GameStateCallback, registered with HallController under
 * the game id plus "0", rewrite the label as the download moves on.
 */
package com.garretix.hall;

import com.garretix.R;
import android.annotation.SuppressLint;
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

@SuppressLint("UseSparseArrays")
public class GamesAdapter extends BaseAdapter{
	/**
	 * These are package-visible so the row listeners and callbacks can reach the context,
	 * controller and store through owner.
	 */
	Context context;
	private List<GamesInfo> games = new ArrayList<GamesInfo>();
	HallController downloader;
	StatsReporter gameStore;
	private boolean iconsEnabled = false;
	
	public GamesAdapter(final HallController gamesDownloader, Context paramContext, List<GamesInfo> paramList) {
		this.context = paramContext;
		this.games = paramList;
		this.downloader = gamesDownloader;
		this.gameStore = StatsReporter.getInstance(this.context);
	}

	/**
	 * paramGamesInfo is the catalog entry and supplies the install status; paramGameInfo is the
	 * saved record, whose empty id is taken to mean nothing is saved.
	 */
	private void applyButtonState(GamesInfo paramGamesInfo, ViewHolder paramViewHolder, GamesInfo paramGameInfo)
	{
		int mInstallStatus = paramGamesInfo.getGameInstallStatus();
		if (TextUtils.isEmpty(paramGameInfo.getId()))	
		{
			paramViewHolder.progressLayout.setVisibility(View.GONE);
			paramViewHolder.actionButton.setVisibility(View.VISIBLE);
			// Install status 0 gives download, 2 gives update, and any other value gives launch.
			if (mInstallStatus == 0){
				paramViewHolder.actionText.setText("下载");
				paramViewHolder.actionButton.setBackgroundResource(R.drawable.download_selector);
			}else if (mInstallStatus == 2){
				paramViewHolder.actionText.setText("更新");
				paramViewHolder.actionButton.setBackgroundResource(R.drawable.update_selector);
			}else{
				paramViewHolder.actionText.setText("启动");
				paramViewHolder.actionButton.setBackgroundResource(R.drawable.run_selector);
			}
		} 
		else{
			// Example: progress 40 on the id HallController reports as current, with
			// isDownloadActive false, gives "继续" and "已暂停". The same record when not current, with
			// download status "1" and isDownloaded true, gives "暂停" and "等待中".
			if (paramGameInfo.getProcess() < 100)
			{
				paramViewHolder.progressLayout.setVisibility(View.VISIBLE);
				paramViewHolder.actionButton.setVisibility(View.GONE);
				paramViewHolder.progressBar.setProgress(paramGameInfo.getProcess());
				String id = downloader.getCurrentDownloadId();
				String str1 = "";
				String str2 = "";
				if (paramGameInfo.getId().equals(id)){	
					if (downloader.isDownloadActive()){
						str2 = "暂停";
						str1 = "下载中";
					}else{
						str2 = "继续";
						str1 = "已暂停";
					}
				}else{
					if (TextUtils.equals(paramGameInfo.getDownloadStatus(), "1")
							&& downloader.isDownloaded(paramGameInfo)){ 
						str2 = "暂停";
						str1 = "等待中";
					}else{
						str2 = "继续";
						str1 = "已暂停";
					}
				}
				paramViewHolder.actionText.setText(str2);
				paramViewHolder.statusText.setText(str1);
			}
			else if (paramGameInfo.getProcess() == 100){
				if (mInstallStatus == 0){
					paramViewHolder.actionText.setText("安装");
					paramViewHolder.actionButton.setBackgroundResource(R.drawable.install_selector);
				}else if (mInstallStatus == 2){
						paramViewHolder.actionText.setText("更新");
						paramViewHolder.actionButton.setBackgroundResource(R.drawable.update_selector);
				}else{
					paramViewHolder.actionText.setText("启动");
					paramViewHolder.actionButton.setBackgroundResource(R.drawable.run_selector);
				}
				paramViewHolder.progressLayout.setVisibility(View.GONE);
				paramViewHolder.actionButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setIconsEnabled(boolean paramBoolean)
	{
		this.iconsEnabled = paramBoolean;
	}

	public int getCount() {
		int i;
		// A null or empty list counts as zero rows.
		if ((this.games == null) || (this.games.size() == 0))
			i = 0;
		else
			i = this.games.size();
		return i;
	}

	public Object getItem(int paramInt)
	{
		Object localObject;
		// With no games this returns Integer 0 rather than a GamesInfo.
		if ((this.games == null) || (this.games.size() == 0))
			localObject = Integer.valueOf(0);
		else
			localObject = this.games.get(paramInt);
		return localObject;
	}

	public long getItemId(int paramInt)
	{
		// The id is the position itself, so it does not follow a game when the list changes.
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		GamesInfo localGame = this.games.get(paramInt);
		
		// The saved record is looked up on every bind, so the label reflects progress stored since
		// the row was last drawn.
		GamesInfo szGame = this.gameStore.getGame(localGame.getId());
		
		ViewHolder localViewHolder;
		// Child views are looked up only when a new row is inflated; recycled rows reuse the
		// holder kept as the view tag.
		if (paramView == null)
		{
			localViewHolder = new ViewHolder(this);
			paramView = View.inflate(this.context, R.layout.bout_hall_item, null);
			localViewHolder.backgroundLayout = ((RelativeLayout)paramView.findViewById(R.id.rl_bg_bout_list));
			// The background alpha of 100 out of 255 is set once per inflated row and carries over
			// to recycled rows.
			localViewHolder.backgroundLayout.getBackground().setAlpha(100);
			localViewHolder.containerLayout = ((RelativeLayout)paramView.findViewById(R.id.rl_item_bout_hall));
			localViewHolder.logo = ((ImageView)paramView.findViewById(R.id.iv_ico_bout_hall));
			localViewHolder.nameText = ((TextView)paramView.findViewById(R.id.tv_name_bout_hall));
			localViewHolder.ratingBar = ((RatingBar)paramView.findViewById(R.id.ratingbar));
			localViewHolder.goodsBadge = ((ImageView)paramView.findViewById(R.id.goods_badge));
			localViewHolder.tasksBadge = ((ImageView)paramView.findViewById(R.id.task_badge));
			localViewHolder.countText = ((TextView)paramView.findViewById(R.id.tv_download_count));
			localViewHolder.actionButton = ((Button)paramView.findViewById(R.id.btn_sec_status_bout_hall));
			localViewHolder.clickArea = paramView.findViewById(R.id.transparentClickLayer);
			localViewHolder.statusIcon = ((ImageView)paramView.findViewById(R.id.iv_statusIcon));
			localViewHolder.progressContainer = ((RelativeLayout)paramView.findViewById(R.id.rl_bg_round_pro));
			localViewHolder.progressLayout = ((LinearLayout)paramView.findViewById(R.id.ll_progress));
			localViewHolder.progressBar = ((RoundProgressBar)paramView.findViewById(R.id.tv_bout_hall));
			localViewHolder.statusText = ((TextView)paramView.findViewById(R.id.tv_des_bout_hall));
			localViewHolder.actionText = ((TextView)paramView.findViewById(R.id.btn_bout_hall_status));
			paramView.setTag(localViewHolder);
		} else{
			localViewHolder = (ViewHolder)paramView.getTag();
		}
		// Score, download count and weight are strings; an empty score shows as 5, otherwise a
		// non-numeric value throws NumberFormatException and breaks row binding.
		localViewHolder.ratingBar.setRating(TextUtils.isEmpty(localGame.getGame_score()) ? 5f : Float.parseFloat(localGame.getGame_score()));
		localViewHolder.ratingBar.setVisibility(View.VISIBLE);
		localViewHolder.nameText.setText(localGame.getName());
		if (localGame.getIs_goods() == 0){
			localViewHolder.goodsBadge.setVisibility(View.GONE);
		} else{
			localViewHolder.goodsBadge.setVisibility(View.VISIBLE);
		}
		if (localGame.getIs_tasks() == 0){
			localViewHolder.tasksBadge.setVisibility(View.GONE);
		} else{
			localViewHolder.tasksBadge.setVisibility(View.VISIBLE);
		}
		// With icons disabled the logo loads and the URL is kept as a tag; with icons enabled
		// the logo loads once without setting the tag.
		if (!this.iconsEnabled) {
			ImageLoader.getInstance().displayImage(localGame.getGame_logo(), localViewHolder.logo, BaseApplication.options);
			localViewHolder.logo.setTag(localGame.getGame_logo());
		}
		else
			ImageLoader.getInstance().displayImage(localGame.getGame_logo(), localViewHolder.logo, BaseApplication.options);
		
		// Example: a download count of "1200" and a weight of "300" give 1500 before formatting;
		// an empty string in either throws NumberFormatException.
		int count = Integer.parseInt(localGame.getDownloadCount())
				+ Integer.parseInt(localGame.getDownload_weight());
		localViewHolder.countText.setText(ActivityStack.formatDownloadCount(count));
		applyButtonState(localGame, localViewHolder, szGame);
		// Fresh callback objects are made on every bind and bound to this holder, so registration
		// under the same key decides which row receives events; those of a game that a recycled
		// row showed earlier leave it alone (gameId).
		localViewHolder.gameId = localGame.getId();
		DownloadCallback downloadCallback = new GameDownloadCallback(this, localViewHolder, localGame);
		
		// Taps are taken on clickArea, whose visibility this adapter never changes, so they still
		// arrive while actionButton is gone during a download.
		localViewHolder.clickArea.setOnClickListener(new GameButtonClickListener(this, localGame, localViewHolder));
		ProgressListener stateListener = new GameStateCallback(this, localViewHolder, localGame);
		// callbacks are registered under the game id with a "0" suffix
		this.downloader.addProgressListener(new StringBuilder().append(localGame.getId())
				.append("0").toString(), downloadCallback);
		this.downloader.addStateListener(new StringBuilder().append(localGame.getId())
				.append("0").toString(), stateListener);
		return paramView;
	}
}
