/*
 * Shows a community user's profile page: a header with avatar, gender, nickname, user-type badge,
 * signature and follow button, above one list that switches between four tabs (channels, posts,
 * followed users, fans). Each tab method shows a cached list, shows an empty list when the profile
 * count is "0", or sends a request whose reply goes to responseHandler. Adapters, lists and
 * userInfo are fields shared between these methods and the handler, listener and receiver objects
 * that are given this activity. Tabs exist twice, in the list header and in a separate top bar,
 * and selectTab styles both sets together. Tapping a fan or a followed user, or a new intent
 * arriving, reloads the page in place for another user through resetState and updateVisibility.
 */
package com.garretix.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.AttentionMe;
import com.garretix.pojo.FollowFriendDTO;
import com.garretix.pojo.InvitationInfo;
import com.garretix.pojo.MyChannelInfo;
import com.garretix.pojo.UserSignatureInfo;
import com.garretix.request.AttentionFriendRequest;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.ForumDescribeRequest;
import com.garretix.request.FriendListRequest;
import com.garretix.request.MyChannelRequest;
import com.garretix.request.UserPostListRequest;
import com.garretix.usercenter.UserInfoActivity;
import com.garretix.util.ActivityStack;
import com.garretix.util.DensityUtil;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.LoginPopup;
import com.garretix.util.StringUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for its own views and as the callback target for the list adapters.
 * The onItemClick and onFollowClick(AttentionViewHolder) callbacks serve the fans list, while
 * onItemClick2 and onFollowClick(FollowViewHolder) serve the followed list.
 */
public class PersonalHomepageActivity extends FragmentActivity implements
		View.OnClickListener,

		OnItemClickListener,

		OnFollowClickListener,

		OnManageClickListener,

		OnPraiseChangeListener,
		OnReplyClickListener, OnFollowClickListener2, OnItemClickListener2 {
	private ImageView backButton;
	private ImageView moreButton;
	/**
	 * Adapter over postList; it is set to null before a fresh post load and by
	 * resetState("content").
	 */
	InvitationAdapter2 postAdapter;
	/**
	 * Rows behind postAdapter; deletePost and praisePost index into it by adapter position, so it
	 * must hold the same rows the list shows.
	 */
	List<InvitationInfo> postList = new ArrayList<InvitationInfo>();
	int pageNumber = 1;
	/**
	 * Uid of the profile on screen; every load sends it as "uid", and it changes when another
	 * person is tapped or a new intent arrives.
	 */
	String userId;
	/**
	 * Profile details whose string counts decide whether a tab shows an empty list or fetches;
	 * resetState, the show methods and bindUserInfo need it non-null.
	 */
	UserSignatureInfo userInfo;
	AttentionAdapter fansAdapter;
	ChannelGridAdapter channelAdapter;
	FollowFriendAdapter followAdapter;
	private List<MyChannelInfo> channelList;
	List<FollowFriendDTO> followList;
	List<AttentionMe> fansList;
	Context context;
	/**
	 * Holds the latest progress dialog; each load replaces the reference, so only the most recent
	 * dialog is reachable from here.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Cleared whenever the posts or fans tab is shown or a newly published post triggers a reload.
	 */
	boolean postsPending;
	/**
	 * True when userId equals the logged-in uid; it picks owner controls over follow controls and
	 * is passed to the adapters.
	 */
	boolean isSelf;
	private ImageView avatarView;
	private ImageView genderView;
	private TextView nicknameView;
	private TextView userTypeView;
	private TextView signatureView;
	private ImageView editProfileView;
	/**
	 * Tabs inside the list header; the matching ...Top buttons sit in tabsBar outside the list,
	 * and selectTab always styles both sets together.
	 */
	private Button channelTab;
	private Button contentTab;
	private Button followTab;
	private Button fansTab;
	private Button channelTabTop;
	private Button contentTabTop;
	private Button followTabTop;
	private Button fansTabTop;
	Button followButton;
	private Button addFriendButton;
	private ImageView networkErrorView;
	PullToRefreshListView refreshListView;
	View tabsBar;
	private View ownerActions;
	/**
	 * Receives the replies to every request started here; each request hands this handler and its
	 * own code to onPrepared.
	 */
	@SuppressLint("HandlerLeak")
	Handler responseHandler = new PersonalHomepageHandler(this);
	/**
	 * Index of the post being deleted, recorded by deletePost before its request is sent.
	 */
	int pendingDeletePosition;
	private SelectableTextAdapter popupAdapter;
	private ListView popupListView;
	/**
	 * Rebuilt by createPopupWindow on each showPopupMenu call.
	 */
	PopupWindow popupWindow;
	/**
	 * Inner list of refreshListView; it carries the header view, and every tab swaps the adapter
	 * on it.
	 */
	ListView listView;

	/**
	 * Registered in onCreate through registerBroadcast and unregistered in onDestroy, so it stays
	 * active for the activity's lifetime.
	 */
	private BroadcastReceiver receiver = new PersonalHomepageReceiver(this);

	/**
	 * Shows a progress dialog and requests one page of the user's posts under code 401. Pages
	 * start at 1, and every caller here asks for page 1 with 20 rows.
	 */
	void loadPosts(int pageNo, int pageSize) {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
				"正在获取", false, true);

		UserPostListRequest request = new UserPostListRequest(context);

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams
				.add(new BasicNameValuePair("page", String.valueOf(pageNo)));
		requestParams.add(new BasicNameValuePair("rows",
				String.valueOf(pageSize)));
		requestParams.add(new BasicNameValuePair("uid", userId));
		request.onPrepared(responseHandler, requestParams, 401, "get");
	}

	/**
	 * Builds the menu list with the given texts and checked index, sizes the window through
	 * createPopupWindow, then centres it horizontally under rootView. For example, a 100 px wide
	 * anchor at x = 600 with a 300 px popup gives x = 600 + (100 - 300) / 2 = 500, and y is the
	 * anchor's bottom edge minus 16 px.
	 */
	@SuppressLint("InflateParams")
	private void showPopupMenu(View rootView, List<String> texts,
			int checkedItem) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(
				R.layout.invitation_more_popup_layout, null);

		popupListView = (ListView) contentView.findViewById(R.id.popuplist);
		popupAdapter = new SelectableTextAdapter(context, texts, checkedItem);
		popupListView.setAdapter(popupAdapter);
		popupListView.setItemsCanFocus(false);
		popupListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		popupListView.setOnItemClickListener(new MenuItemClickListener(this,
				texts));
		// Must come before the window setup below, since it creates the popupWindow instance those
		// calls act on.
		createPopupWindow(texts, contentView);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.phone_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setAnimationStyle(R.style.AnimationPopup);
		int[] location = new int[2];
		rootView.getLocationOnScreen(location);
		popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY,
				location[0] + (rootView.getWidth() - popupWindow.getWidth())
						/ 2, location[1] + rootView.getHeight() - 16);
	}

	/**
	 * Highlights upperActive (a header tab) and loweActive (its twin in the top bar), and resets
	 * the other six buttons to the grey tab colours. Callers pass the same tab in the first and
	 * fifth positions, for example contentTab and contentTabTop.
	 */
	private void selectTab(Button upperActive, Button bottom1, Button bottom2,
			Button bottom3, Button loweActive, Button top1, Button top2,
			Button top3) {
		upperActive.setBackgroundResource(R.drawable.personal_selected_tab_bg);
		upperActive.setTextColor(getResources().getColor(R.color.green_color));
		loweActive.setBackgroundResource(R.drawable.personal_selected_tab_bg);
		loweActive.setTextColor(getResources().getColor(R.color.green_color));
		top1.setBackgroundColor(getResources().getColor(
				R.color.personal_tab_bg_color));
		top1.setTextColor(getResources().getColor(R.color.text_gray));

		bottom1.setBackgroundColor(getResources().getColor(
				R.color.personal_tab_bg_color));
		bottom1.setTextColor(getResources().getColor(R.color.text_gray));

		top2.setBackgroundColor(getResources().getColor(
				R.color.personal_tab_bg_color));
		top2.setTextColor(getResources().getColor(R.color.text_gray));
		bottom2.setBackgroundColor(getResources().getColor(
				R.color.personal_tab_bg_color));
		bottom2.setTextColor(getResources().getColor(R.color.text_gray));

		top3.setBackgroundColor(getResources().getColor(
				R.color.personal_tab_bg_color));
		top3.setTextColor(getResources().getColor(R.color.text_gray));

		bottom3.setBackgroundColor(getResources().getColor(
				R.color.personal_tab_bg_color));
		bottom3.setTextColor(getResources().getColor(R.color.text_gray));
	}

	/**
	 * Shows the badge only when the type has a title, colouring the text and a bordered shape from
	 * the tone with "#" prefixed. A null type leaves the view as it was, and Color.parseColor
	 * throws IllegalArgumentException if the tone is not a valid colour.
	 */
	private void bindUserType(UserSignatureInfo.User_type userType,
			TextView userTypeView) {
		if (null != userType) {
			if (TextUtils.isEmpty(userType.getTitle())) {
				userTypeView.setVisibility(View.GONE);
			} else {
				userTypeView.setTextColor(Color.parseColor("#"
						+ userType.getTone()));
				userTypeView.setText(userType.getTitle());
				userTypeView.setVisibility(View.VISIBLE);

				GradientDrawable mGroup = GradientDrawableFactory
						.createShapeDrawable(
								1,
								3,
								Color.parseColor("#" + userType.getTone()),
								context.getResources().getColor(
										R.color.white));

				userTypeView.setBackgroundDrawable(mGroup);
			}
		}
	}

	/**
	 * Posts a follow request for friendUserId. requestFlag goes to the CreateIdRequest constructor
	 * (404 from the header button, 272 from list rows), while onPrepared always receives code 404.
	 */
	void addFriend(String friendUserId, int requestFlag) {
		CreateIdRequest request = new CreateIdRequest(
				"Forum/Friend/addFriend", requestFlag);

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("friend_uid", friendUserId));
		request.onPrepared(responseHandler, requestParams, 404, "post");
	}

	/**
	 * Width scales a 200 px baseline meant for a 720 px wide screen and adds one 16sp width for
	 * each character past four in the longest entry. Height is a 15dp arrow plus 49dp per row,
	 * capped at five rows.
	 */
	private void createPopupWindow(List<String> texts, View contentView) {
		int maxLength = 0;
		for (int i = 0; i < texts.size(); i++) {
			String text = texts.get(i);
			int length = text.length();
			if (length > maxLength) {
				maxLength = length;
			}

		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int defaultWidth = 200;
		int targetWidth = 0;
		// entries longer than four characters widen the popup
		maxLength = maxLength - 4;
		// Example: on a 1080 px screen with a longest entry of 6 characters, maxLength becomes 2
		// and the width is 1080 * 200 / 720 = 300 px plus two times spToPx(16).
		if (maxLength > 0) {
			targetWidth = screenWidth * defaultWidth / 720 + maxLength
					* DensityUtil.spToPx(16, context);
		} else {
			// With short entries, a 480 px screen gives 133 px, which the check below raises to
			// the 200 px floor; that floor applies only in this branch.
			targetWidth = screenWidth * defaultWidth / 720;
			if (targetWidth < defaultWidth) {
				targetWidth = defaultWidth;
			}
		}
		int length = texts.size();
		// Lists with more than five entries keep a five-row height, and the ListView scrolls to
		// reach the rest.
		if (length > 5) {
			length = 5;
		}
		int arrowHeight = DensityUtil.dpToPx(context, 15);
		int singleItemHeight = DensityUtil.dpToPx(context, 49);
		// The final true makes the window focusable, so it takes touches and the back key while it
		// is shown.
		popupWindow = new PopupWindow(contentView, targetWidth, arrowHeight
				+ singleItemHeight * length, true);

	}

	/**
	 * Posts an unfollow for friendUserId with code 405 in both the constructor and onPrepared; no
	 * progress dialog is shown.
	 */
	void deleteFriend(String friendUserId) {
		CreateIdRequest request = new CreateIdRequest(
				"Forum/Friend/delFriend", 405);

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

		requestParams.add(new BasicNameValuePair("friend_uid", friendUserId));
		request.onPrepared(responseHandler, requestParams, 405, "post");
	}

	/**
	 * Sends the id of the post at postIndex with the praise type from the adapter; postIndex must
	 * be valid in postList, or get throws IndexOutOfBoundsException.
	 */
	private void praisePost(String action, int postIndex) {
		CreateIdRequest request = new CreateIdRequest(
				"Forum/Post/postPraises", 512);

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		InvitationInfo invitationInfo = postList.get(postIndex);
		requestParams
				.add(new BasicNameValuePair("post_id", invitationInfo.getId()));
		requestParams.add(new BasicNameValuePair("type", action));
		request.onPrepared(responseHandler, requestParams, 512, "post");
	}

	/**
	 * Empties every cached tab list and blanks userInfo's counts, nickname, uid and description,
	 * so nothing from the previous user lingers while the next one loads. user_status is set to 1.
	 */
	void resetState(String selectedTab) {
		if (getChannelList() != null) {
			getChannelList().clear();
		}
		if (followList != null) {
			followList.clear();
		}
		if (null != fansList) {
			fansList.clear();
		}
		if (null != postList) {
			postList.clear();
		}

		if (null != fansList) {
			fansList.clear();
		}

		// Only the named tab ("content", "follow" or "fans") loses its adapter, and any other name
		// drops none. The other tabs keep adapters over now-empty lists, so their show methods
		// fetch again once userInfo reports a non-zero count.
		if ("content".equals(selectedTab)) {
			postAdapter = null;
		} else if ("follow".equals(selectedTab)) {
			followAdapter = null;
		} else if ("fans".equals(selectedTab)) {
			fansAdapter = null;
		}

		// All counts become "0", so until userInfo is updated again any tab that is opened shows
		// an empty list rather than fetching.
		userInfo.setChannel_count("0");
		userInfo.setDescribe("");
		userInfo.setFriend_count("0");
		userInfo.setNickname("");
		userInfo.setPost_count("0");
		userInfo.setUid("");
		userInfo.setUser_status(1);
		userInfo.setFans_count("0");

	}

	/**
	 * Looks up the activity-level views; this must run before initHeaderView, because
	 * setHeaderListeners uses refreshListView, the top-bar tabs and addFriendButton found here.
	 * The list starts in pull-from-end mode, which the posts tab uses.
	 */
	private void findViews() {
		backButton = (ImageView) this.findViewById(R.id.invitation_detail_back);
		moreButton = (ImageView) this.findViewById(R.id.invitation_more);
		refreshListView = (PullToRefreshListView) findViewById(R.id.personal_homepage_listview);
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
		networkErrorView = (ImageView) findViewById(R.id.community_network_error);
		tabsBar = findViewById(R.id.personal_tabs_top);
		channelTabTop = (Button) findViewById(R.id.personal_top_channel);
		contentTabTop = (Button) findViewById(R.id.personal_top_content);
		followTabTop = (Button) findViewById(R.id.personal_top_follow);
		fansTabTop = (Button) findViewById(R.id.personal_top_fans);
		ownerActions = findViewById(R.id.owner_actions);
		addFriendButton = (Button) findViewById(R.id.add_friend);

	}

	/**
	 * Remembers position, shows progress and posts the id of postList[position] for deletion with
	 * code 290.
	 */
	final void deletePost(int position) {
		pendingDeletePosition = position;
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
				"正在获取", false, true);
		CreateIdRequest request = new CreateIdRequest(
				"Forum/Post/deletePost", 290);

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		InvitationInfo post = postList.get(position);
		requestParams.add(new BasicNameValuePair("post_id", post.getId()));
		request.onPrepared(responseHandler, requestParams, 290, "post");
	}

	/**
	 * Switches the header between owner controls (edit icon and owner more icon) and visitor
	 * controls (follow button), and swaps the list for the error image when no network is
	 * reported. It then always requests fresh profile data, so every call costs one request. The
	 * header views must already exist, which initHeaderView ensures.
	 */
	final void updateVisibility() {
		if (isSelf) {
			followButton.setVisibility(View.GONE);
			editProfileView.setVisibility(View.VISIBLE);
			moreButton.setImageResource(R.drawable.my_more_selector);
		} else {
			followButton.setVisibility(View.VISIBLE);
			editProfileView.setVisibility(View.GONE);
			moreButton.setImageResource(R.drawable.more_selector);
		}
		if (DeviceInfo.isNetworkAvailable(context)) {
			refreshListView.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
		} else {
			refreshListView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
		}
		loadUserInfo();
	}

	private void setBaseListeners() {
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}

	/**
	 * Inflates the profile header and adds it as a header view of the inner ListView, so it
	 * scrolls with whichever tab adapter is set.
	 */
	@SuppressLint("InflateParams")
	private void initHeaderView() {
		View headerView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.personal_homepage_top, null);
		avatarView = (ImageView) headerView.findViewById(R.id.avatar);
		genderView = (ImageView) headerView.findViewById(R.id.gender);
		nicknameView = (TextView) headerView.findViewById(R.id.nick_name);
		userTypeView = (TextView) headerView.findViewById(R.id.user_type);
		signatureView = (TextView) headerView.findViewById(R.id.signature);

		followButton = (Button) headerView.findViewById(R.id.follow_top);
		editProfileView = (ImageView) headerView.findViewById(R.id.user_edit);
		channelTab = (Button) headerView
				.findViewById(R.id.personal_tab_channel);
		contentTab = (Button) headerView.findViewById(R.id.personal_tab_content);
		followTab = (Button) headerView.findViewById(R.id.personal_tab_follow);
		fansTab = (Button) headerView.findViewById(R.id.personal_tab_fans);

		setHeaderListeners();
		// refreshListView wraps a plain ListView; the header and all tab adapters go on that inner
		// view.
		listView = refreshListView.getRefreshableView();
		listView.addHeaderView(headerView);

		listView.setDividerHeight(0);
	}

	/**
	 * Routes every tab, follow, add-friend, edit and avatar click to onClick; the scroll and
	 * refresh listener objects are given this activity so they can act on its fields.
	 */
	private void setHeaderListeners() {
		avatarView.setOnClickListener(this);
		channelTabTop.setOnClickListener(this);
		contentTabTop.setOnClickListener(this);
		followTabTop.setOnClickListener(this);
		fansTabTop.setOnClickListener(this);
		followButton.setOnClickListener(this);
		channelTab.setOnClickListener(this);
		contentTab.setOnClickListener(this);
		followTab.setOnClickListener(this);
		fansTab.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);
		editProfileView.setOnClickListener(this);
		refreshListView.setOnScrollListener(new ScrollVisibilityListener(this));
		refreshListView.setOnRefreshListener(new PersonalHomepageRefreshListener(
				this));
	}

	/**
	 * Shows progress and fetches the user's channels under code 402.
	 */
	private void loadChannels() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
				"正在获取", false, true);
		MyChannelRequest request = new MyChannelRequest(
				"Forum/Channel/listsByUserChannel", 402, context);

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("uid", userId));
		request.onPrepared(responseHandler, requestParams, 402, "get");
	}

	/**
	 * Requests the profile under code 400 with no progress dialog; updateVisibility and the
	 * channel-result branch of onActivityResult call it.
	 */
	private void loadUserInfo() {
		ForumDescribeRequest userDescribeRequest = new ForumDescribeRequest();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("uid", userId));
		userDescribeRequest.onPrepared(responseHandler, parameters, 400, "get");
	}

	/**
	 * Requests page 1 with 999 rows, so the followed list arrives in one call; its tab never
	 * pages, and its refresh mode is DISABLED.
	 */
	final void loadFollows() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
				"正在获取", false, true);
		FriendListRequest friendListRequest = new FriendListRequest();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("uid", userId));
		parameters.add(new BasicNameValuePair("page", "1"));
		parameters.add(new BasicNameValuePair("rows", "999"));
		friendListRequest.onPrepared(responseHandler, parameters, 385, "get");
	}

	/**
	 * Same single-call fetch as loadFollows, for the fans list, under code 387.
	 */
	private void loadFans() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
				"正在获取", false, true);
		AttentionFriendRequest attentionFriendRequest = new AttentionFriendRequest();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("uid", userId));
		parameters.add(new BasicNameValuePair("page", "1"));
		parameters.add(new BasicNameValuePair("rows", "999"));
		attentionFriendRequest.onPrepared(responseHandler, parameters, 387,
				"get");
	}

	/**
	 * Opens the photo previewer on a one-item list holding the avatar URL at position 0, with
	 * sendInvitation set to false.
	 */
	private void previewAvatar() {
		List<PhotoModel> photos = new ArrayList<PhotoModel>();
		for (int j = 0; j < 1; j++) {
			PhotoModel pInfo = new PhotoModel();
			pInfo.setOriginalPath(ActivityStack.buildAvatarUrl(context, userId));
			photos.add(pInfo);
		}
		Intent intent = new Intent(context, PhotoPreviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("photos", (Serializable) photos);
		bundle.putBoolean("sendInvitation", false);
		bundle.putInt("position", 0);
		intent.putExtras(bundle);
		this.context.startActivity(intent);
	}

	/**
	 * Three cases: a channel count of "0" shows an empty grid and creates the adapter only once;
	 * an empty cached list drops the adapter and fetches; otherwise the cached adapter is
	 * reattached. Pull-to-refresh is off and owner actions are hidden on this tab.
	 */
	private void showChannels() {
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		if ("0".equals(userInfo.getChannel_count())) {
			if (null != getChannelList()) {
				getChannelList().clear();
			} else {
				setChannelList(new ArrayList<MyChannelInfo>());
			}
			if (channelAdapter == null) {
				channelAdapter = new ChannelGridAdapter(context,
						getChannelList(), isSelf);
				this.listView.setAdapter(channelAdapter);
				channelAdapter.setManageListener(this);
			}
			// Needed when the adapter already existed, because another tab's adapter may currently
			// be on the list.
			this.listView.setAdapter(channelAdapter);
			channelAdapter.notifyDataSetInvalidated();
		} else {
			if (getChannelList() == null || getChannelList().size() == 0) {
				channelAdapter = null;
				loadChannels();
			} else {
				this.listView.setAdapter(channelAdapter);
				channelAdapter.notifyDataSetInvalidated();
			}
		}
		selectTab(channelTab, contentTab, followTab, fansTab, channelTabTop,
				contentTabTop, followTabTop, fansTabTop);
		ownerActions.setVisibility(View.GONE);
	}

	/**
	 * Follows the same three cases as showChannels, but for posts, with pull-from-end enabled for
	 * paging; a non-zero count with an empty list requests page 1 with 20 rows.
	 */
	private void showPosts() {
		postsPending = false;
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
		if ("0".equals(userInfo.getPost_count())) {
			if (null != postList) {
				postList.clear();
				if (postAdapter == null) {
					postAdapter = new InvitationAdapter2(context, postList,
							isSelf);
				}
				listView.setAdapter(postAdapter);
				postAdapter.notifyDataSetChanged();
			}

		} else {
			if (postList == null || postList.size() == 0) {
				postAdapter = null;
				loadPosts(1, 20);
			} else {
				listView.setAdapter(postAdapter);
				postAdapter.notifyDataSetChanged();
			}
		}

		selectTab(contentTab, channelTab, followTab, fansTab, contentTabTop,
				channelTabTop, followTabTop, fansTabTop);
		ownerActions.setVisibility(View.GONE);
	}

	/**
	 * Owner actions appear only on the user's own follow tab. The empty-list case needs both a
	 * count of "0" and an existing list; while followList is still null, control falls to the
	 * fetch branch even when the count is zero.
	 */
	private void showFollows() {
		if (isSelf) {
			ownerActions.setVisibility(View.VISIBLE);
		} else {
			ownerActions.setVisibility(View.GONE);
		}
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		if ("0".equals(userInfo.getFriend_count()) && followList != null) {
			if (followList != null) {
				followList.clear();
			} else {
				followList = new ArrayList<FollowFriendDTO>();
			}
			if (followAdapter == null) {
				followAdapter = new FollowFriendAdapter(context, followList,
						isSelf);
				followAdapter.setFollowClickListener(this);
				followAdapter.setItemClickListener(this);
			}
			listView.setAdapter(followAdapter);
			followAdapter.notifyDataSetChanged();
		} else {
			if (followList == null || followList.size() == 0) {
				followAdapter = null;
				loadFollows();
			} else {
				listView.setAdapter(followAdapter);
				followAdapter.notifyDataSetChanged();
			}
		}

		selectTab(followTab, channelTab, contentTab, fansTab, followTabTop,
				channelTabTop, contentTabTop, fansTabTop);
	}

	/**
	 * Same three cases for fans; a fetch goes through loadFans, and pull-to-refresh stays
	 * disabled.
	 */
	private void showFans() {
		postsPending = false;
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		if ("0".equals(userInfo.getFans_count())) {
			if (null != fansList) {
				fansList.clear();
			} else {
				fansList = new ArrayList<AttentionMe>();
			}
			if (fansAdapter == null) {
				fansAdapter = new AttentionAdapter(context, fansList);
				fansAdapter.setFollowListener(this);
				fansAdapter.setActionListener(this);
			}
			listView.setAdapter(fansAdapter);
			fansAdapter.notifyDataSetChanged();
		} else {
			if (fansList == null || fansList.size() == 0) {
				fansAdapter = null;
				loadFans();
			} else {
				listView.setAdapter(fansAdapter);
				fansAdapter.notifyDataSetChanged();
			}
		}
		selectTab(fansTab, channelTab, followTab, contentTab, fansTabTop,
				channelTabTop, followTabTop, contentTabTop);
		ownerActions.setVisibility(View.GONE);
	}

	/**
	 * On the user's own page this opens the post composer for result 386, and a stored uid of "0"
	 * gets the login popup instead. On another user's page it shows a two-entry popup whose first
	 * entry depends on whether user_status is 0, with entry 0 checked.
	 */
	private void onMoreClicked() {
		if (isSelf) {
			String uid = UserPrefs.getUid(this);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				Intent intent = new Intent(this, SendInvitationActivity.class);
				intent.putExtra("tag", "PersonalHomepageActivity");
				startActivityForResult(intent, 386);
			}
		} else {
			List<String> popupTexts = new ArrayList<String>();
			if (userInfo.getUser_status() == 0) {
				popupTexts.add("+关注");
				popupTexts.add("举报该用户");
			} else {
				popupTexts.add("取消关注");
				popupTexts.add("举报该用户");
			}
			showPopupMenu(moreButton, popupTexts, 0);
		}
	}

	/**
	 * Copies userInfo into the header: the avatar from its URL, the gender icon, a truncated
	 * nickname, the badge, the signature or placeholder text, the follow button state, and the
	 * counts on both tab bars.
	 */
	final void bindUserInfo() {

		ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(context, userId), avatarView,
				BaseApplication.avatarOptions);
		String genderString = userInfo.getGender();
		genderView.setVisibility(View.VISIBLE);
		// Gender "0" hides the icon, and "1" or "2" pick one; any other value leaves the view
		// visible with its previous image.
		if ("0".equals(genderString)) {
			genderView.setVisibility(View.GONE);
		} else if ("1".equals(genderString)) {
			genderView.setImageResource(R.drawable.boy_selector);
		} else if ("2".equals(genderString)) {
			genderView.setImageResource(R.drawable.girl_selector);
		}
		String nickNameString = userInfo.getNickname();
		nicknameView.setText(StringUtils.truncateName(nickNameString));

		bindUserType(userInfo.getUser_type(), userTypeView);
		signatureView
				.setText(TextUtils.isEmpty(userInfo.getDescribe()) ? "暂无个性签名"
						: userInfo.getDescribe());
		GradientDrawable mGroup = null;

		String color = "#FFFFFF";
		// user_status 0 gives an enabled blue follow button, while 1 and 2 disable it with white
		// or orange styling. Any other value gets a white border and keeps the earlier text and
		// enabled state.
		if (userInfo.getUser_status() == 0) {
			color = "#365BD4";
			followButton.setTextColor(Color.parseColor("#365bd4"));
			followButton.setText("+关注");
			followButton.setEnabled(true);
		} else if (userInfo.getUser_status() == 1) {
			color = "#FFFFFF";
			followButton.setTextColor(Color.parseColor("#ffffff"));
			followButton.setText("已关注");
			followButton.setEnabled(false);
		} else if (userInfo.getUser_status() == 2) {
			color = "#FF9900";
			followButton.setTextColor(Color.parseColor("#FF9900"));
			followButton.setText("互相关注");
			followButton.setEnabled(false);
		}
		mGroup = GradientDrawableFactory.createShapeDrawable(
				2, 3, Color.parseColor(color),
				context.getResources().getColor(R.color.white));
		followButton.setBackgroundDrawable(mGroup);

		// Counts are shown as stored; for example, a channel count of "3" gives a label ending in
		// "(3)".
		channelTab.setText("频道(" + userInfo.getChannel_count() + ")");
		contentTab.setText("内容(" + userInfo.getPost_count() + ")");
		followTab.setText("关注(" + userInfo.getFriend_count() + ")");
		fansTab.setText("粉丝(" + userInfo.getFans_count() + ")");

		channelTabTop.setText("频道(" + userInfo.getChannel_count() + ")");
		contentTabTop.setText("内容(" + userInfo.getPost_count() + ")");
		followTabTop.setText("关注(" + userInfo.getFriend_count() + ")");
		fansTabTop.setText("粉丝(" + userInfo.getFans_count() + ")");
	}

	/**
	 * Asks for confirmation before reporting; NoOpCancelCallback and ComplaintCallback, each given
	 * this activity, are the dialog's two callbacks.
	 */
	final void showReportDialog() {
		new CustomAlertDialog(context, true, new NoOpCancelCallback(this),
				new ComplaintCallback(this), "温馨提示", null, "是否确认举报？", "取消",
				"确定").show();
	}

	/**
	 * Opens channel management with request code 1; onActivityResult reloads channels for any
	 * result whose resultCode is 1, whatever its request code.
	 */
	@Override
	public void onManageClick() {
		Intent intent1 = new Intent(context, ChannelActivity.class);
		intent1.putExtra("channel_frist_or_manage", "manage");
		startActivityForResult(intent1, 1);
	}

	/**
	 * Fans-row tap: reloads this activity in place for the tapped user. It recomputes isSelf,
	 * clears state and the fans adapter through resetState("fans"), refetches the profile and
	 * requests the fans list. An empty uid does nothing, and a null uid shows a toast.
	 */
	@Override
	public void onItemClick(int position) {
		if (fansAdapter != null) {
			userId = fansList.get(position).getFriend_uid();
			if (!TextUtils.isEmpty(userId)) {
				isSelf = userId
						.equals(UserPrefs.getUid(context));
				resetState("fans");
				updateVisibility();
				loadFans();
			} else {
				if (userId == null) {
					Toast.makeText(context, "该用户被封了", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Acts only when the row's user_status is "0": it sends a follow with flag 272 and at once
	 * disables and restyles the row's button, without waiting for the reply.
	 */
	@Override
	public void onFollowClick(int position, FollowViewHolder viewHolder) {
		if ("0".equals(followList.get(position).getUser_status())) {
			addFriend(followList.get(position).getFriend_uid(), 272);
			viewHolder.followButton.setEnabled(false);
			viewHolder.followButton.setTextColor(Color.WHITE);
			viewHolder.followButton.setText("已关注");
			GradientDrawable mGroup = GradientDrawableFactory
					.createShapeDrawable(
							2,
							3,
							Color.parseColor("#FFFFFF"),
							context.getResources().getColor(
									R.color.white));
			viewHolder.followButton.setBackgroundDrawable(mGroup);
		}
	}

	/**
	 * Same as the followed-list overload, but it reads the row from fansList.
	 */
	@Override
	public void onFollowClick(int position, AttentionViewHolder viewHolder) {
		if ("0".equals(fansList.get(position).getUser_status())) {
			addFriend(fansList.get(position).getFriend_uid(), 272);
			viewHolder.followButton.setEnabled(false);
			viewHolder.followButton.setTextColor(Color.WHITE);
			viewHolder.followButton.setText("已关注");
			GradientDrawable mGroup = GradientDrawableFactory
					.createShapeDrawable(
							2,
							3,
							Color.parseColor("#FFFFFF"),
							context.getResources().getColor(
									R.color.white));
			viewHolder.followButton.setBackgroundDrawable(mGroup);
		}
	}

	/**
	 * The adapter reports the row position and praise type; praisePost reads the post id from
	 * postList at that position.
	 */
	@Override
	public void onPraiseChanged(int position, String praiseType) {
		praisePost(praiseType, position);
	}

	public void setChannelList(List<MyChannelInfo> channelList) {
		this.channelList = channelList;
	}

	public List<MyChannelInfo> getChannelList() {
		return channelList;
	}

	/**
	 * Followed-row tap: the same in-place reload as onItemClick, but it resets the follow tab,
	 * sets owner actions for the new isSelf and requests the followed list.
	 */
	@Override
	public void onItemClick2(int position) {
		if (followAdapter != null) {
			userId = followList.get(position).getFriend_uid();
			if (!TextUtils.isEmpty(userId)) {
				isSelf = userId
						.equals(UserPrefs.getUid(context));
				if (isSelf) {
					ownerActions.setVisibility(View.VISIBLE);
				} else {
					ownerActions.setVisibility(View.GONE);
				}
				resetState("follow");
				updateVisibility();
				loadFollows();
			} else {
				if (userId == null) {
					Toast.makeText(context, "该用户被封了", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Listens for two actions; the action this activity sends itself in onActivityResult is not
	 * one of them, so it does not receive its own broadcast.
	 */
	public void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.garretix.community.CommunityDetailActivity");
		filter.addAction("com.garretix.community.searchAndAddFriends");
		registerReceiver(receiver, filter);

	}

	/**
	 * Asks for confirmation before deleting and hands the row position to PositionedCallback.
	 */
	@Override
	public void onReplyClick(int position) {
		new CustomAlertDialog(context, true, new NoOpDismissCallback(this),
				new PositionedCallback(this, position), "温馨提示", null, "是否确认删除？",
				"取消", "确定").show();
	}

	/**
	 * Three branches: a successful composer result (386) reloads posts from page 1 and selects the
	 * content tab; resultCode 1 from any request reloads channels and the profile and broadcasts a
	 * change; a 273 request that returns 289 refreshes the avatar, nickname and signature from the
	 * extras.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 386
				&& resultCode == Activity.RESULT_OK) {
			postsPending = false;
			refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
			postAdapter = null;
			loadPosts(1, 20);
			selectTab(contentTab, channelTab, followTab, fansTab, contentTabTop,
					channelTabTop, followTabTop, fansTabTop);
			ownerActions.setVisibility(View.GONE);
		} else if (resultCode == 1) {
			refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
			if (getChannelList() != null) {
				channelAdapter = null;
				loadChannels();
				loadUserInfo();
				Intent intent = new Intent();
				intent.setAction("com.garretix.community.PersonalHomepageActivity");
				sendBroadcast(intent);
			}
		} else {
			if (requestCode == 273 && resultCode == 289) {
				ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(context, userId),
						avatarView, BaseApplication.avatarOptions);
				String strName = data.getStringExtra("nickName");
				String strSing = data.getStringExtra("signature");
				if (strName != null && !"".equals(strName)) {
					// Names longer than 8 characters become their first 7 characters plus "...",
					// so a 10-character name shows 7 characters and the dots, while names of 8 or
					// fewer show whole.
					if (strName.length() > 8) {
						StringBuffer sBuffer = new StringBuffer(strName);
						strName = sBuffer.substring(0, 7).toString() + "...";
					}
					nicknameView.setText(strName);
				}
				// Empty or missing extras keep the current text.
				if (strSing != null && !"".equals(strSing)) {
					signatureView.setText(strSing);
				}
			}
		}
	}

	/**
	 * Every branch except back and avatar first checks the stored uid, and "0" shows the login
	 * popup instead of acting. Header and top-bar tabs share branches, so either set switches
	 * tabs.
	 */
	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (view == moreButton) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				onMoreClicked();
			}
		} else if (view == channelTab || view == channelTabTop) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				showChannels();
			}
		} else if (view == contentTab || view == contentTabTop) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				showPosts();
			}
		} else if (view == followTab || view == followTabTop) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				showFollows();
			}
		} else if (view == fansTab || view == fansTabTop) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				showFans();
			}
		} else if (view == followButton) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				// Follows the profile user with flag 404; bindUserInfo disables this button when
				// user_status is 1 or 2.
				addFriend(userId, 404);
			}
		} else if (view == addFriendButton) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				startActivity(new Intent(this, AddFriendsActivity.class));
			}
		} else if (view == editProfileView) {
			String uid = UserPrefs.getUid(this.context);
			if ("0".equals(uid)) {
				LoginPopup.show(this);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, UserInfoActivity.class);
				startActivityForResult(intent, 273);
			}
		} else if (view == avatarView) {
			previewAvatar();
		}
	}

	/**
	 * Order matters: context is set before any view setup, findViews runs before initHeaderView
	 * because the header listeners need the top-bar views, and initHeaderView runs before
	 * updateVisibility because that method touches followButton and editProfileView. The uid extra
	 * must be present, since isSelf calls equals on it. The posts tab is loaded first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_homepage);

		ActivityStack.activities.add(this);

		context = this;
		userId = this.getIntent().getStringExtra("send_invitation_user_id");
		isSelf = userId
				.equals(UserPrefs.getUid(context));
		findViews();
		registerBroadcast();
		initHeaderView();
		updateVisibility();
		loadPosts(1, 20);
		setBaseListeners();
	}

	/**
	 * Undoes registerBroadcast before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Reuses this instance for the user named in the new intent: it recomputes isSelf, toggles
	 * owner actions, clears state and drops the post adapter, refetches the profile and requests
	 * page 1 of posts.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		context = this;
		userId = intent.getStringExtra("send_invitation_user_id");
		isSelf = userId
				.equals(UserPrefs.getUid(context));
		if (isSelf) {
			ownerActions.setVisibility(View.VISIBLE);
		} else {
			ownerActions.setVisibility(View.GONE);
		}
		resetState("content");
		updateVisibility();
		loadPosts(1, 20);

	}
}
