/*
 * Composes a forum post from text, up to nine picked photos, @-mentions and a target channel, then
 * submits it. onCreate starts a background task on an external-storage image folder, finds the
 * views, requests the image upload configuration and, unless opened from the community tab with a
 * fixed channel id, fetches the user's channels to show as clickable chips. Listener and handler
 * objects are each built with this activity passed in, and the fields and final methods left
 * without private are what they can reach. Photo-picker and mention-picker results come back
 * through onActivityResult, which either rebuilds the photo grid or inserts a highlighted
 * @nickname.
 */
package com.garretix.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.MyChannelInfo;
import com.garretix.pojo.QiNiuImgConfigInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.MyChannelRequest;
import com.garretix.request.QiniuConfigRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.garretix.widget.CategoryGridView;

public class SendInvitationActivity extends Activity {
	Context context;
	LoadingDialog loadingDialog;
	EditText contentEdit;
	private Intent intent;
	FlowLayout tagFlow;
	private ImageView backButton;
	private CategoryGridView imageGrid;
	private TextView sendButton;
	private Button photoButton;
	private ImageView mentionButton;
	/** 相册 多选 请求码 */
	int requestCodePhotos = 0x123;
	/** 相册 选中图片集合 */
	List<com.photoselector.model.PhotoModel> photos = new ArrayList<com.photoselector.model.PhotoModel>();
	/** 添加图片请求码 */
	int requestCodeAddPhotos = 0x124;

	/**
	 * sendPost treats an empty builder as no images and drops its first character before sending,
	 * so each id must be appended after a one-character separator, e.g. ",a,b" is sent as "a,b".
	 */
	StringBuilder imageIdsBuilder;
	/**
	 * Read from the launching intent; the value "TAB_CommunityActivity" selects the fixed-channel
	 * path in initData.
	 */
	String tag;
	/**
	 * Set only on the community-tab path; when non-null sendPost sends it instead of the chip
	 * selection in channelIdsBuilder.
	 */
	String channelId;

	/**
	 * Holds the ids picked from the channel chips, with the same leading-separator rule as
	 * imageIdsBuilder.
	 */
	StringBuilder channelIdsBuilder;
	private FlowLayout channelFlow;
	private LinearLayout containerLayout;
	List<MyChannelInfo> channels;
	List<MyChannelInfo> selectedChannels;
	private final int channelListRequestCode = 293;// 获取频道请求值
	private final int imageConfigRequestCode = 294;// 获取七牛配置请求码 
	private final int postRequestCode = 295;// 发帖请求码 
	int pendingState = 0;
	QiNiuImgConfigInfo imgConfig;
	private final int nickNameRequestCode = 296;
	/**
	 * Snapshot of the trimmed editor text taken in initData and handleBack and rewritten by a
	 * mention insert; sendPost reads this field, not the editor.
	 */
	String content;
	/**
	 * Every request in this class passes this handler together with its request code, so responses
	 * are told apart by that code.
	 */
	Handler handler = new SendInvitationHandler(this);

	private void bindListeners() {
		sendButton.setOnClickListener(new SendClickListener(this));
		photoButton.setOnClickListener(new PickPhotoClickListener(this));
		imageGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		backButton.setOnClickListener(new ActionClickListener(this));
		mentionButton.setOnClickListener(new AiteClickListener(this));
		contentEdit.addTextChangedListener(new AiteTextWatcher(this));
	}

	/**
	 * Rejects a post with no text and no image ids; otherwise posts channel, content and, when
	 * isimg is true, the image ids to Forum/Post/addPost.
	 */
	final void sendPost(boolean isimg) {
		// Both empty: the loading dialog is closed and a toast asks for content, and no request is
		// sent.
		if("".equals(content)&&imageIdsBuilder.length()<=0){
			DialogUtils.dismissDialog(loadingDialog);
			Toast.makeText(context, "您还未填写发帖内容，请添加后再试!", Toast.LENGTH_SHORT)
			.show();
		}else{
		  CreateIdRequest request = new CreateIdRequest(
				"Forum/Post/addPost", 295);
		List<NameValuePair> pairList = new ArrayList<NameValuePair>();
		// Null channelId means the post came from the channel-chip path, so the chip ids are used
		// with their leading separator removed.
		if (channelId == null) {
			pairList.add(new BasicNameValuePair("channel_id", channelIdsBuilder
					.substring(1)));//去除拼接频道id时的首个字符
		} else {
			pairList.add(new BasicNameValuePair("channel_id", channelId));
		}
		// An image-only post still sends text: empty or null content becomes the fixed placeholder
		// "发表了图片".
		if ("".equals(content)||content==null) {
			content = "发表了图片";
		}
		pairList.add(new BasicNameValuePair("content", content));
		if (isimg) {
			pairList.add(new BasicNameValuePair("image", imageIdsBuilder
					.substring(1).toString()));
		}
		request.onPrepared(handler, pairList, postRequestCode, "post");
		}
	}

	/**
	 * Must run after findViews, since it reads contentEdit and toggles channelFlow and
	 * containerLayout.
	 */
	private void initData() {
		tag = intent.getStringExtra("tag");
		content = contentEdit.getText().toString().trim();
		selectedChannels = new ArrayList<MyChannelInfo>();
		// The image configuration is requested on both paths, before the channel decision.
		requestImageConfig();
		if (tag.equals("TAB_CommunityActivity")) {
			channelId = intent.getStringExtra("channelId");
			channelFlow.setVisibility(View.GONE);
		} else {
			loadChannels();
			channelFlow.setVisibility(View.VISIBLE);
		}
		// Alpha 150 of 255 leaves both backgrounds about 59% opaque.
		channelFlow.getBackground().setAlpha(150);
		containerLayout.getBackground().setAlpha(150);
	}

	/**
	 * @Title: requestImageConfig
	 * @Description: 获取七牛配置信息
	 * @return void
	 */
	private void requestImageConfig() {
		QiniuConfigRequest imgConfigRequest = new QiniuConfigRequest(
				"Forum/Post/imageConfig", imageConfigRequestCode);
		List<NameValuePair> pairList = new ArrayList<NameValuePair>();
		pairList.add(new BasicNameValuePair("uid", UserPrefs.getUid(context)));
		imgConfigRequest.onPrepared(handler, pairList, imageConfigRequestCode,
				"get");
	}

	/**
	 * @Title: loadChannels
	 * @Description: 获取发帖频道
	 * @return void
	 */
	private void loadChannels() {
		// Any earlier dialog is closed first so the field refers to the one dialog now showing.
		DialogUtils.dismissDialog(loadingDialog);
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(SendInvitationActivity.this,
				null, "正在获取", false, true);
		MyChannelRequest request = new MyChannelRequest(
				"Forum/Channel/listsByUserChannel", channelListRequestCode, context);
		List<NameValuePair> pairList = new ArrayList<NameValuePair>();
		pairList.add(new BasicNameValuePair("uid", UserPrefs.getUid(context)));
		request.onPrepared(handler, pairList, channelListRequestCode, "get");
	}

	/**
	 * @Title: showChannelTags
	 * @Description: 显示频道
	 * @return void
	 */
	final void showChannelTags() {
		// One params object is shared by every chip, giving 20 px left and right and 10 px top and
		// bottom margins.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 20;
		params.rightMargin = 20;
		params.topMargin = 10;
		params.bottomMargin = 10;
		try {
			for (int i = 0; i < channels.size(); i++) {
				TextView textView = new TextView(SendInvitationActivity.this);
				textView.setText(channels.get(i).getTitle());
				// Channels without a color get the fixed fallback color.
				if (channels.get(i).getColor() == null) {
					textView.setTextColor(Color.parseColor("#ABCDEF"));
				} else {
					textView.setTextColor(Color.parseColor(channels.get(i)
							.getColor()));
				}
				textView.setTextSize(15);
				// The index i ties each chip to its entry in channels, and the chip and shared
				// params go with it.
				textView.setOnClickListener(new ChannelChipClickListener(this,
						textView, i, params));
				channelFlow.addView(textView, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void findViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		contentEdit = (EditText) findViewById(R.id.et_msg);
		sendButton = (TextView) findViewById(R.id.send_btn);
		photoButton = (Button) findViewById(R.id.bt_photo);
		imageGrid = (CategoryGridView) findViewById(R.id.nine_grid_view);
		tagFlow = (FlowLayout) findViewById(R.id.tag_flow);
		channelFlow = (FlowLayout) findViewById(R.id.channel_flow);
		containerLayout = (LinearLayout) findViewById(R.id.container_layout);
		mentionButton = (ImageView) findViewById(R.id.aite_btn);
	}

	/**
	 * @Title: handleBack
	 * @Description: 显示是否放弃编辑对话框
	 * @return void
	 */
	final void handleBack() {
		// Each '*' in the trimmed text becomes ',', e.g. "a*b" is kept as "a,b".
		content = contentEdit.getText().toString().trim()
				.replaceAll("[*]", ",");
		// With no text and no photos there is nothing to lose, so it leaves at once; otherwise a
		// confirm dialog decides through its two callbacks.
		if ("".equals(content) && photos.size() == 0) {
			onBackPressed();
		} else {
			CustomAlertDialog dialog = new CustomAlertDialog(context, true,
					new EmptySendCallback(SendInvitationActivity.this), new FinishSendCallback(
							SendInvitationActivity.this), "温馨提示", null, "是否放弃此次编辑？", "取消",
					"确定");
			dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result of the multi-select photo picker; the returned list replaces photos entirely.
		if (requestCode == requestCodePhotos && resultCode == RESULT_OK
				&& null != data) {
			imageGrid.setVisibility(View.VISIBLE);
			photos = (List<com.photoselector.model.PhotoModel>) data.getSerializableExtra("photos");
			com.photoselector.model.PhotoModel item = new com.photoselector.model.PhotoModel();
			// Below nine photos an extra item with path "add_failed" is appended as the grid's add
			// tile, e.g. 4 picked photos show as 5 cells; at nine none is added.
			if (photos.size() < 9) {
				item.setOriginalPath("add_failed");
				photos.add(item);
			}
			PhotoGridAdapter adapter = new PhotoGridAdapter(context, photos);
			imageGrid.setAdapter(adapter);
		} else if (requestCode == requestCodePhotos && resultCode == RESULT_CANCELED) {
			imageGrid.setVisibility(View.GONE);
		} else if(requestCode == 0x128 && resultCode == RESULT_OK){
			String nickName = data.getStringExtra("nickName");
			// Checked against the content field, not the live editor text, so a nickname already
			// present there is not inserted twice.
			if(!(content.indexOf(nickName) >= 0)){
				String et_content = contentEdit.getText().toString();
				// If the user already typed a trailing '@', only the nickname is appended, e.g.
				// "hi @" plus "Tom" gives "hi @Tom "; otherwise "@" is added too. The trailing
				// space is what the pattern below needs to match.
				if(et_content.length() > 0 && et_content.substring(et_content.length() - 1, et_content.length()).equals("@")){
					content = contentEdit.getText()+nickName+" ";
				}else{
					content = contentEdit.getText()+"@"+nickName+" ";
				}
				SpannableStringBuilder style=new SpannableStringBuilder(content);
				//正则表达式 获取符合模式的字符串
				Pattern pattern = Pattern.compile("@[\u4e00-\u9fa5a-zA-Z0-9-_]{2,20} ");
				Matcher matcher = pattern.matcher(content);
				//循环查找所有匹配的@昵称
				while (matcher.find()) {
					// Every matched mention, including earlier ones, is recolored because setText
					// below replaces the whole text.
					style.setSpan(new ForegroundColorSpan(context
							.getResources().getColor(R.color.google_red)),
							matcher
							.start(), matcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// setText puts the cursor at the start, so the block below moves it to the end for
				// further typing.
				contentEdit.setText(style);
				//如果用户输入的信息为Spannable接口实例，则重新定位光标
				if (contentEdit.getText() instanceof Spannable) {  
					Spannable spanText = contentEdit.getText();  
					//把光标定位到文本末尾  
					Selection.setSelection(spanText, contentEdit.getText().length());  
				}
				
			}
			
		}
		/** 选择图片后返回 */
		if (requestCode == requestCodeAddPhotos && resultCode == RESULT_OK) {
			if (null != data) {
				photos = (List<com.photoselector.model.PhotoModel>) data.getSerializableExtra("photos");
				if (photos.size() == 0) {
					imageGrid.setVisibility(View.GONE);
				} else {
					imageGrid.setVisibility(View.VISIBLE);
					com.photoselector.model.PhotoModel item = new com.photoselector.model.PhotoModel();
					if (photos.size() < 9) {
						item.setOriginalPath("add_failed");
						photos.add(item);
					}
					PhotoGridAdapter adapter = new PhotoGridAdapter(context,
							photos);
					imageGrid.setAdapter(adapter);
				}
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_invitation);
		// Registers this activity in the shared ActivityStack list.
		ActivityStack.activities.add(this);
		context = this;
		intent = getIntent();
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/GarreTix/image");
		// The folder task runs on its own thread so file work stays off the main thread.
		new Thread(new FileProcessTask(this, file)).start();
		// Views are found before initData and bindListeners, both of which use them.
		findViews();
		initData();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with no repeat, is routed to handleBack and consumed by
		// returning true; all other keys and repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handleBack();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
