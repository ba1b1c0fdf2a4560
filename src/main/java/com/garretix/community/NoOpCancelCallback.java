/*
 * Confirm listener tied to the homepage activity. Its onConfirm takes no action at all.
 */
package com.garretix.community;

import com.garretix.widget.OnConfirmListener;

class NoOpCancelCallback implements OnConfirmListener
{
  final PersonalHomepageActivity activity;

  NoOpCancelCallback(PersonalHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onConfirm()
  {
  }
}
