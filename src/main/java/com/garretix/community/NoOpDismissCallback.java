/*
 * Confirm listener for the homepage activity whose onConfirm body is empty, so confirming does
 * nothing further.
 */
package com.garretix.community;

import com.garretix.widget.OnConfirmListener;

class NoOpDismissCallback implements OnConfirmListener
{
  final PersonalHomepageActivity activity;

  NoOpDismissCallback(PersonalHomepageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onConfirm()
  {
  }
}
