/*
 * Handles results posted to the activity's handler by network requests. It first dismisses the
 * loading dialog, then uses msg.what to fill or extend the exchange list, load the ad carousel, or
 * show an error toast. The first exchange result creates the list adapter, and later results
 * append to the same list. Each list-related branch ends the pull-to-refresh state.
 */
package com.garretix.gameDetail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.hall.CarouselAdapter;
import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.CustomGallery;

import java.util.ArrayList;
import java.util.HashMap;

class GameGoodsHandler extends Handler {

	final GameGoodsActivity activity;

	GameGoodsHandler(GameGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 312:// ------------------兑换信息返回
			MaketCreditsExchangeInfo exchangeInfo = (MaketCreditsExchangeInfo) msg.obj;
			// A null goodsLoader marks the first load, so the list is replaced and an adapter is
			// created; otherwise the new items are appended and the existing adapter is notified.
			if (activity.goodsLoader == null) {
				activity.setExchangeInfos(exchangeInfo.getMaketInfo());
				activity.goodsLoader = new ExchangeListAdapter(activity.context,
						activity.getExchangeInfos());
				activity.refreshListView.setAdapter(activity.goodsLoader);
			} else {
				activity.addExchangeInfos(exchangeInfo.getMaketInfo());
				activity.goodsLoader.notifyDataSetChanged();
			}
			activity.refreshListView.onRefreshComplete();
			break;
		case 322://广告列表
			activity.carouselItems = (ArrayList<HashMap<String, String>>) msg.obj;
			// Only the first gallery gets the ad data, and its adapter must already be a
			// CarouselAdapter or the cast throws.
			CustomGallery carousel = activity.galleries.get(0);
			carousel.setOnItemClickListener(new GalleryItemClickListener(this));
			CarouselAdapter adapter = (CarouselAdapter) carousel.getAdapter();
			adapter.setData(activity.carouselItems);
			adapter.notifyDataSetChanged();
			break;
		case 0:// ---------------------网络请求失败
			Toast.makeText(activity.context, activity.getString(R.string.request_fail),
					Toast.LENGTH_LONG).show();
			activity.refreshListView.onRefreshComplete();
			break;
		case 20:
			Toast.makeText(activity.context, activity.getString(R.string.response_bad),
					Toast.LENGTH_LONG).show();
			activity.refreshListView.onRefreshComplete();
			break;
		default:
			// Any other what code shows msg.obj as text; a null obj throws a NullPointerException
			// here, and this branch does not end the refresh state.
			Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		}
	}

}
