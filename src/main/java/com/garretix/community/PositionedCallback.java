/*
 * Cancel listener that remembers a list position and, when fired, asks the activity to delete the
 * post at that position.
 */
package com.garretix.community;

import com.garretix.widget.OnCancelListener;

class PositionedCallback implements OnCancelListener
{
  private final int position;
  final PersonalHomepageActivity activity;

  PositionedCallback(PersonalHomepageActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onCancel()
  {
    this.activity.deletePost(this.position);
  }
}
