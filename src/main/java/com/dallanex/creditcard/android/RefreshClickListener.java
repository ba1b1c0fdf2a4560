/*
 * Handles the change-card link: replaces the payment page with bank selection through replacePage,
 * then resets the link's text to the primary color.
 */
package com.dallanex.creditcard.android;

import android.view.View;
import android.widget.TextView;

class RefreshClickListener implements View.OnClickListener {
	final PaymentCardView page;
	final TextView titleView;

	RefreshClickListener(PaymentCardView page, TextView titleView) {
		this.page = page;
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		page.replacePage(page.container);
		titleView.setTextColor(Colors.textPrimary);
	}
}
