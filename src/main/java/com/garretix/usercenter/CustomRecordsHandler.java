/*
 * Receives request results for the custom records screen and updates it according to the message
 * code.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;

import com.garretix.pojo.CustomRecord;

import java.util.List;

class CustomRecordsHandler extends Handler {
	
	final CustomRecordsActivity activity;
	
	CustomRecordsHandler(CustomRecordsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for every code, so it must already exist when a message
		// arrives.
		this.activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			this.activity.showToastById(R.string.check_network);
			// On code 0 a network toast is shown and null is passed as the records.
			this.activity.setRecords((List<CustomRecord>) null);
			break;
		case 105:
			this.activity.setRecords((List<CustomRecord>) msg.obj);
			break;
		default:
			// Other codes expect msg.obj to carry a message to show.
			this.activity.showToast(msg.obj.toString());
			break;
		}
	}
}
