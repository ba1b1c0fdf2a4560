/*
 * Confirm-slot callback for the recharge dialog ExchangeHandler shows; its onConfirm does nothing.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class ExchangeNoopListener implements OnConfirmListener {
	final ExchangeHandler owner;
	
	
	ExchangeNoopListener(ExchangeHandler owner) {
		this.owner = owner;
	}
	@Override
	public void onConfirm() {
	}
}
