/*
 * Confirm-listener given to the exchange dialog alongside ExchangeConfirmCallback; its onConfirm
 * does nothing, so choosing it starts no request.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class ExchangeCancelCallback implements OnConfirmListener{
	final ExchangeClickListener2 exchangeListener;
	
	ExchangeCancelCallback(ExchangeClickListener2 exchangeclicklistener)
	{
		exchangeListener = exchangeclicklistener;
	}
        @Override
        public void onConfirm()
        {
        }
}
