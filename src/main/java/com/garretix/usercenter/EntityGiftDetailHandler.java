/*
 * Updates MyEntityGiftDetailActivity's views from request replies and timer messages, on the
 * thread whose Looper it was created on. Every message first dismisses the loading dialog, then
 * msg.what chooses the action. 0 and 20 show failure toasts, 26 opens the login popup, and 257
 * stores and binds the gift detail. 2184 shows a countdown, 2457 shows the expiry date, and any
 * other what toasts msg.obj.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.GiftExchangeInfo;
import com.garretix.util.DateFormatter;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;

/**
 * Handles detail loading, countdown ticks and expiry text for the gift detail screen.
 */
class EntityGiftDetailHandler extends Handler {
	
	final MyEntityGiftDetailActivity activity;
	
	EntityGiftDetailHandler(MyEntityGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Done before the switch, so every reply, whether success or error, ends the loading
		// state.
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, activity.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
			break;
			
		case 20:
			Toast.makeText(activity, activity.getString(R.string.error_network), Toast.LENGTH_SHORT).show();
			break;
		case 26:
			LoginPopup.show(activity);
			break;
			
		// The adapter, banner and indicators are set up only on the first load. Later loads only
		// rebind the data.
		case 257:
			// obj must be a GiftExchangeInfo, or the cast throws.
			activity.giftInfo = (GiftExchangeInfo) msg.obj;

			if (activity.listAdapter == null) {
				activity.listAdapter = new GiftDescriptionAdapter(activity.context,
						activity.giftInfo.getDescription());

				activity.setupIndicators();
				activity.setupBanner();
				
				activity.listView.setAdapter(activity.listAdapter);
			}
			activity.bindData(activity.giftInfo);
			break;
			
		// arg1 holds the remaining seconds: 3725 gives minute 2 and second 5. Hours are shown
		// when nonzero, so 3725 displays as 1 hour 2 minutes 5 seconds.
		case 2184:
			int cooldown = msg.arg1;
			
			int hour = cooldown / 3600;
			int minute = cooldown % 3600 / 60;
			int second = cooldown % 60;
			
			activity.validityText.setText("倒计时" + (hour > 0 ? hour + "小时" : "") + minute + "分" + second + "秒");
			break;
			
		// createTime plus expiresIn is in seconds and is widened to long before times 1000.
		case 2457:
			activity.validityText.setText(
					"有效期至" + 
					DateFormatter.formatTime(Long.valueOf(activity.createTime + activity.expiresIn) * 1000, "yyyy-MM-dd"));

			break;
			
		default:
			// Any other what must carry a non-null obj, since toString is called on it.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
