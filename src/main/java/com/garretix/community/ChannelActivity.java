/*
 * Shows channels in a grid, either as a recommendation page (mode "frist") or as a management page
 * (any other mode), and saves the checked ones. The checked state lives in ChannelAdapter's static
 * store, keyed by position. onHolderClick keeps that store and each ChannelDTO in step, and
 * submitChannels reads the store against channels to build a comma-separated id list. The list
 * reply and the save reply both arrive on the handler field, told apart by codes 384 and 385. A
 * user with uid "0" is sent to LoginActivity first, and a successful login reloads the list.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseActivity;
import com.garretix.pojo.ChannelDTO;
import com.garretix.request.ChannelListHandler;
import com.garretix.request.ChannelSaveHandler;
import com.garretix.user.activities.LoginActivity;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * ChannelActivity类用于处理频道推荐或频道管理的相关逻辑操作以及网络请求
 *
 */
public class ChannelActivity extends BaseActivity implements View.OnClickListener, HolderClickListener {
	private ImageView backButton;
	private TextView titleText;
	private Button actionButton;
	GridView channelGrid;
	ChannelAdapter adapter;
	LoadingDialog loadingDialog;
	String selectedIds;
	String channelMode; // frist:频道推荐页面，其他:频道管理页面
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.top_banner_middle_text);
		backButton = (ImageView) findViewById(R.id.top_banner_left_btn);
		channelGrid = (GridView) findViewById(R.id.channel_list);
		actionButton = (Button) findViewById(R.id.top_banner_right_btn);
		
		// Any other value, including null when the extra is missing, selects management mode.
		// Calling equals on the literal avoids a null dereference.
		if ("frist".equals(channelMode)) {
			titleText.setText("频道推荐");
			actionButton.setText("+关注");
		} else {
			titleText.setText("频道管理");
			actionButton.setText("保存");
		}
	}
	
	/**
	 * 加载频道列表
	 */
	private void loadChannels() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(mContext, null, "正在获取", false, true);
		ChannelListHandler listRequest = new ChannelListHandler(mContext);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("row", "99"));
		// Code 384 tags the list reply. The save request uses 385 on the same handler.
		listRequest.onPrepared(handler, params, 384, "get");
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		channelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
	}
	
	/**
	 * 提交选定的频道id
	 */
	private void submitChannels() {
		// This builds a leading-comma string and then drops the first character. For example,
		// checked positions 0 and 2 with ids 5 and 9 give ",5,9", which becomes "5,9". If nothing
		// is checked, ids stays empty and a toast is shown instead of a request.
		String ids = "";
		for (int i = 0; i < channels.size(); i++) {
			if (ChannelAdapter.getCheckedStates().get(i)) {
				ids += "," + channels.get(i).getId();
			}
		}
		if (!"".equals(ids)) {
			selectedIds = ids.substring(1);
			ChannelSaveHandler saveRequest = new ChannelSaveHandler();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("channel_id", selectedIds));
			saveRequest.onPrepared(handler, params, 385, "post");
		} else {
			showToast(mContext, "请选择要关注的频道");
		}
	}
	
	List<ChannelDTO> channels;

	@Override
	public void onHolderClick(ItemHolder holder, int position) {
		// Checking the box always sticks and sets channel_status to "1". Unchecking works only
		// when permit_cancel is not "0". Otherwise the box is forced back to checked and the
		// status is left as it was.
		if (holder.checkBox.isChecked()) {
			holder.checkBox.setChecked(true);
			channels.get(position).setChannel_status("1");
		} else {
			if (!"0".equals(channels.get(position).getPermit_cancel())) {
				holder.checkBox.setChecked(false);
				channels.get(position).setChannel_status("0");
			} else {
				holder.checkBox.setChecked(true);
			}
		}
		// The final box state is written to the adapter's store, which submitChannels reads.
		// must_choose mirrors it as "1" or "0".
		ChannelAdapter.setChecked(position, holder.checkBox.isChecked());
		String must_choose = holder.checkBox.isChecked() ? "1" : "0";
		channels.get(position).setMust_choose(must_choose);
	}
	
	/**
	 * 处理登录结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
			// After a successful login, the adapter is reset to null and the channel list is
			// requested again.
			adapter = null;
			loadChannels();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == actionButton) {
			// This code treats a uid of "0" as logged out.
			if ("0".equals(UserPrefs.getUid(mContext))) {
				Intent loginIntent = new Intent(mContext, LoginActivity.class);
				startActivityForResult(loginIntent, loginRequestCode);
			} else {
				// channels is null until the list loads, so a tap before that is treated as an empty list.
				if (channels != null && channels.size() > 0) {
					submitChannels();
				} else {
					showToast(mContext, "请选择要关注的频道");
				}
			}
		} else if (v == backButton) {
			// Result code 1 with an empty intent is set here and also for the hardware back key,
			// so the caller sees the same result either way.
			setResult(1, new Intent());
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		
		channelMode = getIntent().getStringExtra("channel_frist_or_manage");
		// initViews reads channelMode, so the extra must be read first. Listeners are bound after
		// the request is sent, and the reply is handled asynchronously through the handler.
		initViews();
		loadChannels();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the progress dialog together with the activity if it is still showing.
		DialogUtils.dismissDialog(loadingDialog);
	}
	
	/**
	 * 点击实体返回上一个页面 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 sets the result only on the first event of a held key. Returning
		// super's value leaves the normal back handling in place.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(1, new Intent());
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private final int loginRequestCode = 0x182;
	/**
	 * @网络请求回调
	 */
	private Handler handler = new ChannelActivityHandler(this);
}
