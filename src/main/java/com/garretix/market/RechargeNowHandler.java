/*
 * Handles replies for RechargeNowActivity on the UI thread, dismissing the loading dialog first
 * every time. Code 291 carries a GetUserInfo whose gold value is shown in pointsView with a
 * currency suffix. Code 5 carries an error text, and any other code has no further effect.
 */
package com.garretix.market;

import com.garretix.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.GetUserInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;

class RechargeNowHandler extends Handler {
	final RechargeNowActivity activity;

	RechargeNowHandler(RechargeNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 291:
			GetUserInfo userInfo = (GetUserInfo) msg.obj;
			// gold is shown exactly as received, without any number formatting.
			String balance = userInfo.getGold();

			activity.pointsView.setText(balance + "友币");
			break;
		case 5:
			// On a token failure the uid and token are cleared, and the login screen opens with request 3.
			// Other errors show the server's text.
			if ("token验证失败".equals(msg.obj.toString())) {
				// Toast duration 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(activity.context, activity.context.getResources().getString(R.string.notice_token_error), 1).show();
				UserPrefs.setUid(activity.context, null);
				UserPrefs.setToken(activity.context, null);
				ActivityStack.startLoginForResult(activity.context,
						3);
			} else {
				Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			break;
		};
	}

}
