/*
 * Flattens a list of GetNewGame sections into one list in which each section is a header row
 * followed by its games. getCount, getItem, getView and getItemViewType walk the sections in
 * order, subtracting each section's row count until the position falls inside one. Headers come
 * from the subclass through getSectionView. Game rows are bound here, with their label chosen from
 * the saved StatsReporter record and NewGamesController's current task. Each game row also gets a
 * SectionButtonClickListener, a SectionDownloadCallback and a HallStateListener, registered under
 * the game id plus "0".
 */
package com.garretix.hall;

import com.garretix.R;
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
import com.garretix.pojo.GetNewGame;
import com.garretix.recommend.NewGamesController;
import com.garretix.recommend.RoundProgressBar;
import com.garretix.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedGameAdapter extends BaseAdapter { 
  /**
   * These are package-visible so the row listener and callbacks can reach them through owner.
   */
  StatsReporter gameStore;
  Context context;
  private List<GetNewGame> sections = new ArrayList<GetNewGame>();
  NewGamesController recommendManager;
  private boolean iconsEnabled = false;

  public SectionedGameAdapter(NewGamesController recommendManager, Context context, List<GetNewGame> sections)
  {
    this.context = context;
    this.recommendManager = recommendManager;
    this.gameStore = StatsReporter.getInstance(context);
    this.sections = sections;
  }

  /**
   * Receives the section's game date and must return the header row; its views never reach
   * getGameView because headers have their own view type.
   */
  protected abstract View getSectionView(String time, View convertView, ViewGroup parent);

  /**
   * position is already relative to section.getGame_list(), because getView has subtracted the
   * header.
   */
  private View getGameView(int position, View convertView, ViewGroup parent, GetNewGame section) {
    GamesInfo game = section.getGame_list().get(position);
    GamesInfo localeGame = this.gameStore.getGame(game.getId());

    HallItemViewHolder localViewHolder;
    if (convertView == null) {
      localViewHolder = new HallItemViewHolder(this);
      convertView = View.inflate(this.context, R.layout.bout_folder_item, null);
      localViewHolder.icon = ((ImageView)convertView.findViewById(R.id.iv_ico_bout_hall));
      localViewHolder.title = ((TextView)convertView.findViewById(R.id.tv_name_bout_hall));
      localViewHolder.ratingBar = ((RatingBar)convertView.findViewById(R.id.ratingbar));
      localViewHolder.size = ((TextView)convertView.findViewById(R.id.tv_size));
      localViewHolder.downloadCount = ((TextView)convertView.findViewById(R.id.tv_popular));
      localViewHolder.actionButton = ((Button)convertView.findViewById(R.id.btn_sec_status_bout_hall));
      localViewHolder.progressLayout = ((LinearLayout)convertView.findViewById(R.id.ll_progress));
      localViewHolder.progressBar = ((RoundProgressBar)convertView.findViewById(R.id.tv_bout_hall));
      localViewHolder.statusText = ((TextView)convertView.findViewById(R.id.tv_des_bout_hall));
      localViewHolder.actionText = ((TextView)convertView.findViewById(R.id.btn_bout_hall_status));
      localViewHolder.root = ((RelativeLayout)convertView.findViewById(R.id.transparentClickLayer));
      convertView.setTag(localViewHolder);
    } else{
      // The cast holds because getItemViewType keeps headers and game rows in separate recycling
      // pools.
      localViewHolder = (HallItemViewHolder)convertView.getTag();
    }
    // Alpha 230 out of 255 is reapplied on every bind.
    convertView.getBackground().setAlpha(230);
    localViewHolder.ratingBar.setRating(TextUtils.isEmpty(game.getGame_score()) ? 5f : Float.parseFloat(game.getGame_score()));
    localViewHolder.ratingBar.setVisibility(View.VISIBLE);
    localViewHolder.title.setText(game.getName());

    // An empty size or "0" shows "0MB"; anything else goes through formatMegabytes with an MB
    // suffix.
    if (!TextUtils.isEmpty(game.getSize()) && !"0".equals(game.getSize())) {
      String size = ActivityStack.formatMegabytes(game.getSize());
      localViewHolder.size.setText(new StringBuilder().append(size).append("MB").toString());
    } else {
      localViewHolder.size.setText("0MB");
    }
    // Example: "80" downloads plus a weight of "20" shows the formatted value of 100; non-numeric
    // strings throw NumberFormatException.
    int count = Integer.parseInt(game.getDownloadCount()) + Integer.parseInt(game.getDownload_weight());
    localViewHolder.downloadCount.setText(ActivityStack.formatDownloadCount(count));

    if (!this.iconsEnabled) {
    	ImageLoader.getInstance().displayImage(game.getGame_logo(), localViewHolder.icon, BaseApplication.options);
    	localViewHolder.icon.setTag(game.getGame_logo());
    }
    else {
    	ImageLoader.getInstance().displayImage(game.getGame_logo(), localViewHolder.icon, BaseApplication.options);
    }
    int mInstallStatus = game.getGameInstallStatus();
    String statusText = "";
    String buttonText = "";
    // An empty id on the saved record means nothing is saved, so the button shows download, update
    // or launch for install status 0, 2 or any other value.
    if (TextUtils.isEmpty(localeGame.getId())) {
    	localViewHolder.progressLayout.setVisibility(View.GONE);
        localViewHolder.actionButton.setVisibility(View.VISIBLE);
      if (mInstallStatus == 0){
    	  localViewHolder.actionText.setText("下载");
    	  localViewHolder.actionButton.setBackgroundResource(R.drawable.download_selector);
      }
      else if (mInstallStatus == 2){
    	  localViewHolder.actionText.setText("更新");
    	  localViewHolder.actionButton.setBackgroundResource(R.drawable.update_selector);
      }
      else{
    	  localViewHolder.actionText.setText("启动");
    	  localViewHolder.actionButton.setBackgroundResource(R.drawable.run_selector);
      }
    } 
    else{
      if (localeGame.getProcess() < 100) {
    	localViewHolder.progressLayout.setVisibility(View.VISIBLE);
        localViewHolder.actionButton.setVisibility(View.GONE);
        // While progress is below 100 the rating is hidden, after being shown again above for
        // recycled rows.
        localViewHolder.ratingBar.setVisibility(View.GONE);
        localViewHolder.progressBar.setProgress(localeGame.getProcess());

        String currentDownloadingGame = this.recommendManager.getCurrentTaskId();
        if (localeGame.getId().equals(currentDownloadingGame)) {
          if (this.recommendManager.isDownloadActive()) {
            buttonText = "暂停";
            statusText = "下载中";
          } else {
            buttonText = "继续";
            statusText = "已暂停";
          }
        } else{
          // A record that is not the current task shows paused unless its download status is "1"
          // and isDownloading reports it. For example, status "1" with isDownloading false gives
          // "继续" and "已暂停".
          if (!TextUtils.equals(localeGame.getDownloadStatus(), "1") || !this.recommendManager.isDownloading(localeGame)) {
            buttonText = "继续";
            statusText = "已暂停";
          } else {
            buttonText = "暂停";
            statusText = "等待中";
          }
        }
        localViewHolder.actionText.setText(buttonText);
        localViewHolder.statusText.setText(statusText);
      } 
      else if (localeGame.getProcess() == 100){
	  	  if (mInstallStatus == 0){
	    	  localViewHolder.actionText.setText("安装");
	    	  localViewHolder.actionButton.setBackgroundResource(R.drawable.install_selector);
	      }else if (mInstallStatus == 2){
	    	  localViewHolder.actionText.setText("更新");
	    	  localViewHolder.actionButton.setBackgroundResource(R.drawable.update_selector);
	      }else{
	    	  localViewHolder.actionText.setText("启动");
	    	  localViewHolder.actionButton.setBackgroundResource(R.drawable.run_selector);
	      }
    	  localViewHolder.progressLayout.setVisibility(View.GONE);
          localViewHolder.actionButton.setVisibility(View.VISIBLE);
      }
    }

    // A new click listener and new callbacks are created on every bind, each holding the holder
    // just bound.
    DownloadCallback downloadCallback = new SectionDownloadCallback(this, localViewHolder, game);
    localViewHolder.root.setOnClickListener(new SectionButtonClickListener(this, game, localViewHolder));
    ProgressListener progressListener = new HallStateListener(this, localViewHolder);
    this.recommendManager.addProgressListener(new StringBuilder().append(game.getId()).append("0").toString(), downloadCallback);
    this.recommendManager.addStatusListener(new StringBuilder().append(game.getId()).append("0").toString(), progressListener);

    return convertView;
  }


  public void setIconsEnabled(boolean flag)
  {
    this.iconsEnabled = flag;
  }
  
  /**
   * All game rows of a section share one type, equal to the running total of games up to that
   * section. The largest type is therefore the total number of games, which must stay below this
   * count.
   */
  public int getViewTypeCount()
  {
    return 10000;
  }

  /**
   * Example with sections of 2 and 3 games: positions 0 and 3 are headers (type 0), positions 1
   * and 2 get 2+1-1 = 2, and positions 4 to 6 get 3+3-1 = 5. Positions past the end give -1.
   */
  public int getItemViewType(int paramInt) {
    int j = 1;
    for (GetNewGame section : this.sections) {
      if (paramInt == 0){
    	  return 0;
      }
      int k = section.getGame_list().size() + 1;
      if (paramInt < k){
    	  return section.getGame_list().size() + j - 1;
      }
      paramInt -= k;
      j += section.getGame_list().size();
    }
    return -1;
  }

  // each section contributes one header row followed by its games
  public int getCount() {
    int i = 0;
    for (GetNewGame section : this.sections) {
      i += section.getGame_list().size();
    }
    // Example: sections of 2 and 3 games give 5 games plus 2 headers, 7 rows.
    return i + this.sections.size();
  }

  public Object getItem(int paramInt) {
	  // Returns the GetNewGame for a header row and the GamesInfo for a game row. In the 2-and-3
	  // layout, position 4 skips 3 rows and returns the second section's first game; positions
	  // past the end return null.
	  for (GetNewGame section : this.sections) {
	      if (paramInt == 0){
	        return section;
	      }
	      int k = section.getGame_list().size() + 1;
	      if (paramInt < k){
	        return section.getGame_list().get(paramInt - 1);
	      }
	      paramInt -= k;
	    }
    return null;
  }

  public long getItemId(int paramInt) {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
	  // Past the last row the convertView is returned as given.
	  for (GetNewGame section : this.sections) {
	      if (paramInt == 0){
	        return getSectionView(section.getGame_date(), paramView, paramViewGroup);
	      }
	      int k = section.getGame_list().size() + 1;
	      if (paramInt < k){
	        return getGameView(paramInt - 1, paramView, paramViewGroup, section);
	      }
	      paramInt -= k;
	    }
	    return paramView;
  }
}
