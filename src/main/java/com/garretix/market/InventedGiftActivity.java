/*
 * Shows a paged gift list in a pull-to-refresh list. onCreate shows a loading dialog and requests
 * page "0" of type "1" for the app's channel code. loadNextPage derives the next page number from
 * the adapter's item count. Both list requests use code 291, and each resume also requests the
 * user account info with code 292. All responses go through handler to InventedGiftHandler, while
 * setGifts replaces giftList and appendGifts extends it.
 */
package com.garretix.market;

import com.garretix.R;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.pojo.GetUserInfo;
import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.pojo.MaketCreditsExchangeInfo.MaketInfo;
import com.garretix.request.MallGoodsListTask;
import com.garretix.request.UserInfoRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InventedGiftActivity extends Activity {
	Context context;
	TextView titleView;
	protected GiftAdapter adapter;
	PullToRefreshListView listView;
	List<MaketInfo> giftList;
	/**
	 * Sent as the "row" parameter and used as the divisor when loadNextPage works out the page
	 * number.
	 */
	private int pageSize = 10;
	private Handler handler = new InventedGiftHandler(this);
	MaketCreditsExchangeInfo exchangeInfo;
	LoadingDialog loadingDialog;
	GetUserInfo userInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.openActivityDurationTrack(false);
		setContentView(R.layout.activity_gift_main);
		ActivityStack.activities.add(this);
		context = this;
		TextView v = (TextView) findViewById(R.id.ui_title_text);
		v.setText("游戏礼包");
		titleView = (TextView) findViewById(R.id.ui_right_text);
		ImageView backButton = (ImageView) findViewById(R.id.ui_back_button);
		backButton.setOnClickListener(new CloseGiftClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.gift_list);
		listView.setOnRefreshListener(new GiftRefreshListener(this));
		listView.setOnItemClickListener(new GiftItemClickListener2(this));
		DialogUtils.dismissDialog(loadingDialog);
		loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(this, null, "正在获取", false,true);
		loadFirstPage();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
		MobclickAgent.onPageEnd("游戏礼包页列表");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		// Re-requested on every resume with code 292, so account figures are refreshed whenever
		// the list returns to the foreground.
		UserInfoRequest userInfoRequest = new UserInfoRequest("User/getUserAccountInfo");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("uid", UserPrefs.getUid(this)));
		userInfoRequest.onPrepared(handler, nameValuePairs,292, "get");
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("游戏礼包页列表");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * 初次加载第一页数据
	 */
	final void loadFirstPage() {
		// With adapter cleared, a loadNextPage call made before a new adapter is set falls through
		// both branches and requests page 0.
		adapter = null;
		MallGoodsListTask casTask = new MallGoodsListTask(context);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "1"));
		String uuid = DeviceInfo.getChannel(this, "CHANNEL");
		params.add(new BasicNameValuePair("channel_code", uuid));
		// Evaluates to "0".
		params.add(new BasicNameValuePair("page", "0" + ""));
		params.add(new BasicNameValuePair("row", pageSize + ""));
		casTask.onPrepared(handler, params, 291, "get");
	}
	
	public void loadNextPage() {
		int page = 0;
		// With 20 items, 20 % 10 is 0, so the page is 20 / 10 + 1 = 3; with 23 items, the else
		// branch gives 23 / 10 + 3 = 5 and shows the over_load toast; with no adapter, the page
		// stays 0.
		if (adapter != null && adapter.getCount() % pageSize == 0) {
			page = adapter.getCount() / pageSize + 1;
		}else if(adapter != null){
			page = adapter.getCount() / pageSize + 3;
			Toast.makeText(context, getString(R.string.over_load), Toast.LENGTH_SHORT).show();
		}
		MallGoodsListTask casTask = new MallGoodsListTask(context);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "1"));
		String uuid = DeviceInfo.getChannel(this, "CHANNEL");
		params.add(new BasicNameValuePair("channel_code", uuid));
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("row", pageSize + ""));
		casTask.onPrepared(handler, params, 291, "get");
	}

	public void setGifts(MaketCreditsExchangeInfo info) {
		// Replaces the list reference; appendGifts needs this to have run first, because it calls
		// addAll on giftList.
		this.giftList = info.getMaketInfo();
	}

	protected void appendGifts(MaketCreditsExchangeInfo info) {
		this.giftList.addAll(info.getMaketInfo());
	}
}
