/*
 * Handles taps in the homepage popup menu. It closes the popup first, then compares the tapped
 * label with three fixed strings and calls deleteFriend, showReportDialog or addFriend for the
 * viewed user.
 */
package com.garretix.community;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class MenuItemClickListener implements AdapterView.OnItemClickListener
{
  private List<String> items;
  final PersonalHomepageActivity activity;

  public MenuItemClickListener(PersonalHomepageActivity activity, List<String> items)
  {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.popupWindow.dismiss();
    // The match is on exact text, so these literals must equal the labels in items. A label that
    // matches none of them only closes the popup.
    if ("取消关注".equals(this.items.get(position)))
      this.activity.deleteFriend(this.activity.userId);
    else if ("举报该用户".equals(this.items.get(position)))
      this.activity.showReportDialog();
    else if ("+关注".equals(this.items.get(position)))
      this.activity.addFriend(this.activity.userId, 404);
  }
}
