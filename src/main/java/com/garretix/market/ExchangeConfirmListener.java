/*
 * Confirm-slot callback for the exchange confirmation dialog built by ExchangeClickListener; its
 * onConfirm does nothing.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class ExchangeConfirmListener implements OnConfirmListener {
	final ExchangeClickListener owner;
	
	
	ExchangeConfirmListener(ExchangeClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onConfirm() {			
	}
}
