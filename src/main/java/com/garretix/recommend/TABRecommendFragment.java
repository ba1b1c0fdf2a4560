/*
 * Builds the recommend tab. It inflates the layout, gets the HallController, registers
 * UpdateReceiver for three broadcast actions, loads the user's avatar and starts the marquee. It
 * then wires the side-menu, my-games and search listeners and gives the game list and loading
 * image to the controller. Fields such as manager and context are package-private so the click
 * listeners in this package can read them. The receiver is registered in onCreateView and
 * unregistered in onDestroyView on the same controller context, so each view creation is paired
 * with one removal.
 */
package com.garretix.recommend;

import com.garretix.R;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.request.PreferenceStore;
import com.garretix.util.UserPrefs;
import com.garretix.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TABRecommendFragment extends Fragment {

	HallController manager;
	Context context;
	private PullToRefreshListView gameListView;
	private ImageView loadingView;
	private UpdateReceiver userReceiver;
	private View rootView;
	ImageView avatarImage;
	private ImageView myGameButton;
	private ImageView searchButton;
	private TextView sideMenuText;
	TextView subtitleView;

	View marqueeContainer;
	private AutoMoveTextView marqueeView;
	private Button marqueeButton;

	
	private EditText searchEdit;
	
	private void initMarquee() {
		marqueeContainer = rootView.findViewById(R.id.marquee_ll);
		// A non-empty published marquee text scrolls at 1 pixel per frame; an empty or missing one
		// hides the whole marquee container.
		String showMarqueeStr = PreferenceStore
				.getInstance().getPublishMarquee(context);
		if(!TextUtils.isEmpty(showMarqueeStr)){
			marqueeView =  (AutoMoveTextView) rootView
					.findViewById(R.id.marquee_message);
			marqueeButton =  (Button) rootView.findViewById(R.id.marquee_button);
			marqueeButton.setOnClickListener(new HideClickListener(this));
			// startMarquee has to run before startScroll, since onDraw uses the paint it sets. The
			// view here is freshly inflated with width 0, so the window's display width is used.
			marqueeView.startMarquee(getActivity().getWindowManager(),
					showMarqueeStr, 1.0f);
			marqueeView.startScroll();
		}else{
			marqueeContainer.setVisibility(View.GONE);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_tab_recommend_main,
				container, false);
		context = this.getActivity();
		this.manager = HallController.getInstance(context, inflater, this);
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);

		this.userReceiver = new UpdateReceiver(this);

		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.garretix.downNumber");
		mFilter.addAction("TAB_RecommendActivity.login_user_select");
		mFilter.addAction("TAB_RecommendActivity.loginout_user_select");
		manager.getContext().registerReceiver(this.userReceiver, mFilter);

		avatarImage = (ImageView) rootView.findViewById(R.id.banner_iv);
		// The avatar image loads only when the stored uid is not "0".
		if (!UserPrefs.getUid(context).equals("0")) {
			// random query parameter avoids a cached image
			ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(context) + ActivityStack.formatAvatarPath(UserPrefs.getUid(context))
					+ "?" + Math.random() * 1000, avatarImage,
					BaseApplication.avatarOptions);
		}
		// The avatar click listener is set whether or not an image was loaded.
		avatarImage.setOnClickListener(new SideMenuClickListener(this));

		initMarquee();
		
		sideMenuText = (TextView) rootView.findViewById(R.id.side_menu_tv);
		sideMenuText.setOnClickListener(new SideMenuOpenListener(this));
		myGameButton = (ImageView) rootView
				.findViewById(R.id.my_game_download_btn);
		myGameButton.setOnClickListener(new MyGameClickListener(this));
		
		subtitleView = (TextView) rootView.findViewById(R.id.tv_sub_title);
		searchEdit = (EditText) rootView.findViewById(R.id.search_et);
		searchButton = (ImageView) rootView.findViewById(R.id.search_iv);
		searchButton.setOnClickListener(new SearchOpenListener(this));
		// Because the box is not focusable, it takes no typing here and a tap goes to
		// SearchEntryListener.
		searchEdit.setFocusable(false);
		searchEdit.setOnClickListener(new SearchEntryListener(this));
		gameListView = (PullToRefreshListView) rootView
				.findViewById(R.id.gridview);
		loadingView = (ImageView) rootView
				.findViewById(R.id.iv_fragment_loading);

		// The controller is initialised only when it has no remote service yet. setViews runs on
		// every view creation, so the controller works with the current list and loading image.
		if (this.manager.getRemoteService() == null) {
			this.manager.init();
		} 
		this.manager.setViews(gameListView, loadingView);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		manager.getContext().unregisterReceiver(this.userReceiver);
		super.onDestroyView();
	}

	public ImageView getAvatarImage() {
		return this.avatarImage;
	}


}
