/*
 * Ties a download row's selection checkbox to lifecycle callbacks: start and stop show and hide
 * the box, pause ticks it, and resume clears it and also drops the game's id from the controller's
 * selection. Pause changes only the box, not the controller.
 */
package com.garretix.hall.downloadView;

import android.view.View;

import com.garretix.pojo.GamesInfo;

class DownloadCheckListener implements ViewLifecycleListener {
  final DownloadAdapter owner;

  private final DownloadItemHolder holder;
  private final GamesInfo gameInfo;

  DownloadCheckListener(DownloadAdapter owner, DownloadItemHolder holder, GamesInfo game) {
    this.owner = owner;
    this.holder = holder;
    this.gameInfo = game;
  }

  @Override
  public void onStart() {
    holder.selectBox.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStop() {
    holder.selectBox.setVisibility(View.GONE);
  }

  @Override
  public void onPause() {
    holder.selectBox.setChecked(true);
  }

  @Override
  public void onResume() {
    holder.selectBox.setChecked(false);
    owner.controller.deselectItem(gameInfo.getId());
  }
}
