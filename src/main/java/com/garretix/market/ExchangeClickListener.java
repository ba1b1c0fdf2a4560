/*
 * Click handler for the exchange button. A user whose stored uid is "0" gets the login popup.
 * Anyone else gets a two-button confirmation dialog, whose second listener is a
 * GoodsExchangeAction built from this object. Any exception thrown while doing either is
 * swallowed.
 */
package com.garretix.market;

import android.view.View;

import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;

class ExchangeClickListener implements View.OnClickListener {
	final InventedGiftDetailActivity activity;
	
	
	ExchangeClickListener(InventedGiftDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		try {
			if ("0".equals(UserPrefs.getUid(activity))) {
				LoginPopup.show(activity);
			} else {
				CustomAlertDialog dialog = new CustomAlertDialog(
						activity,
						true, 
						new ExchangeConfirmListener(this), 
						new GoodsExchangeAction(this), 
						"温馨提示", 
						null, 
						"您确定要兑换么?", 
						"取消", 
						"确定");
				dialog.show();
			}
		} catch (Exception e) {
		}
	}
}
