/*
 * Mirrors a checkbox's checked state into the controller's selection, selecting the game's id when
 * checked and deselecting it when cleared.
 */
package com.garretix.hall.downloadView;

import android.widget.CompoundButton;

import com.garretix.pojo.GamesInfo;

class GameCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  final DownloadAdapter owner;

  private final GamesInfo gameInfo;

  GameCheckChangeListener(DownloadAdapter owner, GamesInfo gameInfo) {
    this.owner = owner;

    this.gameInfo = gameInfo;
  }

  @Override
  public void onCheckedChanged(CompoundButton checkView, boolean isChecked) {
    if (isChecked)
      owner.controller.selectItem(gameInfo.getId());
    else
      owner.controller.deselectItem(gameInfo.getId());
  }
}
