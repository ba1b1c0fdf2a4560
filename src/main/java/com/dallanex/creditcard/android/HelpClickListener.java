/*
 * Opens the detail panel of type 1 in place of the container view with id 2, hides the footer and
 * makes the detail panel current. The current panel is pushed onto viewStack before
 * setCurrentPanel, so the stack records the form panel and not the detail panel.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class HelpClickListener
  implements View.OnClickListener
{
  final CardInputView inputView;

  HelpClickListener(CardInputView paramCardInputView)
  {
    this.inputView = paramCardInputView;
  }

  @Override
  public void onClick(View paramView) {
    ContentPanel localContentPanel = new DetailPanel(this.inputView.activity, this.inputView.style, 1, this.inputView.container).build();
    View localView = this.inputView.container.findViewById(2);
    if (localView != null) {
      this.inputView.container.removeView(localView);
    }

    this.inputView.container.addView(localContentPanel);

    if (DallanexActivity.footerView.getVisibility() != 8)
      DallanexActivity.footerView.setVisibility(8);
    DallanexActivity.viewStack.push(this.inputView.activity.getCurrentPanel());
    this.inputView.activity.setCurrentPanel(localContentPanel);
  }
}
