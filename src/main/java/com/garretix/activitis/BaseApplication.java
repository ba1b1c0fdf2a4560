/*
 * Runs once per process start, before any screen. It initialises the shared ImageLoader singleton,
 * builds the static display options the adapters read, records the screen size in pixels, installs
 * the crash handler and registers the push message and notification-click handlers. Every static
 * here is set in onCreate, so code that reads one before the application is created sees null or
 * zero.
 */
package com.garretix.activitis;

import android.app.Application;
import android.content.Context;

import com.garretix.R;
import com.garretix.util.CrashHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

/**
 * The manifest's Application: sets up the image loader, the crash handler and the push handlers,
 * and holds the display options and screen size the screens share.
 */
public class BaseApplication extends Application {

	/**
	 * Set to the application itself in onCreate; null until then.
	 */
	private static Context instance;

	public static int screenWidth;
	public static int screenHeight;

	public static DisplayImageOptions options;
	public static DisplayImageOptions avatarOptions;
	public static DisplayImageOptions taskDetailDefaultImg;
	public static DisplayImageOptions userInfoPhoto;
	public static DisplayImageOptions giftDetail;
	public static DisplayImageOptions gameDetail;
	public static DisplayImageOptions communityDefaultImg;
	public static DisplayImageOptions recommendTopicImg;
	public static DisplayImageOptions qrDefaultImg;
	public static DisplayImageOptions cardDefaultImg;

	public static Context getInstance() {
		return instance;
	}

	public static void setInstance(Context context) {
		instance = context;
	}

	/**
	 * One placeholder drawable serves for loading, for an empty URI and for failure alike, and
	 * images are cached both in memory and on disk.
	 */
	private static DisplayImageOptions buildOptions(int defaultImage) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setInstance(this);
		// ImageLoader must be initialised before any displayImage call, which is why this comes
		// first.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		options = buildOptions(R.drawable.morentu);
		avatarOptions = buildOptions(R.drawable.left_default_photo);
		taskDetailDefaultImg = buildOptions(R.drawable.morentu);
		userInfoPhoto = buildOptions(R.drawable.left_default_photo);
		giftDetail = buildOptions(R.drawable.morentu);
		gameDetail = buildOptions(R.drawable.morentud);
		communityDefaultImg = buildOptions(R.drawable.morentud);
		recommendTopicImg = buildOptions(R.drawable.morentud);
		qrDefaultImg = buildOptions(R.drawable.morentu);
		cardDefaultImg = buildOptions(R.drawable.morentud);

		// Read once here from the display metrics at start-up, in pixels.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		CrashHandler.getInstance().init(this);

		// Both handlers get the application as context, so they outlive any single screen.
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.setMessageHandler(new UmengCustomMessageHandler(this));
		pushAgent.setNotificationClickHandler(new NotificationClickHandler(this));
	}
}
