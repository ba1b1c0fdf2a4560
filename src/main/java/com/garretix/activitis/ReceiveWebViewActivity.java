/*
 * Shows a web page in a WebView, loaded with the saved user token as a request header. It also
 * checks that the user is close enough to a point carried in a scanned code before submitting that
 * code. onCreate wires up the WebView, the buttons, the JavaScript bridge and the location
 * manager. onActivityResult takes the scanned string and starts location updates.
 * onLocationChanged parses the string, measures the distance with calculateDistance and posts the
 * code through ScoreRequest, which reports back to handler. Location updates are removed on each
 * final outcome of a check and in onDestroy.
 */
package com.garretix.activitis;

import com.garretix.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.garretix.request.ScoreRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
@TargetApi(8)
public class ReceiveWebViewActivity extends Activity implements AMapLocationListener{

	String url;

	WebView webView;
	
	TextView titleView;
	
	protected static final int TOKEN = 0x121;

	private ImageView refreshButton;

	private ImageView closeButton;
	
	LoadingDialog loadingDialog;

	// Created and registered with wxAppId in onCreate.
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	private String wxAppId = "YOUR_WECHAT_APP_ID";
	// Static, so it is shared by every instance and holds the value from the most recently created
	// activity.
	public static boolean isWXAppInstalled = false;
	// Page label passed to the analytics page start and end calls in onResume and onPause.
	String pageName;
	private LocationManagerProxy locationManager;// 接收位置的管理器
	// Set from the scan result in onActivityResult; while it is null or empty, location callbacks
	// do nothing.
	private String qrCode;
	// A returned result with this code and RESULT_OK reloads the page.
	private int requestCode = 0x124;
	
	private Handler handler = new ReceiveWebViewHandler(this);// 接收线程通信handler
	// In meters, so calculateDistance returns meters.
	private final double EARTH_RADIUS = 6378137.0;// 赤道半径
	
	/**
	 * 计算2个坐标的距离
	 */
	private double calculateDistance(double longt1, double lat1, double longt2, double lat2) {
		double radLat1 = toRadians(lat1);
		double radLat2 = toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = toRadians(longt1) - toRadians(longt2);
		// Haversine central angle between the two points in radians. For example, points 0.001
		// degrees of latitude apart give about 1.745e-5 rad, which times the radius is about 111.3
		// m.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// The long result divided by the int 10000 drops the fraction, so 111.3195 m becomes
		// 1113195 / 10000 = 111.
		s = Math.round(s * 10000) / 10000;// 单位：m
		return s;
	}

	/**
	 * 将角度换算为弧度
	 */
	private static double toRadians(double degree) {
		return degree * Math.PI / 180.0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The two checks are independent, so one result can both reload the page and start a
		// location check.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			webView.reload();
		}
		switch (resultCode) {
		case 10:
			// Removing first keeps a single registration; updates then arrive at most every 1000
			// ms or 15 m.
			locationManager.removeUpdates(this);
			// 请求位置信息
			locationManager.requestLocationData("lbs", 1000, 15, this);
			loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "正在获取位置", false, true);
			qrCode = data.getExtras().getString("qrStr");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_webview);
		
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, wxAppId);
		wxApi.registerApp(wxAppId);
		isWXAppInstalled = wxApi.isWXAppInstalled();
		
		titleView = (TextView) findViewById(R.id.title_view);
		
		webView = (WebView) findViewById(R.id.web_view);
		webView.requestFocusFromTouch();

		webView.setDownloadListener(new ApkDownloadListener(this));
		ReceiveWebChromeClient webChromeClient = new ReceiveWebChromeClient(this);
		
		refreshButton = (ImageView) findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(new ReloadClickListener(this));
		
		closeButton = (ImageView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new BackClickListener(this));
		
		webView.setWebChromeClient(webChromeClient);
		// The bridge is exposed to page scripts as GarreTix only on API 17 and above; older
		// devices get no bridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new GarreTixBridge(this), "GarreTix");
		}
		webView.getSettings().setJavaScriptEnabled(true);
		Map<String, String> extraHeaders = new HashMap<String, String>();
		// Headers passed to loadUrl apply only to this first request, not to links the page
		// follows later.
		extraHeaders.put("Tp-Authorize", UserPrefs.getToken(this));
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url, extraHeaders);
		webView.setWebViewClient(new ReceiveWebViewClient(this));
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "正在获取", false, true);
		// onActivityResult and onDestroy both depend on this being set here.
		locationManager = LocationManagerProxy.getInstance(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Check if the key event was the Back button and if there's history
		WebBackForwardList list = webView.copyBackForwardList();
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (url.equals(webView.getUrl()))
				finish();
			// With exactly two entries, this reloads the start URL and clears history, so the next
			// back press falls through to super and leaves the activity.
			if (list.getSize() == 2) {
				// This reload does not send the token header.
				webView.loadUrl(url);
				webView.clearCache(true);
				webView.clearHistory();
			} else {
				// Reloading after going back fetches the earlier page again instead of showing the
				// cached one.
				webView.goBack();
				webView.reload();
			}

			result = true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up
		// to the default
		else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	public void onLocationChanged(Location location) {
		// nothing to do
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (qrCode == null || "".equals(qrCode)) {
			return;
		}
		// 二维码格式: 编号#经度#纬度#允许距离
		String[] infoArray = qrCode.split("#");
		// Fewer than four fields: stop the check and tell the user the code is invalid.
		if (infoArray.length < 4) {
			DialogUtils.dismissDialog(loadingDialog);
			// 移除监听
			locationManager.removeUpdates(this);
			Toast.makeText(this, "此二维码无效,请联系星河乐园店员", Toast.LENGTH_LONG).show();
			return;
		} else {
			double storeLng = Double.parseDouble(infoArray[1]);
			double storeLat = Double.parseDouble(infoArray[2]);
			double distance = Double.parseDouble(infoArray[3]);
			if (location != null) {
				// A latitude of 0 counts as no fix; updates stay registered and the dialog stays
				// open, so the next fix retries.
				if (location.getLatitude() == 0) {
					Toast.makeText(this, "请检查您当前是否开启了定位功能", Toast.LENGTH_LONG).show();
					return;
				}
				DialogUtils.dismissDialog(loadingDialog);
				// 移除监听
				locationManager.removeUpdates(this);
				// 计算距离
				double cdistance = this.calculateDistance(storeLng, storeLat, location.getLongitude(), location.getLatitude());
				// Must be strictly below the allowed distance. For example, a code ending in #200
				// accepts 199 m but rejects 200 m.
				if (cdistance < distance) {
					ScoreRequest scoreRequest = new ScoreRequest("Task/receiveQrTask");
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("qr", infoArray[0]));
					// The response is delivered to handler; the upload sends only the first field.
					scoreRequest.onPrepared(handler, params, 290, "post");
					return;
				}
				Toast.makeText(this, "请到星河乐园店内签到!", Toast.LENGTH_LONG).show();
				return;
			} else {
				locationManager.removeUpdates(this);
				// 重新请求位置信息
				locationManager.requestLocationData("lbs", 3000, 15, this);
				return;
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the matching resume calls in onResume.
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart(pageName);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
