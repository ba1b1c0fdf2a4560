/*
 * Receives download progress for one game and updates the row it was bound with, or installs the
 * saved file once progress reaches 100.
 */
package com.garretix.hall;

import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

class GameDownloadCallback implements DownloadCallback
{
  private final ViewHolder holder;
  final GamesAdapter owner;
  private final GamesInfo game;

  GameDownloadCallback(GamesAdapter adapter, ViewHolder v, GamesInfo g) {
    this.owner = adapter;
    this.holder = v;
    this.game = g;
  }

  public void onDownloadEvent(int paramInt, String size, String downloadKeyCode)
  {
    // At 100 the label changes only if the row still shows this game, but the saved file is
    // installed regardless.
    if (paramInt == 100) {
      if (this.game.getId().equals(this.holder.gameId))
        this.holder.actionText.setText("安装");
      GamesInfo localObject = this.owner.gameStore.getGame(this.game.getId());
      PathUtils.installApk(this.owner.context, localObject);
    } else if (this.game.getId().equals(this.holder.gameId)) {
      // Lower values drive the progress ring, and the size argument is shown through
      // formatKilobytes with a KB/s suffix.
      String speed = ActivityStack.formatKilobytes(size);
      this.holder.progressBar.setProgress(paramInt);
      this.holder.statusText.setText(speed + "KB/s");
      this.holder.actionText.setText("暂停");
    }
  }
}
