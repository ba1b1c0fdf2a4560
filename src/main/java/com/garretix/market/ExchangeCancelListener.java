/*
 * Cancel-slot callback for the one-button dialog ExchangeHandler shows; its onCancel does nothing.
 */
package com.garretix.market;

import com.garretix.widget.OnCancelListener;

class ExchangeCancelListener implements OnCancelListener {
	final ExchangeHandler owner;
	
	
	ExchangeCancelListener(ExchangeHandler owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel() {
	}
}
