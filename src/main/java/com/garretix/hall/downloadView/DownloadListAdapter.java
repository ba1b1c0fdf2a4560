/*
 * Feeds a list of games to an AdapterView, pairing each game with the record StatsReporter holds
 * under the same id to decide whether the row offers install or update, or shows it as updating.
 * Rows are recycled through an ItemViewHolder kept as the view's tag, and each bind attaches fresh
 * InstallStateListener and GameActionClickListener instances for that row's game, so a reused view
 * does not act on the game it showed before.
 */
package com.garretix.hall.downloadView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.download.StatsReporter;
import com.garretix.pojo.GamesInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
  private List<GamesInfo> games;
  DownloadController owner;
  Context context;
  StatsReporter downloadManager;

  public DownloadListAdapter(List<GamesInfo> games, Context context, DownloadController owner){
    this.owner = owner;
    this.games = games;
    this.context = context;

    this.downloadManager = StatsReporter.getInstance(context);
  }

  @Override
  public int getCount() {
    return this.games.size();
  }

  @Override
  public Object getItem(int position) {
    return this.games.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are parsed as longs; an empty or null id gives 0, and text that is not a decimal number
    // throws NumberFormatException.
    return TextUtils.isEmpty(this.games.get(position).getId()) ? 0L : Long.parseLong(this.games.get(position).getId());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GamesInfo game = this.games.get(position);
    // Looked up by id on every bind; null means StatsReporter has no record for this game.
    GamesInfo installedGame = downloadManager.getGame(game.getId());
    ItemViewHolder viewHolder;
    // Only a fresh view is inflated and searched with findViewById; a recycled view reuses the
    // holder saved in its tag.
    if (convertView == null) {
      viewHolder = new ItemViewHolder(this);
      convertView = View.inflate(this.context, R.layout.game_item_list, null);

      viewHolder.icon = ((ImageView)convertView.findViewById(R.id.ev_iv_list_icon));

      viewHolder.title = ((TextView)convertView.findViewById(R.id.tv_list_name));
      viewHolder.statusText = ((TextView)convertView.findViewById(R.id.tv_download_status));
      viewHolder.detailText = ((TextView)convertView.findViewById(R.id.tv_list_size));

      viewHolder.actionButton = ((Button)convertView.findViewById(R.id.btn_open));

      viewHolder.arrowIcon = ((ImageView)convertView.findViewById(R.id.ov_rl_indium_open));

      viewHolder.actionLabel = ((TextView)convertView.findViewById(R.id.btn_open_tv));

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ItemViewHolder)convertView.getTag();
    }

    // Alpha 100 of 255 leaves the row background about 40% opaque.
    convertView.getBackground().setAlpha(100);

    viewHolder.title.setText(game.getName());

    viewHolder.statusText.setText("版本:" + game.getVersion());

    viewHolder.detailText.setText(game.getSize());
    // "".equals already returns false for null, so the null test after it still runs, and null,
    // empty and "0" all show 0MB before parseDouble can fail.
    if (("".equals(game.getSize())) || (game.getSize() == null) || ("0".equals(game.getSize()))) {
      viewHolder.detailText.setText("0MB");
    }
    else {
      // The size is read as bytes: 5242880 / 1024 / 1024 formats as 5.00MB, and since # keeps no
      // leading zero, 524288 gives .50MB.
      double size = Double.parseDouble(game.getSize());
      DecimalFormat df = new DecimalFormat("#.00");

      viewHolder.detailText.setText(df.format(size / 1024.0D / 1024.0D) + "MB");
    }

    ImageLoader.getInstance().displayImage(game.getGame_logo(), viewHolder.icon, BaseApplication.options);

    viewHolder.actionButton.setEnabled(true);

    // A stored record counts only when its version equals this game's version; then a process
    // value of 100 or more offers install, and anything lower shows the row as updating.
    if ((installedGame != null) && (game.getVersion().equals(installedGame.getVersion())))
    {
      int downloadStatus = installedGame.getProcess();
      if (downloadStatus >= 100) {
        viewHolder.actionLabel.setText("安装");
        viewHolder.actionButton.setBackgroundResource(R.drawable.download_install_selector);

        viewHolder.actionButton.setEnabled(true);
      } else {
        viewHolder.actionLabel.setText("更新中");
      } 
    } else {
      viewHolder.actionLabel.setText("更新");
      viewHolder.actionButton.setBackgroundResource(R.drawable.download_remarks_selector);

      viewHolder.actionButton.setEnabled(true);
    }

    // Created on each bind so the listener writes into this holder for this game.
    ProgressListener stateListener = new InstallStateListener(this, viewHolder, game);

    viewHolder.actionButton.setOnClickListener(new GameActionClickListener(this, viewHolder, game, stateListener, installedGame));

    return convertView;
  }
}
