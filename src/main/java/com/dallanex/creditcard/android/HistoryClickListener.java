/*
 * Swaps the panel in the page's container for a new DetailPanel and hides the shared footer. It
 * pushes the current panel onto the shared view stack before making the detail panel current.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
	final PaymentCardView page;

	HistoryClickListener(PaymentCardView page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		ContentPanel detailPage = new DetailPanel(page.activity, page.style, 1, page.container).build();
		// Any existing child with id 2 is removed first, so the container does not keep the old
		// page beside the new one.
		View panel = page.container.findViewById(2);
		if (panel != null) {
			// 删除旧页面
			page.container.removeView(panel);
		}
		page.container.addView(detailPage);
		
		if (DallanexActivity.footerView.getVisibility() != View.GONE) {
			// 隐藏旧页面
			DallanexActivity.footerView.setVisibility(View.GONE);
		}
		
		// The push must come before setCurrentPanel, or the stack would receive the detail panel
		// instead of the one being left.
		DallanexActivity.viewStack.push(page.activity.getCurrentPanel());
		page.activity.setCurrentPanel(detailPage);
	}
}
