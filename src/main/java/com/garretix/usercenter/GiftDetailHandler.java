/*
 * Applies the result of a gift detail request to the invented gift detail screen. Every message
 * first dismisses the loading dialog, and then msg.what picks the outcome: 0 shows a network error
 * toast, 257 carries the loaded gift, 26 opens the login popup, 20 shows an invalid-login toast,
 * and any other code shows msg.obj as a toast.
 */
package com.garretix.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.GiftExchangeInfo;
import com.garretix.util.DateFormatter;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;

class GiftDetailHandler extends Handler {

	final MyInventedGiftDetailActivity activity;

	GiftDetailHandler(MyInventedGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		DialogUtils.dismissDialog(activity.loadingDialog);

		switch (msg.what) {
		case 0:
			Toast.makeText(activity,
					activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			break;
		case 257:
			GiftExchangeInfo giftInfo = (GiftExchangeInfo) msg.obj;
			activity.giftInfo = giftInfo;
			activity.titleView.setText(giftInfo.getTitle());

			final int expiryTime = Integer.parseInt(giftInfo.getExpires_in());

			activity.statusText.setText(giftInfo.getCode());

			final int serverTime = Integer.parseInt(giftInfo.getServer_time());

			// Both times are whole seconds. The time text is hidden while expiry is later than
			// server time: expiry 1700 against server 1600 hides it, and equal or earlier values
			// show it.
			if (expiryTime > serverTime) {
				activity.timeText.setVisibility(View.GONE);
			} else {
				activity.timeText.setVisibility(View.VISIBLE);
			}

			activity.codeText.setMovementMethod(LinkMovementMethod.getInstance());

			// The expiry in seconds is multiplied by 1000 to get milliseconds before it is
			// formatted as a date.
			activity.validityText
					.setText("有效期至:"
							+ DateFormatter.formatTime(
									Long.valueOf(expiryTime) * 1000,
									"yyyy-MM-dd"));
			break;
		case 26:
			LoginPopup.show(activity);
			break;

		case 20:
			Toast.makeText(activity,
					activity.getString(R.string.invalid_login_msg), Toast.LENGTH_SHORT).show();
			break;

		default:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}

		
	}

}
