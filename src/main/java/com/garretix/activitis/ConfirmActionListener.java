/*
 * Cancel-button callback for the update dialog: starts the APK download with the stored text, and
 * also closes the main activity when the flag is "1".
 */
package com.garretix.activitis;

import com.garretix.widget.OnCancelListener;

class ConfirmActionListener implements OnCancelListener {
	final MainActivity activity;
	private final String text;
	private final String finishFlag;
	ConfirmActionListener(MainActivity activity,String text, String finishFlag){
		this.activity = activity;
		this.text = text;
		this.finishFlag = finishFlag;
	}
	@Override
	public void onCancel() {
		activity.downloadApk(text);
		if("1".equals(finishFlag)){
			activity.finish();
		}
	}
}
