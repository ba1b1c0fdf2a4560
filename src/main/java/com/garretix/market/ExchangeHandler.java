/*
 * Applies results posted for InventedGiftDetailActivity onto that screen. Every message first
 * closes the activity's loading dialog, then msg.what picks the branch: a failure toast, the login
 * popup, the outcome of an exchange attempt, or filling the detail views from a loaded GoodsInfo.
 * The handler reads and writes the activity's package-visible fields directly. giftInfo stays null
 * until a 290 message arrives, and other listeners check for that.
 */
package com.garretix.market;

import com.garretix.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.DateFormatter;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.PointFormatter;
import com.garretix.widget.CustomAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

class ExchangeHandler extends Handler {
	final InventedGiftDetailActivity activity;
	
	
	ExchangeHandler(InventedGiftDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Done before the switch so the spinner closes for every message kind, including the
		// default branch.
		DialogUtils.dismissDialog(activity.loadingDialog);
		
		switch (msg.what) {
		case 0:
			Toast.makeText(
					activity,
					activity.getString(R.string.operation_failed),
					Toast.LENGTH_LONG).show();
			break;
			
		case 20:
			Toast.makeText(
					activity,
					activity.getString(R.string.data_exchange_exception),
					Toast.LENGTH_LONG).show();
			break;
			
		case 25:
			LoginPopup.show(activity);
			break;
			
		case 289:
			// arg1 carries a status code and obj a string. Status 0 passes obj to
			// showExchangeSuccess; any other status compares obj with error codes.
			int statusCode = msg.arg1;
			String errorMessage = msg.obj.toString();
			
			if (statusCode == 0) {
				activity.showExchangeSuccess(errorMessage);
				
				// After a successful exchange, any receiver registered for this action is
				// notified.
				Intent intent = new Intent("com.garretix.refresh_score_gold");
				activity.sendBroadcast(intent);
			} else {
				// Only these two codes get a dialog; any other non-zero status with another string
				// shows nothing.
				if (errorMessage.equals("300018")) {
					CustomAlertDialog dialog = new CustomAlertDialog(
							activity,
							true, 
							null, 
							new ExchangeCancelListener(this), 
							"兑换失败", 
							null, 
							"友分不足，想获得更多友分就快去做任务吧！", 
							null, 
							"知道了");
					dialog.show();					
				} else if (errorMessage.equals("300020")) {
					CustomAlertDialog dialog = new CustomAlertDialog(
							activity,
							true, 
							new ExchangeNoopListener(this), 
							new GoRechargeListener(this), 
							"兑换失败", 
							null, 
							"您的友币不足，无法兑换！", 
							"取消", 
							"去充值");
					dialog.show();					
				}
			}
			break;
			
		case 290:
			activity.giftInfo =  (GoodsInfo) msg.obj;
			activity.goodsId = activity.giftInfo.getBrand();
			
			
			activity.nameView.setText(activity.giftInfo.getStatus());
			activity.countView.setText(PointFormatter.getInstance().formatPoints(
					activity.giftInfo.getStartTime(), 
					activity.giftInfo.getStock(),
					1));
			// getRemain() is read as seconds and multiplied by 1000 to get milliseconds, e.g.
			// "1700000000" becomes 1700000000000 before formatting as yyyy-MM-dd. A non-numeric
			// value makes Long.valueOf throw.
			activity.dateView.setText(DateFormatter.formatTime(Long.valueOf(activity.giftInfo.getRemain()) * 1000, "yyyy-MM-dd") + "到期");

			
			if (activity.giftInfo.getSkus() != null) {
				// Only the first SKU's text is shown. Newlines become <br> so Html.fromHtml keeps
				// the line breaks, and LinkMovementMethod makes embedded links tappable.
				Spanned text =Html.fromHtml((activity.giftInfo.getSkus().get(0).getText().replace("\n", "<br>")));
				
				activity.priceView.setText(text);
				activity.priceView.setMovementMethod(LinkMovementMethod.getInstance());
			}
			
			// Without any image the banner is hidden rather than showing the default image.
			if (activity.giftInfo.getImages() != null && !activity.giftInfo.getImages().isEmpty()) {
				ImageLoader.getInstance().displayImage(
						activity.giftInfo.getImages().get(0),
						activity.bannerView, BaseApplication.taskDetailDefaultImg);
			} else {
				activity.bannerView.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(activity.giftInfo.getCoverImage(), activity.iconView, BaseApplication.giftDetail);
			
			// getAddress() must hold an integer string or parseInt throws. The button is locked
			// only when getDetail() is "0" and that count is above zero, e.g. detail "0" with
			// address "1" locks it, while address "0" leaves it enabled.
			int remain = Integer.parseInt(activity.giftInfo.getAddress());
			if ("0".equals(activity.giftInfo.getDetail()) && remain > 0) {
				activity.exchangeButton.setText("已兑换");
				activity.exchangeButton.setBackgroundResource(R.drawable.bg_game_memo_btn2);
				activity.exchangeButton.setTextColor(activity.getResources().getColor(R.color.white));
				activity.exchangeButton.setEnabled(false);
			}
			
			// The button is revealed only once data has arrived, whether or not it was disabled
			// above.
			activity.exchangeButton.setVisibility(View.VISIBLE);
			
			// The detail layout shows for any photo value other than "0"; GameDetailClickListener
			// sends this same value as the game id.
			if (!"0".equals(activity.giftInfo.getPhoto())) {
				activity.detailLayout.setVisibility(View.VISIBLE);
			} else {
				activity.detailLayout.setVisibility(View.GONE);
			}			
			break;
			
		// Any other code toasts obj's text, so senders of such codes must attach a non-null obj.
		default:
			Toast.makeText(
					activity,
					msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
