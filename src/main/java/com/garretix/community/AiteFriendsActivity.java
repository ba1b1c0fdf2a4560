/*
 * Lets the user pick a friend to mention and returns the choice to the caller. A tap on a list
 * row, or a pick passed back from AiteSearchResultActivity, ends this screen with RESULT_OK and a
 * "nickName" extra. On open it requests the user's friend list through FriendListRequest, tagged
 * with loadRequestCode. The reply goes to the handler field, an AiteFriendsHandler built on this
 * activity. friends stays null until it is assigned, and row taps are ignored while it is null.
 */
package com.garretix.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.FollowFriendDTO;
import com.garretix.request.FriendListRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AiteFriendsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView backButton, searchButton;
	private TextView titleText;
	EditText searchInput;
	Context context;
	String searchContent;
	ListView friendsList;
	FollowFriendAdapter2 adapter;
	LoadingDialog loadingDialog;
	List<FollowFriendDTO> friends;
	
	/**
	 * Tags the friend-list reply so the handler can tell which request it answers.
	 */
	private final int loadRequestCode = 0x121;
	
	private void findViews() {
		backButton = (ImageView) findViewById(R.id.top_banner_left_btn);
		titleText = (TextView) findViewById(R.id.top_banner_middle_text);
		searchInput = (EditText) findViewById(R.id.input_frame);
		searchButton = (ImageView) findViewById(R.id.search_btn);
		friendsList = (ListView) findViewById(R.id.aite_friends_list);
	}
	
	private void initViews() {
		titleText.setText("关注人");
		loadFriends();
	}
	
	/**
	 * 加载好友列表
	 */
	private void loadFriends() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		FriendListRequest friendRequest = new FriendListRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", UserPrefs.getUid(context)));
		params.add(new BasicNameValuePair("page", "1"));
		// Page 1 with 999 rows asks for the whole list in one page, so only the first 999 friends
		// can be requested.
		params.add(new BasicNameValuePair("rows", "999"));
		friendRequest.onPrepared(handler, params, loadRequestCode, "get");
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == searchButton) {
			searchContent = searchInput.getText().toString().trim();
			if ("".equals(searchContent) || searchContent == null) {
				Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			} else {
				Intent searchResultIntent = new Intent(context, AiteSearchResultActivity.class);
				searchResultIntent.putExtra("searchContent", searchContent);
				// The result is requested under pickRequestCode so that onActivityResult can relay
				// the nickname the search screen picks.
				startActivityForResult(searchResultIntent, pickRequestCode);
			}
		} else if (v == searchInput) {
			searchInput.setOnEditorActionListener(new AiteEditorActionListener(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aite_friends);
		
		context = this;
		findViews();
		initViews();
		
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		friendsList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes friends directly, so friends must be in the same order as the rows the
		// adapter shows. An empty nickname still closes the screen without setResult, so the
		// caller receives the default RESULT_CANCELED.
		if (friends != null) {
			String nickName = friends.get(position).getNickname();
			if (!TextUtils.isEmpty(nickName)) {
				Intent intent = new Intent();
				intent.putExtra("nickName", nickName);
				setResult(RESULT_OK, intent);
			}
			finish();
		}
	}
	
	/**
	 * @模式，请求码
	 */
	int pickRequestCode = 0x122;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled search is ignored. An empty nickname also keeps this screen open, unlike a
		// row tap, which always finishes.
		if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
			String nickName = data.getStringExtra("nickName");
			if (!TextUtils.isEmpty(nickName)) {
				Intent intent = new Intent();
				intent.putExtra("nickName", nickName);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
	
	/**
	 * 网络请求回调
	 */
	private Handler handler = new AiteFriendsHandler(this);
}
