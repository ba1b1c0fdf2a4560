/*
 * Applies the results of card requests to the card info screen. Every message first dismisses the
 * loading dialog. Code 290 fills the card number, the shop line and three value fields from a
 * MyCardInfo, and 289 shows msg.obj and then finishes the screen. Code 25 opens the login popup, 0
 * and 20 show error toasts, and other codes show msg.obj.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.MyCardInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;

class MyCardsInfoHandler extends Handler {

	final MyCardsInfoActivity activity;
	
	MyCardsInfoHandler(MyCardsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.context, activity.getString(R.string.request_failed), Toast.LENGTH_LONG).show();
			break;
			
		case 20:
			Toast.makeText(activity.context, activity.getString(R.string.error_network), Toast.LENGTH_LONG).show();
			break;
			
		case 25:
			LoginPopup.show(activity.context);
			break;

		case 290:
			MyCardInfo cardInfo = (MyCardInfo) msg.obj;
			activity.cardNoText.setText(cardInfo.getCard_number());
			activity.cardTypeText.setText("所属店面:" + cardInfo.getCard_shop_name());
			activity.balanceText.setText(cardInfo.getCoins());
			activity.pointsText.setText(cardInfo.getTickets());
			activity.expireText.setText(cardInfo.getIntegrals());
			break;
			
		case 289:
			Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			// The toast is queued before finish, so it still appears as the screen closes.
			activity.finish();
			break;
			
		default:
			Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		}
	}

}
