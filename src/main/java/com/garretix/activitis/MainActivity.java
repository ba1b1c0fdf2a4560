/*
 * Hosts the app's main screen: a bottom bar of five tabs whose fragments are created on first use
 * and then shown or hidden, two sliding side menus, and a one-page guide overlay shown when the
 * stored version marker differs from the current one. onCreate binds views, registers listeners,
 * loads the background, reads the push message count and then runs initData, which starts the
 * update check, the usage reports, the broadcast receiver and, on first login, a location request.
 * Network replies come back through the shared handler, which calls back into methods such as
 * showNotificationInfo, showConfirmDialog and downloadApk. Offline check-in chains
 * onActivityResult and onLocationChanged: a scanned code is stored in qrResult, and the next
 * location fix is compared against the coordinates and radius the code carries.
 */
package com.garretix.activitis;

import com.garretix.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.garretix.category.TABCategoryFragment;
import com.garretix.community.TABCommunityFragment;
import com.garretix.db.NoticeStore;
import com.garretix.download.StatsReporter;
import com.garretix.download.PathUtils;
import com.garretix.hall.TABHALLFragment;
import com.garretix.market.TABMarketFragment;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.SystemNotificationInfo;
import com.garretix.recommend.TABRecommendFragment;
import com.garretix.request.ActionRequest;
import com.garretix.request.CommonRequest;
import com.garretix.request.GameListRequest;
import com.garretix.request.MessageRequest2;
import com.garretix.request.NotificationRequest;
import com.garretix.request.PreferenceStore;
import com.garretix.request.ScoreRequest;
import com.garretix.request.StartImageTask;
import com.garretix.request.VersionCheckHandler;
import com.garretix.server.PushGeTuiReceiver;
import com.garretix.server.PushMessageListener;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoadingImageCache;
import com.garretix.util.SharedPrefsCleaner;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.RightMenuController;
import com.garretix.widget.TabPagerAdapter;
import com.garretix.widget.WidgetLeftMenuController;
import com.garretix.widget.viewpagerindicator.CirclePageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.igexin.sdk.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener, AMapLocationListener, PushMessageListener {

	protected static final String TAG = "MainActivity";

	/**
	 * Drawables for the guide pages; initGuidePages builds one page per entry and makes only the
	 * last one clickable.
	 */
	private static int[] guideImageIds = { R.drawable.garretix_pre_guide_list };

	/**
	 * Part of the last scanned string before "type=", sent as the token of the scan request.
	 */
	String qrToken;
	String scanResult;
	ImageView messageDot;
	/**
	 * Used both as the constructor argument and as the request code of the default-user request in
	 * fetchDefaultUser.
	 */
	protected static final int DEFAULT_USER = 547;

	private RadioButton tabRecommendButton;
	private RadioButton tabCategoryButton;
	private RadioButton tabHallButton;
	private RadioButton tabCommunityButton;
	private RadioButton tabMarketButton;

	private android.support.v4.app.FragmentManager fragmentManager;
	private TABRecommendFragment recommendFragment;
	private TABCategoryFragment categoryFragment;
	private TABHALLFragment hallFragment;
	private TABCommunityFragment communityFragment;
	private TABMarketFragment marketFragment;

	private ViewPager guidePager;
	private CirclePageIndicator guideIndicator;
	View guideContainer;
	private ArrayList<View> guideViews;
	private InputStream guideImageStream;
	private Bitmap guideBitmap;
	private BitmapFactory.Options decodeOptions;

	ImageView backgroundImage;

	protected static final int CLICK = 0;

	public static WidgetLeftMenuController mLeftDrawerView;
	static SlidingMenu rightSideMenu;
	public static SlidingMenu left_side_drawer;

	static TextView signInScoreText;
	static TextView offlineScoreText;
	static TextView signInButton;
	static TextView offlineSignInButton;

	protected static final int CHECK_VERSION = 289;

	protected static final int DISMISS_LOGIN_PIC = 296;

	private NoticeStore noticeStore;

	@SuppressLint("HandlerLeak")
	Handler handler = new MainActivityHandler(this);
	private RequestCallback updateRequest;
	private MainActivity$TaskBoradcast taskReceiver;
	/**
	 * The version string split on "§"; element 1 is compared with UserPrefs.getFirst to decide
	 * whether the guide is shown. Set in initGuidePages, so showNotificationInfo depends on
	 * initData having run.
	 */
	String[] versionParts;

	Context context;

	/**
	 * Request codes for the scan request: 393 when the scanned type is "1" or no type is given,
	 * 409 for any other type.
	 */
	private final int scanTypeOneCode = 393;
	private final int scanTypeTwoCode = 409;

	private LocationManagerProxy locationManager;
	/**
	 * Scanned check-in content waiting for a location fix; onLocationChanged reads it and clears
	 * it on first login.
	 */
	private String qrResult;
	private LoadingDialog loadingDialog;
	List<GamesInfo> games;
	StatsReporter downloader;

	private static double toRadians(final double degrees) {
		// Converts degrees to radians, e.g. 180 gives π.
		return degrees * Math.PI / 180;
	}

	/**
	 * Equatorial Earth radius in meters (WGS-84), used as the sphere radius by distanceBetween.
	 */
	private final double earthRadius = 6378137;

	/**
	 * 估算两点间距离（米），参数为经度、纬度
	 */
	private double distanceBetween(final double llo1, final double lla1, final double llo2, final double lla2) {
		double lat1 = toRadians(lla1);
		double lat2 = toRadians(lla2);
		double lon1 = toRadians(llo1);
		double lon2 = toRadians(llo2);
		double dLon = lon1 - lon2;
		double dLat = lat1 - lat2;
		double x = Math.pow(Math.sin(dLat / 2), 2.0) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2.0);
		return Math.round(2.0 * Math.asin(Math.sqrt(x)) * earthRadius * 10000) / 10000L;
	}

	/**
	 * Positions 0 to 4 match the tab buttons in onClick. Every existing fragment is hidden first,
	 * and the chosen one is added on first use or shown otherwise, so each fragment keeps its
	 * state between switches. Any other position only hides everything. fragmentManager must be
	 * set before the first call, which is why initData assigns it before switchTab(0).
	 */
	void switchTab(int position) {
		android.support.v4.app.FragmentTransaction transation = fragmentManager.beginTransaction();
		hideFragments(transation);
		switch (position) {
		case 0:
			if (recommendFragment == null) {
				recommendFragment = new TABRecommendFragment();
				transation.add(R.id.ll_frame_content, recommendFragment);
			} else {
				transation.show(recommendFragment);
			}
			break;
		case 1:
			if (categoryFragment == null) {
				categoryFragment = new TABCategoryFragment();
				transation.add(R.id.ll_frame_content, categoryFragment);
			} else {
				transation.show(categoryFragment);
			}
			break;
		case 2:
			if (hallFragment == null) {
				hallFragment = new TABHALLFragment();
				transation.add(R.id.ll_frame_content, hallFragment);
			} else {
				transation.show(hallFragment);
			}
			break;
		case 3:
			if (communityFragment == null) {
				communityFragment = new TABCommunityFragment();
				transation.add(R.id.ll_frame_content, communityFragment);
			} else {
				transation.show(communityFragment);
			}
			break;
		case 4:
			if (marketFragment == null) {
				marketFragment = new TABMarketFragment();
				transation.add(R.id.ll_frame_content, marketFragment);
			} else {
				transation.show(marketFragment);
			}
			break;
		default:
			break;
		}
		transation.commit();
	}

	/**
	 * Hides every fragment created so far; fragments still null have never been added and are
	 * skipped.
	 */
	private void hideFragments(android.support.v4.app.FragmentTransaction transaction) {
		if (recommendFragment != null) {
			transaction.hide(recommendFragment);
		}
		if (categoryFragment != null) {
			transaction.hide(categoryFragment);
		}
		if (hallFragment != null) {
			transaction.hide(hallFragment);
		}
		if (communityFragment != null) {
			transaction.hide(communityFragment);
		}
		if (marketFragment != null) {
			transaction.hide(marketFragment);
		}
	}

	/**
	 * Updates the sign-in texts and buttons in the right menu. It needs initMenu to have filled
	 * the static text views first. All numeric fields are parsed with Integer.parseInt, so a
	 * non-numeric value throws NumberFormatException.
	 */
	void showNotificationInfo(SystemNotificationInfo nInfo) {
		if (nInfo != null) {
			int newGameNumber = Integer.parseInt(nInfo.getNewGameNumber());
			int messageNumber = Integer.parseInt(nInfo.getMessageNumber());

			signInScoreText
					.setText(Html.fromHtml("点击签到按钮,今日可获得" + "<font color = '#41c56e'>" + nInfo.getScore()
							+ "友分</font>"));
			offlineScoreText
					.setText(Html.fromHtml("用户可在星乐汇店面扫描签到二<br>维码进行签到,今日签到可以获得<br>"
							+ "<font color = '#41c56e'>" + nInfo.getOfflineScore()
							+ "友分</font>"));

			// A day value of 0 gives the grey, non-focusable finished state to both sign-in
			// buttons; any other value gives the active state.
			if (Integer.parseInt(nInfo.getDay()) == 0) {
				Drawable topDrawable = getResources().getDrawable(R.drawable.garretix_pre_btn_sign_finish);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
				signInButton.setCompoundDrawables(null, topDrawable, null, null);
				signInButton.setBackgroundColor(getResources().getColor(R.color.garretix_shallow_gray));
				signInButton.setTextColor(getResources().getColor(R.color.garretix_deepGray));
				signInButton.setFocusable(false);

				Drawable signDrawable = getResources().getDrawable(R.drawable.garretix_btn_finished_sign_n);
				signDrawable.setBounds(0, 0, signDrawable.getMinimumWidth(), signDrawable.getMinimumHeight());
				offlineSignInButton.setCompoundDrawables(null, signDrawable, null, null);
				offlineSignInButton.setBackgroundColor(getResources().getColor(R.color.garretix_shallow_gray));
				offlineSignInButton.setTextColor(getResources().getColor(R.color.garretix_deepGray));
				offlineSignInButton.setFocusable(false);
			} else {
				Drawable topDrawable = getResources().getDrawable(R.drawable.garretix_btn_sign);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
				signInButton.setCompoundDrawables(null, topDrawable, null, null);
				signInButton.setBackgroundColor(getResources().getColor(R.color.garretix_shallow_gray));
				signInButton.setTextColor(getResources().getColor(R.color.garretix_blue));
				signInButton.setFocusable(true);

				Drawable signDrawable = getResources().getDrawable(R.drawable.garretix_btn_gray_sign_n);
				signDrawable.setBounds(0, 0, signDrawable.getMinimumWidth(), signDrawable.getMinimumHeight());
				offlineSignInButton.setCompoundDrawables(null, signDrawable, null, null);
				offlineSignInButton.setBackgroundColor(getResources().getColor(
						R.color.garretix_off_line_btn_dark_color));
				offlineSignInButton.setTextColor(getResources().getColor(R.color.garretix_blue));
				offlineSignInButton.setFocusable(true);
			}

			// The message broadcast is sent when either count is positive, but its extra carries
			// only messageNumber.
			if (messageNumber > 0 || Integer.parseInt(nInfo.getMessage_count()) > 0) {
				Intent intent = new Intent();
				intent.setAction("com.garretix.messageNumber");
				intent.putExtra("messageNumber", messageNumber);
				sendBroadcast(intent);
			}
			if (newGameNumber > 0) {
				// Date.getDate gives the day of the month. The toast appears when no day is stored
				// (0) or the stored day differs, and then the current day is stored, so it shows
				// at most once per day-of-month value.
				Date date = new Date(System.currentTimeMillis());
				int days = date.getDate();
				int daysFirst = UserPrefs.getDayFirst(this);
				if (daysFirst != 0 && days == daysFirst) {
				} else {
					Toast.makeText(this, "今日新增" + newGameNumber + "款游戏", Toast.LENGTH_LONG).show();
					UserPrefs.setDayFirst(this, days);
				}
			}

			SystemNotificationInfo noticeInfo = noticeStore.getLatestNotice();
			// Notices are handled only when the guide is not being shown for this version.
			if (versionParts[1].equals(UserPrefs.getFirst(this))) {
				int localNoticeRule = Integer.parseInt(nInfo.getNoticeRule());
				// Type "0" always shows the notice. Type "1" shows it when no notice id is stored
				// or the id differs from the stored one. Type "2" shows it when the server rule is
				// greater than the stored rule, or when no rule is stored and the server rule is
				// above 0.
				if ("0".equals(nInfo.getNoticeType())) {
					showNotice(nInfo.getNoticeDescription());
				} else if ("1".equals(nInfo.getNoticeType())) {
					if (noticeInfo.getNoticeId() == null) {
						showNotice(nInfo.getNoticeDescription());
					} else if (!nInfo.getNoticeId().equals(noticeInfo.getNoticeId())) {
						showNotice(nInfo.getNoticeDescription());
					}
				} else if ("2".equals(nInfo.getNoticeType())) {
					if (noticeInfo.getNoticeRule() != null) {
						if (localNoticeRule > Integer.parseInt(noticeInfo.getNoticeRule())) {
							showNotice(nInfo.getNoticeDescription());
						}
					} else {
						if (localNoticeRule > 0) {
							showNotice(nInfo.getNoticeDescription());
						}
					}
				}

				ContentValues values = new ContentValues();
				values.put("id", nInfo.getNoticeId());
				values.put("title", nInfo.getNoticeTitle());
				values.put("description", nInfo.getNoticeDescription());
				values.put("type", nInfo.getNoticeType());

				// The stored rule moves up by one per call while it is below the server rule.
				// Example: stored 2 and server 5 shows the notice and saves 3. Once the stored
				// value reaches the server rule, the server value is saved. With no stored rule,
				// "0" is saved.
				if (noticeInfo.getNoticeRule() != null) {
					int dbNoticeRule = Integer.parseInt(noticeInfo.getNoticeRule());
					if (localNoticeRule > dbNoticeRule) {
						values.put("rule", String.valueOf(dbNoticeRule + 1));
					} else {
						values.put("rule", nInfo.getNoticeRule());
					}
				} else {
					values.put("rule", "0");
				}
				noticeStore.saveNotice(values);
				// The marquee text is saved only inside this same version check.
				PreferenceStore.getInstance().setPublishMarquee(context, nInfo.getMarqueeDescription());
			}
		}
	}

	/**
	 * Acts only for the "System/update" path and sends element 1 of the "§"-separated version info
	 * as "version", with platform "0" and the channel read from the "CHANNEL" key.
	 */
	private void checkUpdate(String uri, int requestCode) {
		if ("System/update".equals(uri)) {
			String versionInfo = PathUtils.getVersionInfo(this);
			String[] versionInfos = versionInfo.split("§");
			if (versionInfos.length > 0) {
				updateRequest = new VersionCheckHandler(uri, requestCode);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("version", versionInfos[1]));
				params.add(new BasicNameValuePair("platform", "0"));
				params.add(new BasicNameValuePair("channel_code", DeviceInfo.getChannel(this, "CHANNEL")));
				updateRequest.onPrepared(handler, params, 0, "get");
			}
		}
	}

	void fetchDefaultUser(String longitude, String latitude) {
		MessageRequest2 messageRequest = new MessageRequest2("Forum/Friend/getDefaultUser", DEFAULT_USER);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("lat", latitude));
		params.add(new BasicNameValuePair("lng", longitude));
		messageRequest.onPrepared(handler, params, DEFAULT_USER, "get");
	}

	/**
	 * isForced "1" makes the dialog non-cancelable; both button listeners also receive isForced.
	 */
	void showConfirmDialog(String downloadUrl, String isForced, String dialogTitle, String dialogMessage) {
		CustomAlertDialog cadDialog = new CustomAlertDialog(this, true, new ConfirmFinishListener(this, isForced),
				new ConfirmActionListener(this, downloadUrl, isForced), dialogTitle, null, dialogMessage, null, "确定");

		if ("1".equals(isForced)) {
			cadDialog.setCancelable(false);
		} else {
			cadDialog.setCancelable(true);
		}
		cadDialog.show();
	}

	private void showNotice(String description) {
		// The notice is launched only when the "action" value in that preference file is 0, which
		// includes the case where it was never written.
		SharedPreferences sp = getSharedPreferences(NoticeActivity.AD_CATION, MODE_PRIVATE);
		int magic_number = sp.getInt("action", 0);
		if (magic_number == 0) {
			Intent noticeIntent = new Intent(this, NoticeActivity.class);
			noticeIntent.putExtra("description", description);
			startActivity(noticeIntent);
		}
	}

	@SuppressLint("NewApi")
	final void downloadApk(String downloadUrl) {
		String filePath = PathUtils.extractFileName(downloadUrl);
		String path = Environment.getExternalStorageDirectory() + "/"
				+ Environment.DIRECTORY_DOWNLOADS + "/" + filePath;
		File file = new File(path);
		if (file.exists()) {
			Uri uri = Uri.fromFile(file);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(uri, "application/vnd.android.package-archive");
			startActivity(install);
		} else {
			if (Build.VERSION.SDK_INT < 9) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(downloadUrl));
				startActivity(intent);
			} else {
				try {
					DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
					request.setVisibleInDownloadsUi(true);
					// Creates the Downloads folder in case it does not exist yet, before the
					// request points its destination there.
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
					request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filePath);
					long downloadId = dm.enqueue(request);
					// The queued download id is saved under "downloadId" in its own preference
					// file. Any exception from the download manager, for example when it is
					// disabled, ends in a toast.
					SharedPreferences sp = getSharedPreferences("downloadId", 0);
					SharedPreferences.Editor editor = sp.edit();
					editor.putLong("downloadId", downloadId);
					editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "请设置手机下载管理器/下载列表为开启状态", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private void initPush() {
		String uid = UserPrefs.getUid(context);
		PushManager.getInstance().initialize(getApplicationContext());
		// The dot starts visible only when the stored new-message count for the current uid is
		// above 0; onNewMessage turns it on later.
		if (PreferenceStore.getInstance().getNewMessageCount(context, uid) > 0) {
			messageDot.setVisibility(View.VISIBLE);
		} else {
			messageDot.setVisibility(View.GONE);
		}
	}

	private void bindViews() {
		this.tabRecommendButton = ((RadioButton) findViewById(R.id.tab_recommend));
		this.tabCategoryButton = ((RadioButton) findViewById(R.id.tab_category));
		this.tabHallButton = ((RadioButton) findViewById(R.id.tab_hall));
		this.tabCommunityButton = ((RadioButton) findViewById(R.id.tab_community));
		this.tabMarketButton = ((RadioButton) findViewById(R.id.tab_market));
		this.messageDot = ((ImageView) findViewById(R.id.iv_message_dot));
		this.guidePager = ((ViewPager) findViewById(R.id.quick_guide_pages));
		this.guideIndicator = ((CirclePageIndicator) findViewById(R.id.quick_guide_indicator));
	}

	private void initListeners() {
		// Registers this activity in the static listener list of the push receiver; onDestroy
		// removes it again.
		PushGeTuiReceiver.listeners.add(this);
		this.tabRecommendButton.setOnClickListener(this);
		this.tabCategoryButton.setOnClickListener(this);
		this.tabHallButton.setOnClickListener(this);
		this.tabCommunityButton.setOnClickListener(this);
		this.tabMarketButton.setOnClickListener(this);
	}

	/**
	 * Static, so it can be called from outside this class. It builds both sliding menus and caches
	 * four views of the right menu in static fields for showNotificationInfo. Calling it again
	 * replaces all of them.
	 */
	public static void initMenu(Activity activity) {
		mLeftDrawerView = new WidgetLeftMenuController(activity);
		left_side_drawer = mLeftDrawerView.createSlidingMenu();
		rightSideMenu = new RightMenuController(activity).createSlidingMenu();

		signInScoreText = (TextView) rightSideMenu.findViewById(R.id.sign_in_score);
		offlineScoreText = (TextView) rightSideMenu.findViewById(R.id.offline_score);
		signInButton = (TextView) rightSideMenu.findViewById(R.id.daily_sign_textview);
		offlineSignInButton = (TextView) rightSideMenu.findViewById(R.id.offline_sign_textview);
	}

	private void initBackground() {
		// Uses the cached drawable when one exists and falls back to the bundled welcome
		// background, then asks the server for the start image.
		Drawable tempDrawable = LoadingImageCache.loadCachedDrawable(this);
		backgroundImage = ((ImageView) findViewById(R.id.iv_background));
		backgroundImage.setVisibility(View.VISIBLE);
		if (tempDrawable != null) {
			backgroundImage.setBackgroundDrawable(tempDrawable);
		} else {
			backgroundImage.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.garretix_welcome_bg));
		}
		requestAdvertisement();
	}

	private void requestAdvertisement() {
		StartImageTask startImageTask = new StartImageTask(2748);
		startImageTask.onPrepared(handler, null, 0, "get");
	}

	private void initData() {
		// The order matters here: the fragment manager must exist before switchTab(0), and
		// initGuidePages sets versionParts, which showNotificationInfo reads.
		this.fragmentManager = getSupportFragmentManager();
		switchTab(0);
		registerTaskReceiver();
		initGuidePages();
		reportAppRun();
		uploadInstalledApps();
		PushAgent.getInstance(this).enable();
		checkUpdate("System/update", CHECK_VERSION);
		noticeStore = NoticeStore.getInstance(this);
		locationManager = LocationManagerProxy.getInstance(this);
		// A location fix is requested only on first login; onLocationChanged then stores it as the
		// first-login position. Removing updates first avoids registering this listener twice.
		if (PreferenceStore.getInstance().isFirstLogin(context)) {
			locationManager.removeUpdates(this);
			locationManager.requestLocationData("lbs", -1, 15, this);
		}
		// RefreshTask runs once on a timer thread, 4000 ms after startup.
		Timer timer = new Timer();
		timer.schedule(new RefreshTask(this), 4000);
	}

	private void uploadInstalledApps() {
		GameListRequest GameListRequest = new GameListRequest("Game/getGameInstallOrUpdate", 290, this);
		// Nothing is sent when the helper returns null for the installed-app list.
		String installedApps = AppPackageHelper.getInstalledAppsJson(this);
		if (installedApps != null) {
			List<NameValuePair> appParams = new ArrayList<NameValuePair>();
			appParams.add(new BasicNameValuePair("installListInfo", installedApps));
			GameListRequest.onPrepared(handler, appParams, 290, "post");
		}
	}

	private void reportAppRun() {
		ActionRequest appRunRequest = new ActionRequest("System/appRun", 4625);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Reports the app start, carrying the push registration id as device_token.
		params.add(new BasicNameValuePair("device_token", UmengRegistrar.getRegistrationId(this)));
		appRunRequest.onPrepared(handler, params, 4625, "post");
	}

	private void registerTaskReceiver() {
		// Must be paired with unregisterReceiver in onDestroy. It listens for tab, download-count,
		// side-menu, registration, forced-logout and community-point broadcasts.
		taskReceiver = new MainActivity$TaskBoradcast(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.garretix.market.TAB_MarketActivity");
		filter.addAction("com.garretix.TAB_HALLActivity");
		filter.addAction("com.garretix.downNumber");
		filter.addAction("com.garretix.openSideMenu");
		filter.addAction("com.garretix.user.activities.RegisterActivity");
		filter.addAction("com.garretix.forcelogout");
		filter.addAction("com.garretix.commmunity_clear_point");
		filter.addAction("com.garretix.commmunity_point");
		registerReceiver(taskReceiver, filter);
	}

	@SuppressLint("InflateParams")
	private void initGuidePages() {
		versionParts = PathUtils.getVersionInfo(this).split("§");
		// The guide appears only when the version stored by UserPrefs.getFirst differs from
		// element 1 of the current version info. The shared preferences are cleared first, in the
		// same branch.
		if (!versionParts[1].equals(UserPrefs.getFirst(this))) {
			this.guideContainer = findViewById(R.id.fl_quick_guide);
			int width = getWindowManager().getDefaultDisplay().getWidth();
			// A width of 721 to 769 px gives a bottom padding of 10, and under 720 px gives 5. A
			// width of exactly 720 px, or 770 px and above, keeps the layout padding.
			if (width > 720 && width < 770) {
				guideIndicator.setPadding(0, 20, 0, 10);
			} else if (width < 720) {
				guideIndicator.setPadding(0, 20, 0, 5);
			}
			SharedPrefsCleaner.clearSharedPrefs(this);
			this.guideViews = new ArrayList<View>();
			for (int i = 0; i < guideImageIds.length; i++) {
				int resourceId = guideImageIds[i];
				View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.guide_page_item, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.iv_quick_guide);

				this.guideImageStream = getResources().openRawResource(resourceId);
				// The decode options are created once and reused. RGB_565 uses 2 bytes per pixel
				// instead of the 4 of ARGB_8888.
				if (decodeOptions == null) {
					decodeOptions = new BitmapFactory.Options();
					decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
					decodeOptions.inPurgeable = true;
					decodeOptions.inInputShareable = true;
				}
				guideBitmap = BitmapFactory.decodeStream(this.guideImageStream, null, decodeOptions);
				imageView.setImageBitmap(guideBitmap);
				view.setOnClickListener(new MenuClickListener(this));
				// Only the last page reacts to clicks, so the guide can be closed only from the
				// end.
				if (i == guideImageIds.length - 1) {
					view.setClickable(true);
				} else {
					view.setClickable(false);
				}
				guideViews.add(view);
			}
			guidePager.setAdapter(new TabPagerAdapter(this.guideViews));
			guideIndicator.setViewPager(guidePager);
			guideContainer.setVisibility(View.VISIBLE);
		}
	}

	final void requestNotification() {
		String uid = UserPrefs.getUid(this);
		// The uid and platform go in through addParam while onPrepared receives null params and
		// code 0; the constructor receives 369.
		NotificationRequest notificationRequest = new NotificationRequest(context, "System/notification", 369);
		notificationRequest.addParam(new BasicNameValuePair("uid", uid));
		notificationRequest.addParam(new BasicNameValuePair("platform", "0"));
		notificationRequest.onPrepared(handler, null, 0, "get");
	}

	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * toast.
	 */
	private long lastBackPressed = 0;

	private void exitOnDoubleBack() {
		// A second press within 2000 ms of the last one exits. Example: presses at t and t+1500
		// exit, while t+2500 shows the toast again and restarts the window. Exit cancels the
		// helper's notification, stops the download service, notifies analytics and kills the
		// process.
		if (System.currentTimeMillis() - lastBackPressed > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressed = System.currentTimeMillis();
		} else {
			AppPackageHelper.cancelNotification(AppPackageHelper.notificationId);
			PathUtils.stopDownloadService(this);
			com.umeng.analytics.MobclickAgent.onKillProcess(getApplicationContext());
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private void notifyUserSelect() {
		// Reuses one Intent and changes its action between sends, giving five broadcasts in a row.
		Intent intent = new Intent("TAB_RecommendActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_TaskActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_HALLActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_CommunityActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_MarketActivity.login_user_select");
		sendBroadcast(intent);
	}

	final void refreshScoreGold() {
		Intent intent = new Intent("com.garretix.refresh_score_gold");
		sendBroadcast(intent);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back closes an open left menu first, then an open right menu. Otherwise only the first
		// key-down (action 0, repeat 0) runs the double-back check. The key-up, and key events
		// other than back, go to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (left_side_drawer != null && left_side_drawer.isMenuShowing()) {
				left_side_drawer.showContent();
				return true;
			} else if (rightSideMenu != null && rightSideMenu.isMenuShowing()) {
				rightSideMenu.showContent();
				return true;
			} else if (event.getAction() == 0 && event.getRepeatCount() == 0) {
				exitOnDoubleBack();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	public SlidingMenu getLeft_side_drawer() {
		return left_side_drawer;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode. Result 10 restarts location updates at a 1000
		// ms interval and keeps the scanned string for the check in onLocationChanged.
		switch (resultCode) {
		case 10:
			locationManager.removeUpdates(this);
			locationManager.requestLocationData("lbs", 1000, 15, this);
			qrResult = data.getExtras().getString("qrStr");
			break;
		case CHECK_VERSION:
			// The CHECK_VERSION value is reused here as a result code. It reloads the avatar with
			// a random query suffix, so the URL differs each time, refreshes the nickname, and
			// tells the tabs the user changed.
			ImageView avatar_photo = (ImageView) left_side_drawer.findViewById(R.id.photo_imageview);
			ImageLoader.getInstance().displayImage(
					UserPrefs.getAvatar(this) + ActivityStack.formatAvatarPath(UserPrefs.getUid(this)) + "?" + Math.random() * 1000,
					avatar_photo, BaseApplication.userInfoPhoto);

			String ivUserNickName = UserPrefs.getNickName(getApplicationContext());
			TextView user_name = (TextView) left_side_drawer.findViewById(R.id.name_textview);
			user_name.setText(ivUserNickName);
			notifyUserSelect();
			break;
		// 二维码识别
		case 4096:
			String[] token;
			scanResult = data.getStringExtra("qrStr");
			// Example: "abctype=1" splits into "abc" and "1", so code 393 is used with token
			// "abc", while "abctype=2" gives code 409. When indexOf is 0 or -1, meaning "type=" is
			// at the start or absent, the whole string is sent with code 393 and without the
			// network check.
			token = scanResult.split("type=");
			if (scanResult.indexOf("type=") > 0) {
				qrToken = token[0];
				if ("1".equals(token[1])) {
					if (DeviceInfo.isNetworkAvailable(this)) {
						CommonRequest scanQrCodeRequest = new CommonRequest("User/scanQrCode");
						List<NameValuePair> scanQrCodeParams = new ArrayList<NameValuePair>();
						scanQrCodeParams.add(new BasicNameValuePair("token", qrToken));
						scanQrCodeRequest.onPrepared(handler, scanQrCodeParams, scanTypeOneCode, "post");
					} else {
						Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
					}

				} else {
					if (DeviceInfo.isNetworkAvailable(this)) {
						CommonRequest scanQrCodeRequest = new CommonRequest("User/scanQrCode");
						List<NameValuePair> scanQrCodeParams = new ArrayList<NameValuePair>();
						scanQrCodeParams.add(new BasicNameValuePair("token", qrToken));
						scanQrCodeRequest.onPrepared(handler, scanQrCodeParams, scanTypeTwoCode, "post");
					} else {
						Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
					}

				}
			} else {
				CommonRequest scanQrCodeRequest = new CommonRequest("User/scanQrCode");
				List<NameValuePair> scanQrCodeParams = new ArrayList<NameValuePair>();
				scanQrCodeParams.add(new BasicNameValuePair("token", scanResult));
				scanQrCodeRequest.onPrepared(handler, scanQrCodeParams, scanTypeOneCode, "post");
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_recommend:
			switchTab(0);
			break;
		case R.id.tab_category:
			switchTab(1);
			break;

		case R.id.tab_hall:
			switchTab(2);
			break;
		case R.id.tab_community:
			switchTab(3);
			break;
		case R.id.tab_market:
			switchTab(4);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		// The init steps run in this order because initListeners needs the views from bindViews
		// and initPush needs the context set above.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_activity);
		context = this;
		BaseApplication.setInstance(this);
		bindViews();
		initListeners();
		initBackground();
		initPush();
		initData();
	}

	protected void onDestroy() {
		// Closing the reporter and removing location updates sit inside the try so an exception
		// there cannot skip unregistering the receiver and removing the push listener below.
		PushManager.getInstance().stopService(context);
		try {
			StatsReporter.getInstance(this).close();
			locationManager.removeUpdates(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		unregisterReceiver(taskReceiver);
		PushGeTuiReceiver.listeners.remove(this);
		if (mLeftDrawerView != null)
			mLeftDrawerView.release(this);
		super.onDestroy();
	}

	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// On first login the fix is saved as the first-login position and any pending check-in is
		// cleared. No check-in is then evaluated for this fix.
		if (PreferenceStore.getInstance().isFirstLogin(context)) {
			PreferenceStore.getInstance().setFirstLoginLongitude(context, location.getLongitude() + "");
			PreferenceStore.getInstance().setFirstLoginLatitude(context, location.getLatitude() + "");
			qrResult = null;
		}
		if (qrResult != null && !"".equals(qrResult)) {
			// Fewer than four "#"-separated parts marks the code as invalid and stops updates.
			// Parts 1 to 3 are parsed as doubles, so non-numeric values throw.
			String[] qrString = qrResult.split("#");
			// 二维码内容: qr#经度#纬度#有效距离
			if (qrString.length < 4) {
				locationManager.removeUpdates(this);
				Toast.makeText(this, "此二维码无效,请联系星乐汇店员", Toast.LENGTH_LONG).show();
				return;
			}
			double longitude = Double.parseDouble(qrString[1]);
			double latitude = Double.parseDouble(qrString[2]);
			double distance = Double.parseDouble(qrString[3]);
			if (location != null) {
				// A latitude of exactly 0 is treated as no real fix: a toast is shown, updates
				// keep running, and the loading dialog stays open.
				if (location.getLatitude() == 0) {
					Toast.makeText(this, "请检查您当前是否开启了定位功能", Toast.LENGTH_LONG).show();
				} else {
					DialogUtils.dismissDialog(loadingDialog);
					locationManager.removeUpdates(this);
					double betweenDis = distanceBetween(longitude, latitude, location.getLongitude(), location.getLatitude());
					// Check-in is sent, with the code's first part as "qr" and request code 291,
					// only when the computed distance in meters is below the radius in the code.
					if (betweenDis < distance) {
						ScoreRequest offlineRequest = new ScoreRequest("Task/receiveQrTask");
						List<NameValuePair> offlineParams = new ArrayList<NameValuePair>();
						offlineParams.add(new BasicNameValuePair("qr", qrString[0]));
						offlineRequest.onPrepared(handler, offlineParams, 291, "post");

					} else {
						Toast.makeText(this, "请到星乐汇店内签到!", Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// A null location restarts updates at a 3000 ms interval and keeps qrResult for
				// the next fix.
				locationManager.removeUpdates(this);
				locationManager.requestLocationData("lbs", 3000, 15, this);
			}
		}
	}

	public void onNewMessage(String toType, int messageCount) {
		// Called through the push receiver's listener list; the count is ignored and only the dot
		// is shown.
		messageDot.setVisibility(View.VISIBLE);
	}

	protected void onPause() {
		super.onPause();
	}

	public void onProviderDisabled(String provider) {
		
	}

	public void onProviderEnabled(String provider) {
		
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
