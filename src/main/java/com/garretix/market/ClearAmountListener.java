/*
 * Empties the amount input box on click; this method changes only the box text, not
 * activity.amount.
 */
package com.garretix.market;

import android.view.View;

/**
 * 清空金额输入框
 */
class ClearAmountListener implements View.OnClickListener {
    final RechargePayActivity activity;

    ClearAmountListener(RechargePayActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.amountInput.setText("");
		
	}

}
