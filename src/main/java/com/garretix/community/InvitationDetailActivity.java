/*
 * Shows one forum post and its replies, and lets the user praise the post, reply, mention friends
 * and delete or report. onCreate reads the post id and author uid from the intent, binds views and
 * inflates a header into the reply list. It then sends GET requests for the post detail and the
 * reply list, each carrying this activity's handler and its own request code. fillHeaderData
 * renders `data` into the header, so it must run only after `data` is assigned. Tapping a reply
 * sets the reply target that sendReply sends. A long press opens a popup with copy and
 * report-or-delete buttons.
 */
package com.garretix.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseActivity;
import com.garretix.activitis.BaseApplication;
import com.garretix.gameDetail.GameShareActivity;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.InvitationInfo;
import com.garretix.pojo.InvitationReplyInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.PostInfoTask;
import com.garretix.request.PostReplyListTask;
import com.garretix.util.ActivityStack;
import com.garretix.util.DateFormatter;
import com.garretix.util.DensityUtil;
import com.garretix.util.DialogUtils;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.HttpUploader;
import com.garretix.util.InputUtil;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.garretix.widget.CategoryGridView;

@SuppressLint("NewApi")
public class InvitationDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextInputCallback, ActionCallback, TextCallback, AdapterView.OnItemLongClickListener {
	private ImageView backButton;
	private ImageView shareButton;
	private TextView titleView;
	ListView replyListView;

	/**
	 * True once a reply row has been tapped; while false, onText resets the reply target to "0"
	 * before sending, and sendReply leaves out reply_uid and reply_id.
	 */
	boolean isReplyMode;
	private String replyHint;
	String replyToUid;
	private String replyToId;
	String replyToNickname;
	private CommentEditView commentEdit;
	/**
	 * Index i here is row i + 1 in replyListView, because the header view takes row 0.
	 */
	List<InvitationReplyInfo> replies = new ArrayList<InvitationReplyInfo>();
	InvitationReplyAdapter replyAdapter;
	private String postId;
	private String postUid;
	private String fromTag;
	/**
	 * Computed in onCreate before addHeaderView runs, because addHeaderView reads it to decide
	 * whether the delete button is visible.
	 */
	private boolean isOwner;

	/**
	 * Read without null checks by fillHeaderData, togglePraise, deletePost, sendReply and onClick,
	 * so it must be set before any of them runs.
	 */
	InvitationInfo data;
	private ImageView avatarView;
	private TextView nicknameView;
	private TextView userTypeView;
	private TextView contentView;
	private CategoryGridView thumbnailGrid;
	private TextView timeView;
	private TextView praiseView;
	TextView commentCountView;
	private Button deleteButton;
	LoadingDialog loadingDialog;
	private ImageGridAdapter thumbnailAdapter;
	/**
	 * Each request code is passed both to CreateIdRequest and to onPrepared, so the handler can
	 * tell which request a response belongs to.
	 */
	private final int praiseRequestCode = 289;
	private final int reportRequestCode = 290;
	private final int commentDeleteRequestCode = 291;
	private final int deletePostRequestCode = 292;
	private FlowLayout channelLayout;
	String replyContent;
	/**
	 * Set by onTextInput and read back in onActivityResult: the text as it was when the friend
	 * picker opened, and the field to write into.
	 */
	private int aiteRequestCode = 293;
	private String aiteContent;
	private EditText aiteEditText;
	@SuppressLint("HandlerLeak")
	Handler handler = new InvitationDetailHandler(this);

	/**
	 * The thumbnail adapter is created here, once, so fillHeaderData can refill it rather than
	 * build a new one.
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back_imv);
		shareButton = (ImageView) findViewById(R.id.share_imv);
		titleView = (TextView) findViewById(R.id.title_txv);
		replyListView = (ListView) findViewById(R.id.thread_reply_lsv);
		commentEdit = (CommentEditView) findViewById(R.id.comment_layout);
		thumbnailAdapter = new ImageGridAdapter(mContext);
	}

	/**
	 * The header must be added before the requests start, because the responses fill the header's
	 * views; the loading dialog is stored so the handler side can close it.
	 */
	private void initData() {
		titleView.setText("详情页");
		addHeaderView();
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(mContext, null, "正在获取", false, true);
		loadPostDetail();
		loadReplies();
	}

	/**
	 * Asks for page 1 with 999 rows, so up to 999 replies arrive in a single response.
	 */
	private void loadReplies() {
		RequestCallback fr = new PostReplyListTask();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("rows", "999"));
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("post_id", postId));
		fr.onPrepared(handler, params, 392, "get");
	}

	private void loadPostDetail() {
		RequestCallback fr = new PostInfoTask(mContext);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("post_id", postId));
		fr.onPrepared(handler, params, 393, "get");
	}

	/**
	 * Several of these views live in the header, so this works only after addHeaderView has run
	 * through initData.
	 */
	private void setListeners() {
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentEdit.setOnSendListener(this);
		commentEdit.setClickPraiseListener(this);
		commentEdit.setTextChangeListener(this);
		replyListView.setOnItemClickListener(this);
		replyListView.setOnItemLongClickListener(this);
		thumbnailGrid.setOnItemClickListener(this);
		praiseView.setOnClickListener(this);
		commentCountView.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}

	/**
	 * Inflated with a null parent because ListView.addHeaderView attaches it; every header view
	 * field is assigned here.
	 */
	private void addHeaderView() {
		View headerView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.header_invitation_detail, null);
		avatarView = (ImageView) headerView.findViewById(R.id.avatar_imv);
		nicknameView = (TextView) headerView.findViewById(R.id.nickname_txv);
		userTypeView = (TextView) headerView.findViewById(R.id.usertype_txv);
		contentView = (TextView) headerView.findViewById(R.id.detail_content_txv);
		thumbnailGrid = (CategoryGridView) headerView.findViewById(R.id.detail_content_thumbnail_grid);
		timeView = (TextView) headerView.findViewById(R.id.detail_time_txv);
		praiseView = (TextView) headerView.findViewById(R.id.praise_txv);
		commentCountView = (TextView) headerView.findViewById(R.id.comment_txv);
		channelLayout = (FlowLayout) headerView.findViewById(R.id.channel_layout);// 话题
		deleteButton = (Button) headerView.findViewById(R.id.delete_btn);
		if (isOwner) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		replyListView.addHeaderView(headerView);
	}

	final void fillHeaderData() {
		String uid = data.getUid();
		ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(mContext, uid), avatarView, BaseApplication.avatarOptions);
		nicknameView.setText(data.getUser_nickname());
        // The badge is hidden when its title is empty; otherwise the tone is a hex colour without
        // '#', so '#' is prepended before parsing.
        InvitationInfo.User_type userTypeInfo = data.getUser_type();
		if (TextUtils.isEmpty(userTypeInfo.getTitle())) {
			userTypeView.setVisibility(View.GONE);
		} else {
			userTypeView.setTextColor(Color.parseColor("#" + userTypeInfo.getTone()));
			userTypeView.setText(userTypeInfo.getTitle());
			userTypeView.setVisibility(View.VISIBLE);
			// Builds a shape background from the tone colour and white, so the badge's outline and
			// text share one colour.
			GradientDrawable drawable = GradientDrawableFactory.createShapeDrawable(
					1, 3, Color.parseColor("#" + userTypeInfo.getTone()),
					mContext.getResources().getColor(R.color.white));
			userTypeView.setBackgroundDrawable(drawable);
			userTypeView.setTextColor(Color.parseColor("#" + userTypeInfo.getTone()));
		}

		if (TextUtils.isEmpty(data.getContent())) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			SpannableStringBuilder ssb = ActivityStack.highlightMentions(mContext, data.getContent());
			contentView.setText(ssb);
		}

		// A null or empty array hides the grid. One image gets a single column. Four images get
		// two columns of one-third width, forming a 2x2 block. Any other count gets three columns.
		// For example, with screenWidth 1080 and 72dp equal to 216px, each column is (1080 - 216)
		// / 3 = 288px.
		String[] thumbnails = data.getThumbnail();
		if (thumbnails != null) {
			if (thumbnails.length == 0) {
				thumbnailGrid.setVisibility(View.GONE);
			} else {
				thumbnailGrid.setVisibility(View.VISIBLE);
				if (thumbnails.length == 1) {
					thumbnailGrid.setNumColumns(1);
					thumbnailGrid.setColumnWidth(BaseApplication.screenWidth + 2);
				} else if (thumbnails.length == 4) {
					thumbnailGrid.setNumColumns(2);
					thumbnailGrid.setColumnWidth((BaseApplication.screenWidth - DensityUtil.dpToPx(mContext, 72)) / 3);
				} else {
					thumbnailGrid.setNumColumns(3);
					thumbnailGrid.setColumnWidth((BaseApplication.screenWidth - DensityUtil.dpToPx(mContext, 72)) / 3);
				}

				if (thumbnails != null && thumbnailAdapter != null) {
					// Clearing first keeps a second call from appending the same URLs again.
					if (thumbnailAdapter.getImageUrls().size() > 0) {
						thumbnailAdapter.getImageUrls().clear();
					}
					thumbnailAdapter.getImageUrls().addAll(Arrays.asList(thumbnails));
				}
				thumbnailGrid.setAdapter(thumbnailAdapter);
			}
		} else {
			thumbnailGrid.setVisibility(View.GONE);
		}
		// Channel tags are hidden when there are none, or when the page was opened with fromTag
		// "from_conmunity".
		if (data.getChannels() != null && !"from_conmunity".equals(fromTag)) {// 有话题
																				// 显示
			channelLayout.setVisibility(View.VISIBLE);
			renderChannels(data.getChannels());
		} else {
			channelLayout.setVisibility(View.GONE);
		}

		// Both time strings must be numeric; otherwise parseLong throws NumberFormatException and
		// the rest of the header is not filled.
		Long time = Long.parseLong(data.getTime());
		Long createTime = Long.parseLong(data.getCreate_time());
		String timeDesc = DateFormatter.getInstance().formatRelativeTime(time, createTime);
		timeView.setText(timeDesc);

		Drawable drawable;
		if (data.isPraise_status()) {
			drawable = mContext.getResources().getDrawable(R.drawable.ic_praied);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseView.setCompoundDrawables(drawable, null, null, null);
			commentEdit.setPraiseStatus(true);
		} else {
			drawable = mContext.getResources().getDrawable(R.drawable.ic_praise);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseView.setCompoundDrawables(drawable, null, null, null);
			commentEdit.setPraiseStatus(false);
		}
		praiseView.setText("赞(" + data.getPraise() + ")");

		commentCountView.setText("评论(" + data.getReply() + ")");
	}

	/**
	 * Clears the layout first so that re-rendering does not duplicate tags. All tags share one
	 * margin object. A tag with no colour gets a fixed fallback colour. A colour that cannot be
	 * parsed throws inside the loop, so the tags added before it stay and the rest are skipped.
	 */
	private void renderChannels(List<InvitationInfo.Channels> channels) {
		if (channels != null) {
			final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.rightMargin = 10;
			lp.topMargin = 2;
			lp.bottomMargin = 2;
			channelLayout.removeAllViews();
			TextView tv;
			try {
				for (int i = 0; i < channels.size(); i++) {
					tv = new TextView(mContext);
					tv.setText(channels.get(i).getTitle());
					if (channels.get(i).getColor() == null) {
						tv.setTextColor(Color.parseColor("#ABCDEF"));
					} else {
						tv.setTextColor(Color.parseColor(channels.get(i).getColor()));
					}
					tv.setTextSize(14);
					channelLayout.addView(tv, lp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the id of the loaded post, not the intent's postId; the handler receives the result
	 * under deletePostRequestCode.
	 */
	final void deletePost() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(mContext, null, "正在获取", false, true);
		CreateIdRequest fr = new CreateIdRequest("Forum/Post/deletePost", deletePostRequestCode);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("post_id", data.getId()));
		fr.onPrepared(handler, params, deletePostRequestCode, "post");
	}

	/**
	 * The content is kept in replyContent before the request goes out. reply_uid and reply_id are
	 * sent only in reply mode, which makes the reply a response to one comment rather than to the
	 * post.
	 */
	private void sendReply(String content) {
		this.replyContent = content;
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(mContext, null, "正在提交", false, true);
		CreateIdRequest fr = new CreateIdRequest("Forum/PostReply/addReply", 391);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("post_id", data.getId()));
		params.add(new BasicNameValuePair("content", content));
		if (isReplyMode) {
			params.add(new BasicNameValuePair("reply_uid", replyToUid));
			params.add(new BasicNameValuePair("reply_id", replyToId));
		}
		fr.onPrepared(handler, params, 391, "post");
	}

	/**
	 * Updates the icon, count, flag and comment bar at once, before the server answers. For
	 * example, praise "5" while not praised becomes "6" and sends type "1"; tapping again returns
	 * it to "5" and sends "0". The praise count must parse as an int.
	 */
	private void togglePraise() {
		if (data.isPraise_status()) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_praise);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseView.setCompoundDrawables(drawable, null, null, null);
			data.setPraise(String.valueOf(Integer.parseInt(data.getPraise()) - 1));
			data.setPraise_status(false);
			commentEdit.setPraiseStatus(false);
			praiseView.setText("赞(" + data.getPraise() + ")");
			postPraise("0");
		} else {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_praied);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseView.setCompoundDrawables(drawable, null, null, null);
			data.setPraise(String.valueOf(Integer.parseInt(data.getPraise()) + 1));
			praiseView.setText("赞(" + data.getPraise() + ")");
			data.setPraise_status(true);
			commentEdit.setPraiseStatus(true);
			postPraise("1");
		}
	}

	/**
	 * The type "1" adds a praise and "0" removes one, as togglePraise passes them.
	 */
	private void postPraise(String praiseParam) {
		CreateIdRequest fr = new CreateIdRequest("Forum/Post/postPraises", praiseRequestCode);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("post_id", data.getId()));
		params.add(new BasicNameValuePair("type", praiseParam));
		fr.onPrepared(handler, params, praiseRequestCode, "post");
	}

	/**
	 * tag 0 asks to confirm a report, and any other tag asks to confirm a delete; pos and tag go
	 * to DeleteReplyDialogListener, which runs on confirm.
	 */
	void showConfirmDialog(final int pos, int tag) {
		String content;
		if (tag == 0) {
			content = "是否确认举报？";
		} else {
			content = "是否确认删除？";
		}
		CustomAlertDialog dialog = new CustomAlertDialog(mContext, true, new NoOpDialogListener(this),
				new DeleteReplyDialogListener(this, tag, pos), "温馨提示", null, content, "取消", "确定");
		dialog.show();
	}

	/**
	 * The order matters: isOwner before initData, because addHeaderView reads it; initData before
	 * setListeners, because the header views must exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		Intent intent = getIntent();
		postId = intent.getStringExtra("community_detail");
		postUid = intent.getStringExtra("community_detail_uid");
		// The "community_detail_uid" extra must be present, since equals is called on it directly.
		isOwner = postUid.equals(UserPrefs.getUid(mContext));
		fromTag = intent.getStringExtra("to_invitation_detail");
		bindViews();
		initData();
		setListeners();
	}

	/**
	 * Sends a broadcast whose action is the CommunityDetailActivity class name, so any receiver
	 * registered for that action can reload.
	 */
	final void notifyCommunityRefresh() {
		Intent intent = new Intent();
		intent.setAction("com.garretix.community.CommunityDetailActivity");
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
			this.setResult(-1);
		} else if (v == shareButton) {
			Intent gameDetailIntent = new Intent(mContext, GameShareActivity.class);
			gameDetailIntent.putExtra("id", data.getId());
			
			String mAvatarUrl = ActivityStack.buildAvatarUrl(mContext, data.getUid());
			
			boolean isReachable = HttpUploader.isUrlReachable(mAvatarUrl);
			if (isReachable == false) {
				mAvatarUrl = ApiRequest.serverUrl("http://server.example/") + "logo.png";
        	}
			
			gameDetailIntent.putExtra("iconUrl", mAvatarUrl);
			gameDetailIntent.putExtra("gameName", "");
			gameDetailIntent.putExtra("description", data.getContent());
			gameDetailIntent.putExtra("shortDescription", data.getContent());
			gameDetailIntent.putExtra("htmlUrl", data.getPost_share_url() + "&post_id=" + data.getId());
			gameDetailIntent.putExtra("share_from", "invitation");
			startActivity(gameDetailIntent);
		} else if (v == praiseView) {
			togglePraise();
		} else if (v == commentCountView) {
			commentEdit.setInitHint("");
			replyHint = "";
			replyToUid = "0";
			InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else if (v == deleteButton) {
			new CustomAlertDialog(mContext, true, new EmptyDialogListener(this), new ConfirmDialogListener(this),
					"温馨提示", null, "是否确认删除？", "取消", "确定").show();
		} else if (v == avatarView) {
			// A uid of "0" shows a toast instead of opening the profile.
			if ("0".equals(data.getUid())) {
				Toast.makeText(mContext, "这个用户被封了", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
				intent.putExtra("send_invitation_user_id", data.getUid());
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * Saves the current text and field, then opens the friend picker; the result comes back in
	 * onActivityResult.
	 */
	@Override
	public void onTextInput(String content, EditText et) {
		this.aiteContent = content;
		this.aiteEditText = et;
		Intent aiteIntent = new Intent(mContext, AiteFriendsActivity.class);
		startActivityForResult(aiteIntent, aiteRequestCode);
	}

	@Override
	public void onText(String content) {
		InputUtil.hideKeyboard(mContext);
		if (TextUtils.isEmpty(content)) {
			showToast(mContext, "评论不能为空");
			return;
		} else {
			if (!isReplyMode) {
				commentEdit.setInitHint("");
				replyHint = "";
				replyToUid = "0";
				replyToId = "0";
			}
			sendReply(content);
		}
	}

	@Override
	public void onAction() {
		togglePraise();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String nickName = data.getStringExtra("nickName");
			if (aiteContent.indexOf(nickName) < 0) {
				String editTextStr = aiteEditText.getText().toString();
				if (editTextStr.length() > 0 && editTextStr.substring(editTextStr.length() - 1, editTextStr.length()).equals("@")) {
					aiteContent = aiteEditText.getText() + nickName + " ";
				} else {
					aiteContent = aiteEditText.getText() + "@" + nickName + " ";
				}
				SpannableStringBuilder ssb = new SpannableStringBuilder(aiteContent);
				Pattern pattern = Pattern.compile("@[\u4e00-\u9fa5a-zA-Z0-9-_]{2,20} "); // the
																				// pattern
																				// to
																				// search
																				// for
				Matcher matcher = pattern.matcher(aiteContent);
				while (matcher.find()) {
					ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.phb_blue)), matcher.start(),
							matcher.end(), // 结束位置
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				aiteEditText.setText(ssb);
				if (aiteEditText.getText() instanceof Spannable) {
					Spannable spanText = (Spannable) aiteEditText.getText();
					Selection.setSelection(spanText, aiteEditText.getText().length());
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// header view position is 0
		if (parent == replyListView && position > 0) {
            replyHint = "回复 " + replies.get(position - 1).getUser_nickname() + ":";
            replyToUid = replies.get(position - 1).getUid();
            replyToId = replies.get(position - 1).getId();
			replyToNickname = replies.get(position - 1).getUser_nickname();
			commentEdit.setInitHint(replyHint);
			InputUtil.hideKeyboard(mContext);
            isReplyMode = true;
		} else if (parent == thumbnailGrid) {
			String[] path = data.getPath();
			if (path == null) {
				return;
			}
			List<PhotoModel> photos = new ArrayList<PhotoModel>();
			for (int i = 0; i < path.length; ++i) {
				PhotoModel photoitem = new PhotoModel();
				photoitem.setOriginalPath(path[i]);
				photos.add(photoitem);
			}
			Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("photos", (Serializable) photos);
			bundle.putBoolean("sendInvitation", false);
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Holds the popup most recently opened by onItemLongClick.
	 */
	PopupWindow popupWindow;
	int selectedCommentPosition;

	/**
	 * Returns false on the header so that no popup opens, and true otherwise, which consumes the
	 * press. The second button reads "删除" on the user's own reply and "举报" on anyone else's.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// the header view has no reply behind it
		if (position < 1) {
			return false;
		}
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.popup_window_item_chat, null);
		Button copyBtn = (Button) popView.findViewById(R.id.copy);
		Button reportBtn = (Button) popView.findViewById(R.id.report);
		if (replies.get(position - 1).getUid().equals(UserPrefs.getUid(mContext))) {
			reportBtn.setText("删除");
			selectedCommentPosition = position - 1;
		} else {
			reportBtn.setText("举报");
			selectedCommentPosition = position;
		}
		copyBtn.setOnClickListener(new CopyReplyClickListener(this, position));
		reportBtn.setOnClickListener(new ReportClickListener2(this, reportBtn, position));
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.animTool);
		popupWindow.setOutsideTouchable(true);
		// The second call replaces the first; a non-null background is what lets
		// setOutsideTouchable dismiss the popup on touches outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		ColorDrawable dw = new ColorDrawable(0x0);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		return true;
	}
}
