/*
 * Shows the "我的游戏" screen: three pager tabs filled by a shared DownloadController, plus an SD card
 * usage bar. onCreate gets the controller, binding its service if needed, wires the click
 * listeners, registers TabCountUpdater to relabel the tabs, and builds the pager. The
 * package-private fields are read and changed by the listeners in this package, so they act as
 * shared state. onDestroy undoes the receiver registration made during setup.
 */
package com.garretix.hall.downloadView;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.util.DeviceInfo;
import com.garretix.widget.SdCardProgressBar;
import com.garretix.widget.TabPagerAdapter;
import com.garretix.widget.viewpagerindicator.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 我的游戏Activity（下载、管理、安装的游戏
 * 
 */
public class MyGameActivity extends Activity {

	private ViewPager viewPager;
	private LayoutInflater inflater;
	private View downloadPageView;
	/**
	 * Package-private because PageChangeListener passes it back to initDownloadTab when the second
	 * tab is shown.
	 */
	View updatePageView;
	private View managePageView;
	private PageChangeListener pageChangeListener;
	private Context context;
	private ImageView backButton;
	private TextView titleText;
	/**
	 * EditToggleClickListener reads the label text as state: "编辑", "取消" or "全部更新".
	 */
	TextView editButton;
	TextView selectAllButton;
	private TextView manageButton;
	TabPageIndicator tabIndicator;
	TabPagerAdapter adapter;
	DownloadController downloadManager;
	SdCardProgressBar sdCardProgressBar;
	LinearLayout bottomBar;
	/**
	 * Last positive update count reported through TabCountUpdater. The third tab shows the edit
	 * button only while this is above zero.
	 */
	int updatableCount = 0;

	private void initViews() {
		context = this;
		downloadManager = DownloadController.getInstance(context);
		// The service is bound only when the controller has none yet.
		if (downloadManager.getService() == null) {
			downloadManager.bindService();
		}
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sdCardProgressBar = (SdCardProgressBar) findViewById(R.id.sd_card_progress);
		editButton = (TextView) findViewById(R.id.edit);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (ImageView) findViewById(R.id.login_back_view);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		selectAllButton = (TextView) findViewById(R.id.select_all);
		manageButton = (TextView) findViewById(R.id.delete_cache_btn);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.getBackground().setAlpha(100);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Paired with unregisterInstalledReceiver in onDestroy.
		downloadManager.registerInstalledReceiver();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, as the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hall_myapp);

		initViews();

		if (DeviceInfo.isSdCardMounted()) {
			try {
				double sdCount = DeviceInfo.getSdTotalGb();
				double remain = DeviceInfo.getSdAvailableGb();
				double used = sdCount - remain;
				// Percentage of used space. For example, 16 GB total and 4 GB free give 12 / 16 *
				// 100 = 75.0.
				double div = used / sdCount * 100;
				// US symbols guarantee a "." separator, which the truncation below searches for.
				DecimalFormat df = new DecimalFormat("#####0.00",
						new DecimalFormatSymbols(Locale.US));
				String currentPercent = df.format(div);
				// Keeps the integer part, so "75.00" becomes "75". Text without "." makes indexOf
				// return -1 and substring throw, which the handler below turns into a hidden bar.
				currentPercent = currentPercent.substring(0,
						currentPercent.indexOf("."));
				int currentProcess = Integer.parseInt(currentPercent);
				// Above 90 percent the bar gets the warning drawable. It is given the old
				// drawable's bounds so it draws in the same area.
				if (currentProcess > 90) {
					Resources resources = this.getResources();
					Drawable progressDrawable = resources
							.getDrawable(R.drawable.bg_progress_bar_warn);
					progressDrawable.setBounds(sdCardProgressBar
							.getProgressDrawable().getBounds());
					sdCardProgressBar.setProgressDrawable(progressDrawable);
				}
				sdCardProgressBar.setProgress(currentProcess);
			} catch (NumberFormatException e) {
				sdCardProgressBar.setVisibility(View.GONE);
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				sdCardProgressBar.setVisibility(View.GONE);
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				sdCardProgressBar.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			sdCardProgressBar.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new BackClickListener(this));

		titleText.setText("我的游戏");
		editButton.setOnClickListener(new EditToggleClickListener(this));

		selectAllButton.setOnClickListener(new SelectAllClickListener(this));

		manageButton.setOnClickListener(new ManageClickListener(this));

		TabCountUpdater callback = new TabCountUpdater(this);
		// Set before the adapter exists. TabCountUpdater drops counts until the adapter is
		// assigned below.
		downloadManager.setCallback(callback);

		downloadPageView = inflater.inflate(R.layout.download_manage_tab, null);
		updatePageView = inflater.inflate(R.layout.download_manage_tab, null);
		managePageView = inflater.inflate(R.layout.download_manage_tab, null);

		// This order fixes the pages as installed, downloads and updates, matching the tab titles
		// TabCountUpdater builds.
		downloadManager.initInstalledTab(downloadPageView);
		downloadManager.initDownloadTab(updatePageView);
		downloadManager.initUpdateTab(managePageView);

		adapter = downloadManager.getTabAdapter();

		viewPager.setAdapter(adapter);
		viewPager.setSoundEffectsEnabled(false);

		pageChangeListener = new PageChangeListener(this);
		tabIndicator.setViewPager(viewPager, pageChangeListener);

		// This is the same mode pair EditToggleClickListener sends on cancel, so the screen starts
		// in the state a cancelled edit leaves.
		downloadManager.onModeChanged(1);
		downloadManager.onModeChanged(3);

		// Called after the adapter is assigned, so counts it leads TabCountUpdater to receive pass
		// that listener's adapter check.
		downloadManager.refreshCounts();
	}

	@Override
	public void onDestroy() {
		// Stops listening and removes the receiver registered in initViews before the fields are
		// cleared.
		if (downloadManager != null) {
			downloadManager.stopListening();
			downloadManager.unregisterInstalledReceiver();
		}
		downloadManager = null;
		context = null;

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name matches the one passed to onPageStart in onResume.
		MobclickAgent.onPageEnd("我的游戏");
		MobclickAgent.onPause(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的游戏");
		MobclickAgent.onResume(context);
	}

}
