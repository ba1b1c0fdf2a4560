/*
 * Shows a list of games with icon, rating, version and size, and gives each row a button that
 * launches the installed game through LaunchClickListener. Rows are recycled through a
 * GameViewHolder kept in the view's tag, and each bind sets the text, rating, icon and click
 * listener again, so a reused view shows the current game rather than the one it last held.
 */
package com.garretix.hall.downloadView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.GamesInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class GameListAdapter extends BaseAdapter {
  private List<GamesInfo> games;

  Context context;

  public GameListAdapter(List<GamesInfo> games, Context context, DownloadController controller){
    this.games = games;
    this.context = context;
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
    // An empty or null id maps to 0; any non-numeric id throws NumberFormatException.
    return TextUtils.isEmpty(this.games.get(position).getId()) ? 0L : Long.parseLong(this.games.get(position).getId());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GamesInfo game = this.games.get(position);
    GameViewHolder viewHolder;
    // Only new views are inflated from game_all_item_list2; recycled ones return the holder saved
    // with setTag.
    if (convertView == null) {
      viewHolder = new GameViewHolder(this);
      convertView = View.inflate(this.context, R.layout.game_all_item_list2, null);

      viewHolder.icon = (ImageView)convertView.findViewById(R.id.ev_iv_list_icon);
      viewHolder.nameText = ((TextView)convertView.findViewById(R.id.tv_list_name));
      viewHolder.versionText = ((TextView)convertView.findViewById(R.id.tv_download_status));
      viewHolder.ratingBar = ((RatingBar)convertView.findViewById(R.id.bRaBar));
      viewHolder.sizeText = ((TextView)convertView.findViewById(R.id.tv_list_size));
      viewHolder.launchButton = ((Button)convertView.findViewById(R.id.btn_open));
      viewHolder.badge = ((ImageView)convertView.findViewById(R.id.ov_rl_indium_open));
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (GameViewHolder)convertView.getTag();
    }

    convertView.getBackground().setAlpha(100);

    // The score must be a numeric string or empty (shown as 5); other text throws here.
    viewHolder.ratingBar
            .setRating(TextUtils.isEmpty(game.getGame_score()) ? 5f : Float.parseFloat(game.getGame_score()));

    viewHolder.nameText.setText(game.getName());

    // An install status of 1 shows the old version instead of the current one; every other status
    // shows getVersion().
    if (game.getGameInstallStatus() == 1)
      viewHolder.versionText.setText("版本:" + game.getOldVersion());
    else {
      viewHolder.versionText.setText("版本:" + game.getVersion());
    }

    viewHolder.sizeText.setText(game.getSize());

    // Null, empty and "0" sizes all print 0MB; any other value must parse as a double, or
    // parseDouble throws.
    if (("".equals(game.getSize())) || (game.getSize() == null) || ("0".equals(game.getSize()))) {
      viewHolder.sizeText.setText("0MB");
    }
    else {
      double size = Double.parseDouble(game.getSize());
      DecimalFormat df = new DecimalFormat("#.00");

      // Bytes to megabytes with two decimals: 1572864 gives 1.50MB.
      viewHolder.sizeText.setText(df.format(size / 1024.0D / 1024.0D) + "MB");
    }
    ImageLoader.getInstance().displayImage(game.getGame_logo(), viewHolder.icon, BaseApplication.options);

    // A new listener on each bind ties the button to this row's game, not to the game the recycled
    // view showed before.
    viewHolder.launchButton.setOnClickListener(new LaunchClickListener(this, game));

    return convertView;
  }
}
