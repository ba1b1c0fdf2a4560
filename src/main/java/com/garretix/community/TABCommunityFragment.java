/*
 * Builds the community tab: a pull-to-refresh post list whose header holds three recommended-user
 * cards, a new-message button, a filter button and a campaign banner, plus a channel selector in
 * the title bar. onCreateView wires the views, registers a broadcast receiver and adds itself as a
 * push listener, then refreshData fires the topic-index, channel-list and recommended-friend
 * requests. Every request reports to the one shared handler and carries its own numeric code. Most
 * actions check the stored uid first and treat a uid of "0" as logged out, sending the user to
 * LoginActivity or a login popup.
 */
package com.garretix.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.hall.CampaignWebViewActivity;
import com.garretix.network.RequestCallback;
import com.garretix.message.MessageCenterActivity;
import com.garretix.request.PostListTask;
import com.garretix.request.MyChannelRequest;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.PreferenceStore;
import com.garretix.request.RecommendFriendRequest;
import com.garretix.net.SimpleRequest;
import com.garretix.pojo.CampaignInfo;
import com.garretix.pojo.InvitationInfo;
import com.garretix.pojo.MyChannelInfo;
import com.garretix.pojo.RecommendFriendDTO;
import com.garretix.server.PushGeTuiReceiver;
import com.garretix.server.PushMessageListener;
import com.garretix.user.activities.LoginActivity;
import com.garretix.util.ActivityStack;
import com.garretix.util.DensityUtil;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.StringUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The fragment is its own click listener for every header and title-bar view, and also serves as
 * the praise, report and push-message callback.
 */
public class TABCommunityFragment extends Fragment implements OnClickListener,
		PraiseChangeListener, ReportCallback, PushMessageListener {
	Context context;
	private View rootView;
	ImageButton menuButton;
	private ImageView unreadDot;
	private ImageView inviteView;
	PullToRefreshListView refreshList;
	private ImageView networkErrorView;
	ListView listView;
	View bannerView;
	private ImageView bannerCloseButton;
	private ImageView firstUserAvatar;
	private TextView firstUserName;
	private TextView firstUserType;
	Button firstFollowButton;
	private ImageView secondUserAvatar;
	private TextView secondUserName;
	private TextView secondUserType;
	Button secondFollowButton;
	private ImageView thirdUserAvatar;
	private TextView thirdUserName;
	private TextView thirdUserType;
	Button thirdFollowButton;
	private TextView reloadText;
	TextView allPostsTab;
	private Button messageButton;
	private Button filterButton;
	TextView channelSelector;
	ImageView campaignBanner;
	/**
	 * Request code shared by every LoginActivity launch from this fragment.
	 */
	private final int loginRequestCode = 289;
	PopupWindow popupWindow;
	private ListView popupListView;
	private Button manageChannelsButton;
	private SelectableTextAdapter popupAdapter;
	LoadingDialog loadingDialog;
	InvitationAdapter helper;
	String sortOrder = "down";
	/**
	 * Row passed to showPopup as checked when the all/follow filter popup opens.
	 */
	int filterIndex;
	List<CampaignInfo> campaigns;
	/**
	 * Paging state starts at page 1. These fields are package-visible, so helpers built with this
	 * fragment can read and change them.
	 */
	int pageNumber = 1;
	List<RecommendFriendDTO> recommendFriends;
	String channelId;
	String channelTitle;
	List<MyChannelInfo> myChannels;
	String selectedUserId = "0";
	/**
	 * Checked row index handed to showPopup for the channel popup.
	 */
	int selectedChannel;
	/**
	 * One-based card number, 1 to 3, of the last follow request. It is not an index into
	 * recommendFriends.
	 */
	int pendingPosition;
	/**
	 * Backs onPraiseChanged and complainPost by position. refreshData replaces it with an empty
	 * list, so a position callback that arrives before the list is refilled throws
	 * IndexOutOfBoundsException.
	 */
	List<InvitationInfo> invitations;
	@SuppressLint("HandlerLeak")
	private Handler handler = new CommunityHandler(this);
	/**
	 * Registered through context in registerReceivers and unregistered in onDestroyView. The two
	 * calls must stay paired.
	 */
	private BroadcastReceiver loginReceiver = new CommunityReceiver(this);

	/**
	 * Must run before initHeaderView: setClickListeners attaches to networkErrorView, and the
	 * header goes onto refreshList's inner list.
	 */
	private void initViews() {
		menuButton = (ImageButton) rootView
				.findViewById(R.id.menu_button);
		unreadDot = (ImageView) rootView
				.findViewById(R.id.message_unread_dot);
		channelSelector = (TextView) rootView.findViewById(R.id.channel_selector);
		inviteView = (ImageView) rootView.findViewById(R.id.invite2drawro);
		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.topic_list);
		networkErrorView = (ImageView) rootView.findViewById(R.id.network_error);
	}

	/**
	 * Uses the stored unread count rather than a pushed one, so the indicators match whatever was
	 * last saved for this uid.
	 */
	private void refreshData() {
		int newMessageCount = PreferenceStore.getInstance().getNewMessageCount(
				context, UserPrefs.getUid(context));

		// A count of zero or less hides both the button and the dot. A positive count shows the
		// number in the button text.
		if (newMessageCount > 0) {
			messageButton.setVisibility(View.VISIBLE);
			unreadDot.setVisibility(View.VISIBLE);
			messageButton.setText("您有" + newMessageCount + "条新的消息");
		} else {
			messageButton.setVisibility(View.GONE);
			unreadDot.setVisibility(View.GONE);
		}

		// Each refresh starts from an empty post list.
		invitations = new ArrayList<InvitationInfo>();

		if (!UserPrefs.getUid(context).equals("0")) {
			// the random query parameter keeps the image loader from serving a cached avatar
			ImageLoader.getInstance()
					.displayImage(UserPrefs.getAvatar(context)
							+ ActivityStack.formatAvatarPath(UserPrefs.getUid(context)) + "?"
							+ Math.random() * 1000, menuButton,
							BaseApplication.avatarOptions);
		}

		// This only toggles visibility. The three requests below are sent even when no network is
		// reported.
		if (DeviceInfo.isNetworkAvailable(context)) {
			refreshList.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
		} else {
			refreshList.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
		}
		loadTopicIndex();
		loadChannels();
		loadRecommendedFriends();
	}

	@SuppressLint("InflateParams")
	private void initHeaderView() {
		View headerView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.topic_list_header, null);
		bannerView = headerView.findViewById(R.id.recommend_friends);
		bannerCloseButton = (ImageView) headerView
				.findViewById(R.id.recommend_close_button);
		firstUserAvatar = (ImageView) headerView.findViewById(R.id.avatar_one);
		firstUserName = (TextView) headerView.findViewById(R.id.nickname_one);

		firstUserType = (TextView) headerView.findViewById(R.id.type_one);
		firstFollowButton = (Button) headerView.findViewById(R.id.follow_one);
		secondUserAvatar = (ImageView) headerView.findViewById(R.id.avatar_two);
		secondUserName = (TextView) headerView.findViewById(R.id.nickname_two);

		secondUserType = (TextView) headerView.findViewById(R.id.type_two);
		secondFollowButton = (Button) headerView.findViewById(R.id.follow_two);
		thirdUserAvatar = (ImageView) headerView.findViewById(R.id.avatar_three);
		thirdUserName = (TextView) headerView.findViewById(R.id.nickname_three);
		thirdUserType = (TextView) headerView.findViewById(R.id.type_three);
		thirdFollowButton = (Button) headerView.findViewById(R.id.follow_three);
		reloadText = (TextView) headerView.findViewById(R.id.re_try);
		allPostsTab = (TextView) headerView.findViewById(R.id.post_type);
		messageButton = (Button) headerView.findViewById(R.id.msg_unread);
		allPostsTab.setText("全部帖子");
		filterButton = (Button) headerView.findViewById(R.id.all_topics);
		campaignBanner = (ImageView) headerView.findViewById(R.id.post_banner);
		setClickListeners();
		// The header must go on the inner refreshable ListView, not on the pull-to-refresh
		// wrapper.
		listView = refreshList.getRefreshableView();
		listView.addHeaderView(headerView);
		listView.setDividerHeight(2);
	}

	/**
	 * Shows a progress dialog kept in loadingDialog, then requests page 1 with up to 99 of the
	 * user's channels. More than 99 channels are never fetched here.
	 */
	final void loadChannels() {
		String uid = UserPrefs.getUid(context);
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
				"正在获取", false, true);
		MyChannelRequest request = new MyChannelRequest(
				"Forum/Channel/listsByUserChannel",
				386, context);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("rows", "99"));
		params.add(new BasicNameValuePair("uid", uid));
		request.onPrepared(handler, params,
				386, "get");
	}

	/**
	 * Sends only the platform value "0", the same value loadTopicIndex sends, and no uid.
	 */
	final void loadRecommendedFriends() {
		RequestCallback callback = new RecommendFriendRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "0"));
		callback.onPrepared(handler, params, 388,
				"get");
	}

	/**
	 * Requires at least three entries in recommendFriends. Indexes 0 to 2 fill the first, second
	 * and third cards; a shorter list throws IndexOutOfBoundsException.
	 */
	final void bindRecommendFriends() {
		String uid = recommendFriends.get(0).getUid();
		// Uses the same random query suffix as the user's own avatar in refreshData, so every
		// binding requests a new URL.
		ImageLoader.getInstance()
				.displayImage(UserPrefs.getAvatar(context)
						+ ActivityStack.formatAvatarPath(uid)
						+ "?"
						+ Math.random() * 1000, firstUserAvatar,
						BaseApplication.avatarOptions);
		firstUserName.setText(StringUtils.truncateName(recommendFriends.get(0)
				.getNickname()));
		showUserTypeTag(recommendFriends.get(0).getUser_type(), firstUserType);
		uid = recommendFriends.get(1).getUid();
		ImageLoader.getInstance()
				.displayImage(UserPrefs.getAvatar(context)
						+ ActivityStack.formatAvatarPath(uid)
						+ "?"
						+ Math.random() * 1000, secondUserAvatar,
						BaseApplication.avatarOptions);
		secondUserName.setText(StringUtils.truncateName(recommendFriends.get(1)
				.getNickname()));
		showUserTypeTag(recommendFriends.get(1).getUser_type(), secondUserType);
		uid = recommendFriends.get(2).getUid();
		ImageLoader.getInstance()
				.displayImage(UserPrefs.getAvatar(context)
						+ ActivityStack.formatAvatarPath(uid)
						+ "?"
						+ Math.random() * 1000, thirdUserAvatar,
						BaseApplication.avatarOptions);
		thirdUserName.setText(StringUtils.truncateName(recommendFriends.get(2)
				.getNickname()));
		showUserTypeTag(recommendFriends.get(2).getUser_type(), thirdUserType);
	}

	/**
	 * Covers the header views plus networkErrorView. The title-bar views are wired later, in
	 * registerListeners.
	 */
	private void setClickListeners() {
		bannerCloseButton.setOnClickListener(this);
		firstFollowButton.setOnClickListener(this);
		secondFollowButton.setOnClickListener(this);
		thirdFollowButton.setOnClickListener(this);
		firstUserAvatar.setOnClickListener(this);
		secondUserAvatar.setOnClickListener(this);
		thirdUserAvatar.setOnClickListener(this);
		reloadText.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		networkErrorView.setOnClickListener(this);
		campaignBanner.setOnClickListener(this);
		messageButton.setOnClickListener(this);
	}

	/**
	 * Adds this fragment to the static PushGeTuiReceiver.listeners list. onDestroyView removes it;
	 * without that removal the list would keep the destroyed fragment alive.
	 */
	private void registerListeners() {
		PushGeTuiReceiver.listeners.add(this);
		menuButton.setOnClickListener(this);
		channelSelector.setOnClickListener(this);
		inviteView.setOnClickListener(this);
		refreshList.setOnRefreshListener(new CommunityRefreshListener(this));
	}

	private void loadTopicIndex() {
		SimpleRequest request = new SimpleRequest("Topic/topicIndex");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "0"));
		request.onPrepared(handler, params, 290, "get");
	}

	/**
	 * Returns all three follow buttons to the unfollowed label, colour and background together; no
	 * method resets a single card.
	 */
	final void resetFollowButtons() {
		firstFollowButton.setText("+关注");
		firstFollowButton.setTextColor(context.getResources().getColor(R.color.attention_friends));
		firstFollowButton.setBackgroundResource(R.drawable.background_blue);
		secondFollowButton.setText("+关注");
		secondFollowButton.setTextColor(context.getResources().getColor(R.color.attention_friends));
		secondFollowButton.setBackgroundResource(R.drawable.background_blue);
		thirdFollowButton.setText("+关注");
		thirdFollowButton.setTextColor(context.getResources().getColor(R.color.attention_friends));
		thirdFollowButton.setBackgroundResource(R.drawable.background_blue);
	}

	private void showChannelPopup(View anchor) {
		// With no cached channel list, the tap only triggers loadChannels and no popup opens until
		// the user taps again.
		if ("0".equals(UserPrefs.getUid(context))) {
			startActivityForResult(new Intent(context, LoginActivity.class), loginRequestCode);
		} else {
			if (myChannels != null) {
				List<String> titles = new ArrayList<String>();
				List<String> ids = new ArrayList<String>();
				// Titles and ids are built in parallel, so popup row i maps to ids.get(i).
				for (int i = 0; i < myChannels.size(); i++) {
					titles.add(myChannels.get(i).getTitle());
					ids.add(myChannels.get(i).getId());
				}
				showPopup(anchor, titles, ids, true, selectedChannel);
				return;
			}
			loadChannels();
		}
	}

	@SuppressLint("InflateParams")
	private void showPopup(View anchor, List<String> titles, List<String> ids,
			boolean withManageButton, int checkedIndex) {
		View contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_community, null);
		popupListView = (ListView) contentView.findViewById(R.id.pop_listview);
		manageChannelsButton = (Button) contentView.findViewById(R.id.btn_control);
		manageChannelsButton.setOnClickListener(this);
		if (withManageButton) {
			manageChannelsButton.setVisibility(View.VISIBLE);
		}
		popupAdapter = new SelectableTextAdapter(context, titles, checkedIndex);
		popupListView.setAdapter(popupAdapter);
		popupListView.setItemsCanFocus(false);
		popupListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// For the filter popup, ids is null, so the item listener receives no id list.
		popupListView.setOnItemClickListener(new FilterItemClickListener(this, titles, ids));
		createPopupWindow(titles, contentView, withManageButton);
		// The popup is already focusable from the constructor's final true. Background and
		// outside-touch dismissal are set afterwards.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// Example: an anchor at x=100 with width 300 and a 220-pixel popup gives x = 100 + (300 -
		// 220) / 2 = 140. The y position is the anchor's bottom edge raised by 16 pixels.
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// centered horizontally below the anchor
		popupWindow.showAtLocation(anchor, 0,
				location[0] + (anchor.getWidth() - popupWindow.getWidth()) / 2,
				location[1] + anchor.getHeight() - 16);
	}

	private void showUserTypeTag(RecommendFriendDTO.User_type userType,
			TextView textView) {
		// A null userType leaves the tag view exactly as it was. An empty title hides it.
		if (userType != null) {
			if (TextUtils.isEmpty(userType.getTitle())) {
				textView.setVisibility(View.GONE);
			} else {
				// The tone is stored without a leading "#", so one is prefixed before parsing. A
				// malformed tone makes Color.parseColor throw IllegalArgumentException.
				textView.setTextColor(Color.parseColor("#" + userType.getTone()));
				textView.setText(userType.getTitle());
				textView.setVisibility(View.VISIBLE);
				textView.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(1, 3,
						Color.parseColor("#" + userType.getTone()),
						context.getResources().getColor(R.color.transparent)));
			}
		}
	}

	private void openPersonalHomepage(String userId) {
		// Checks the viewer's own uid through getActivity(). A target uid of "0" gets a
		// blocked-user toast instead of the homepage.
		if (!"0".equals(UserPrefs.getUid(getActivity()))
				&& UserPrefs.getUid(getActivity()) != null) {
			if ("0".equals(userId)) {
				Toast.makeText(getActivity(), "该用户被封了", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
				intent.putExtra("send_invitation_user_id", userId);
				getActivity().startActivity(intent);
			}
		} else {
			LoginPopup.show(getActivity());
		}
	}

	/**
	 * Sends the follow request first, then records the card number 1 to 3 in pendingPosition.
	 */
	private void onFollowButtonClicked(String uid, int position) {
		if ("0".equals(UserPrefs.getUid(context))) {
			LoginPopup.show(context);
		} else {
			follow(uid);
			pendingPosition = position;
		}
	}

	private void praisePost(String type, String postId) {
		CreateIdRequest request = new CreateIdRequest("Forum/Post/postPraises", 408);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("post_id", postId));
		params.add(new BasicNameValuePair("type", type));
		request.onPrepared(handler, params, 408, "post");
	}

	/**
	 * Stores channelId first, so the invite button later passes the most recently loaded channel
	 * to SendInvitationActivity. A new progress dialog replaces the reference in loadingDialog.
	 */
	void loadChannelPosts(String page, String channelId, String type, int rows) {
		this.channelId = channelId;
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
				"正在获取", false, true);
		RequestCallback callback = new PostListTask(context);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("rows", String.valueOf(rows)));
		params.add(new BasicNameValuePair("channel_id", channelId));
		params.add(new BasicNameValuePair("type", type));
		callback.onPrepared(handler, params, 387, "get");
	}

	private void createPopupWindow(List<String> items, View contentView,
			boolean withManageButton) {
		int maxLength = 0;
		// The width depends on the character count of the longest title, not on its measured pixel
		// width.
		for (int i = 0; i < items.size(); i++) {
			int length = items.get(i).length();
			if (length > maxLength) {
				maxLength = length;
			}
		}
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int width;
		// Each character beyond four adds one 16sp width. Example: on a 1080-pixel screen with a
		// 6-character longest title, width = 1080*220/720 + 2*spToPx(16) = 330 + 2*spToPx(16).
		if (maxLength - 4 > 0) {
			width = screenWidth * 220 / 720
					+ (maxLength - 4) * DensityUtil.spToPx(16.0F, context);
		} else {
			// The 220-pixel floor applies only in this branch. On a 480-pixel screen, 480*220/720
			// = 146 is raised to 220.
			width = screenWidth * 220 / 720;
			if (width < 220) {
				width = 220;
			}
		}
		// at most five rows are shown; the manage button takes one extra row
		int rows = items.size() > 5 ? 5 : withManageButton ? items.size() + 1 : items.size();
		// Height is rows times 49dp plus 15dp. Example: three titles with the manage button gives
		// 4*49 + 15 = 211dp in pixels. Above five items the row count stays 5 whether or not the
		// button is shown.
		popupWindow = new PopupWindow(contentView, width,
				rows * DensityUtil.dpToPx(context, 49.0F)
						+ DensityUtil.dpToPx(context, 15.0F), true);
	}

	/**
	 * position must index the current invitations list; the id at that position is sent as
	 * post_id.
	 */
	private void complainPost(int position) {
		CreateIdRequest request = new CreateIdRequest("Forum/Complaint/post", 409);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("post_id", invitations.get(position).getId()));
		request.onPrepared(handler, params, 409, "post");
	}

	/**
	 * The result comes back to the handler under code 389. onFollowButtonClicked sets
	 * pendingPosition right after this call.
	 */
	private void follow(String userId) {
		CreateIdRequest request = new CreateIdRequest("Forum/Friend/addFriend", 389);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("friend_uid", userId));
		request.onPrepared(handler, pairs, 389, "post");
	}

	/**
	 * Reuses one Intent and changes only its action to notify five tabs in turn. The community
	 * action is one of them, so this fragment's own loginReceiver receives it too.
	 */
	public void sendLoginBroadcasts() {
		Intent intent = new Intent("TAB_RecommendActivity.login_user_select");
		context.sendBroadcast(intent);
		intent.setAction("TAB_TaskActivity.login_user_select");
		context.sendBroadcast(intent);
		intent.setAction("TAB_HALLActivity.login_user_select");
		context.sendBroadcast(intent);
		intent.setAction("TAB_CommunityActivity.login_user_select");
		context.sendBroadcast(intent);
		intent.setAction("TAB_MarketActivity.login_user_select");
		context.sendBroadcast(intent);
	}

	/**
	 * context must be set first, because every later step uses it. The header must exist before
	 * refreshData writes to messageButton and unreadDot.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.tab_community,
				container, false);
		initViews();
		registerReceivers();
		initHeaderView();
		refreshData();
		registerListeners();
		return rootView;
	}

	@Override
	public void onPraiseChanged(int position, String type) {
		// position indexes invitations, which refreshData may have just emptied.
		praisePost(type, invitations.get(position).getId());
	}

	@Override
	public void onReport(int position) {
		complainPost(position);
	}

	/**
	 * Dispatch compares identity against the cached views. manageChannelsButton is null until a
	 * popup has been shown, so before then it matches nothing.
	 */
	@Override
	public void onClick(View view) {
		if (view == networkErrorView) {
			// Retries the whole refresh and re-announces login to every tab.
			refreshData();
			sendLoginBroadcasts();
		} else if (view == channelSelector) {
			showChannelPopup(view);
		} else if (view == inviteView) {
			if ("0".equals(UserPrefs.getUid(context))) {
				startActivityForResult(new Intent(context, LoginActivity.class), loginRequestCode);
			} else {
				Intent intent = new Intent(context, SendInvitationActivity.class);
				intent.putExtra("channelId", channelId);
				intent.putExtra("tag", "TAB_CommunityActivity");
				startActivity(intent);
			}
		} else if (view == menuButton) {
			// With no network, only a toast appears. When logged in, a broadcast asks for the side
			// menu instead of opening it directly.
			if (DeviceInfo.isNetworkAvailable(context)) {
				if ("0".equals(UserPrefs.getUid(context))) {
					startActivityForResult(new Intent(context, LoginActivity.class), loginRequestCode);
				} else {
					Intent intent = new Intent();
					intent.setAction("com.garretix.openSideMenu");
					intent.putExtra("left", "left");
					context.sendBroadcast(intent);
				}
			} else {
				Toast.makeText(context, "请设置网络连接", Toast.LENGTH_SHORT).show();
			}
		} else if (view == bannerCloseButton) {
			// Hides the recommendation card only for this view; the choice is not stored.
			bannerView.setVisibility(View.GONE);
		} else if (view == firstFollowButton) {
			// The follow buttons pass one-based card numbers, while recommendFriends is read with
			// zero-based indexes.
			onFollowButtonClicked(recommendFriends.get(0).getUid(), 1);
		} else if (view == secondFollowButton) {
			onFollowButtonClicked(recommendFriends.get(1).getUid(), 2);
		} else if (view == thirdFollowButton) {
			onFollowButtonClicked(recommendFriends.get(2).getUid(), 3);
		} else if (view == reloadText) {
			loadRecommendedFriends();
		} else if (view == filterButton) {
			if ("0".equals(UserPrefs.getUid(context))) {
				startActivityForResult(new Intent(context, LoginActivity.class), loginRequestCode);
			} else {
				List<String> filters = new ArrayList<String>();
				filters.add("全部");
				filters.add("关注");
				// The filter popup has no id list and no manage button; filterIndex marks the
				// checked row.
				showPopup(view, filters, null, false, filterIndex);
			}
		} else if (view == manageChannelsButton) {
			Intent intent = new Intent(context, ChannelActivity.class);
			intent.putExtra("channel_frist_or_manage", "manage");
			startActivityForResult(intent, 1);
			// Dismissed after ChannelActivity starts under request code 1, the only request code
			// here that is not the login code.
			popupWindow.dismiss();
		} else if (view == campaignBanner) {
			Intent intent = new Intent(context, CampaignWebViewActivity.class);
			intent.putExtra("tag", "TAB_CommunityActivity");
			startActivity(intent);
		} else if (view == firstUserAvatar) {
			openPersonalHomepage(recommendFriends.get(0).getUid());
		} else if (view == secondUserAvatar) {
			openPersonalHomepage(recommendFriends.get(1).getUid());
		} else if (view == thirdUserAvatar) {
			openPersonalHomepage(recommendFriends.get(2).getUid());
		} else if (view == messageButton) {
			if (DeviceInfo.isNetworkAvailable(context)) {
				if ("0".equals(UserPrefs.getUid(context))) {
					startActivityForResult(new Intent(context, LoginActivity.class), loginRequestCode);
				} else {
					// Clears the unread indicators locally and broadcasts app-wide through the
					// application instance before opening the message center.
					messageButton.setVisibility(View.GONE);
					unreadDot.setVisibility(View.GONE);
					Intent intent = new Intent();
					intent.setAction("com.garretix.commmunity_clear_point");
					BaseApplication.getInstance().sendBroadcast(intent);
					startActivity(new Intent(context, MessageCenterActivity.class));
				}
			} else {
				Toast.makeText(context, "请设置网络连接", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onNewMessage(String message, int count) {
		messageButton.setVisibility(View.VISIBLE);
		unreadDot.setVisibility(View.VISIBLE);
		messageButton.setText("您有" + count + "条新的消息");
	}

	/**
	 * Listens for this tab's login and logout actions and for actions named after several
	 * activities. It runs once from onCreateView and is paired with the unregister in
	 * onDestroyView.
	 */
	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("TAB_CommunityActivity.login_user_select");
		filter.addAction("TAB_CommunityActivity.loginout_user_select");
		filter.addAction("com.garretix.community.CommunityDetailActivity");
		filter.addAction("com.garretix.community.PersonalHomepageActivity");
		filter.addAction("com.garretix.community.ChannelActivity");
		filter.addAction("com.garretix.community.SendInvitationActivity");
		filter.addAction("com.garretix.user.activities.RegisterActivity");
		context.registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		PushGeTuiReceiver.listeners.remove(this);
		context.unregisterReceiver(loginReceiver);
		super.onDestroyView();
	}

}
