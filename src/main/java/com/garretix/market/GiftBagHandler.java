/*
 * Receives the result of the gift-bag data request on the UI thread and applies it to
 * RealGiftBagActivity. Every message first dismisses the loading dialog. A what of 0 or 20 shows
 * an error toast, 306 carries the MaketCreditsExchangeInfo, and any other value shows msg.obj as
 * text.
 */
package com.garretix.market;

import com.garretix.R;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.util.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class GiftBagHandler extends Handler {
	final RealGiftBagActivity activity;

	GiftBagHandler(RealGiftBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.context, activity.getString(R.string.error_fault), Toast.LENGTH_LONG).show();
			break;
		case 20:
			Toast.makeText(activity.context, activity.getString(R.string.error_nointernet), Toast.LENGTH_LONG).show();
			break;
		case 306:
			activity.exchangeInfo = (MaketCreditsExchangeInfo) msg.obj;
			
			// Only the first 306 builds the adapter, sets the banner and binds the grid. Later
			// ones just replace activity.exchangeInfo, which GiftItemClickListener reads on each
			// click.
			if(activity.giftAdapter==null){
				activity.giftAdapter = new GiftBagAdapter(activity.context,activity.exchangeInfo);
				// A non-empty banner URL is loaded into the footer button; an empty or null one
				// hides the button.
				if(!TextUtils.isEmpty(activity.exchangeInfo.getBanner())){
					activity.footerButton.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(activity.exchangeInfo.getBanner(), activity.footerButton,BaseApplication.taskDetailDefaultImg);
				}else{
					activity.footerButton.setVisibility(View.GONE);
				}
				activity.gridView.setAdapter(activity.giftAdapter);
			
			}
			break;
		default:
			// Any other code expects msg.obj to be non-null, since its toString() becomes the
			// toast text.
			Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
