/*
 * Confirm-button callback that closes the main activity only when its flag is "1"; any other flag,
 * null included, leaves it open.
 */
package com.garretix.activitis;

import com.garretix.widget.OnConfirmListener;

class ConfirmFinishListener implements OnConfirmListener {
	final MainActivity activity;
	private final String finishFlag;
	ConfirmFinishListener(MainActivity activity,String finishFlag){
		this.activity = activity;
		this.finishFlag = finishFlag;
	}

	@Override
	public void onConfirm() {
		if("1".equals(finishFlag)){
			activity.finish();
		}
	}
}
