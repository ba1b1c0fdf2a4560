/*
 * Builds the hall tab. It shows the avatar when the stored uid isn't "0" and listens for login and
 * logout broadcasts through LoginSelectReceiver. The shared HallController builds the four list
 * pages, the download service link and the pager adapter. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, so the two stay paired.
 */
package com.garretix.hall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.UserPrefs;
import com.garretix.widget.viewpagerindicator.TabPageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Hall tab: four ranking lists (rising, online, single-player, downloads) in a pager.
 */
public class TABHALLFragment extends Fragment {
	Context context;
	ImageView userCenterIcon;
	private View rootView;
	private HallController controller;
	private LoginSelectReceiver loginReceiver = new LoginSelectReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_activity_hall, container, false);
		context = getActivity();
		userCenterIcon = (ImageView) rootView.findViewById(R.id.selfselect);
		if (!UserPrefs.getUid(context).equals("0")) {
			// The random query value makes the URL differ each time, so the image loader fetches
			// the avatar again rather than serving a cached copy.
			ImageLoader.getInstance().displayImage(
					UserPrefs.getAvatar(context) + ActivityStack.formatAvatarPath(UserPrefs.getUid(context)) + "?"
							+ Math.random() * 1000, userCenterIcon, BaseApplication.avatarOptions);
		}
		userCenterIcon.setOnClickListener(new SideMenuClickListener(this));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("TAB_HALLActivity.login_user_select");
		intentFilter.addAction("TAB_HALLActivity.loginout_user_select");
		// Registered and later unregistered through the same context field, so context must not
		// change between onCreateView and onDestroyView.
		context.registerReceiver(loginReceiver, intentFilter);

		// The fragment is passed in too, so the controller can call back into this fragment.
		controller = HallController.getInstance(context, this);
		// The pages are set up before getPagerAdapter, which keeps them in this order.
		controller.initSecondPage(inflater.inflate(R.layout.game_pull_view, null));
		controller.initFirstPage(inflater.inflate(R.layout.game_pull_view, null));
		controller.initThirdPage(inflater.inflate(R.layout.game_pull_view, null));
		controller.initFourthPage(inflater.inflate(R.layout.game_pull_view, null));
		// The download connection is set up only when the controller has no service yet, so a
		// recreated view reuses the existing one.
		if (controller.getDownloadService() == null) {
			controller.initDownloads();
		}
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewpager);
		pager.setAdapter(controller.getPagerAdapter());
		((TabPageIndicator) rootView.findViewById(R.id.indicator)).setViewPager(pager);

		ImageView reloadImage = (ImageView) rootView.findViewById(R.id.imag_retry);
		// The retry image shows only when there is no network at creation time; tapping it runs
		// the controller's reloadClickListener.
		reloadImage.setVisibility(DeviceInfo.isNetworkAvailable(context) ? View.GONE : View.VISIBLE);
		reloadImage.setOnClickListener(controller.reloadClickListener);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		context.unregisterReceiver(loginReceiver);
		super.onDestroyView();
	}

	public ImageView getAvatarView() {
		return userCenterIcon;
	}
}
