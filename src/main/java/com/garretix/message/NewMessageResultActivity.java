/*
 * Shows a list of follow entries fetched from the server and lets the user follow each listed
 * user. onCreate binds views, then initTitle starts loadFollowList, which shows a LoadingDialog
 * and requests page 1 with up to 999 rows; NewMessageHandler later fills listView through
 * followAdapter. Tapping a follow button reaches onFollowClick, which sends addFriend and updates
 * the button and the entry's friend_status at once, without waiting for the reply. Tapping a row
 * opens that user's homepage.
 */
package com.garretix.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.community.PersonalHomepageActivity;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.FriendMessageRequest;
import com.garretix.network.RequestCallback;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.garretix.pojo.MessageFollowMe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewMessageResultActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, FollowMeClickCallback {
	private TextView titleText;
	private ImageView backButton;

	ListView listView;
	LoadingDialog progressDialog;
	List<MessageFollowMe> followMeList;
	Context context;
	FollowMeAdapter followAdapter;
	/**
	 * 0x121 is 289 and 0x122 is 290, the values NewMessageHandler switches on.
	 */
	private final int loadListWhat = 0x121;
	private final int addFriendWhat = 0x122;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.community_title);
		backButton = (ImageView) findViewById(R.id.community_back);
		listView = (ListView) findViewById(R.id.listview);
	}

	private void addFriend(String user_id) {
		// A stored uid of "0" leads to the login popup instead of a request.
		if ("0".equals(UserPrefs.getUid(context))) {
			LoginPopup.show(context);
		} else {
			final CreateIdRequest request = new CreateIdRequest("Forum/Friend/addFriend", addFriendWhat);
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("friend_uid", user_id));
			// handler and addFriendWhat are passed so the reply can come back to case 290 of
			// NewMessageHandler.
			request.onPrepared(handler, params, addFriendWhat, "post");
		}
	}

	private void initTitle() {
		titleText.setText("新的关注");
		loadFollowList();
	}

	private void loadFollowList() {
		// Shown here and dismissed by NewMessageHandler on whichever reply arrives.
		progressDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		final RequestCallback request = new FriendMessageRequest();
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "0"));// 默认平台id为0
		params.add(new BasicNameValuePair("page", "1"));
		// A single request for up to 999 rows; no later page is ever asked for.
		params.add(new BasicNameValuePair("rows", "999"));
		request.onPrepared(handler, params, loadListWhat, "get");
	}

	/**
	 * Created during field initialisation, before onCreate runs; both addFriend and loadFollowList
	 * route their replies through it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new NewMessageHandler(this);

	@Override
	public void onFollowClick(View v, int position) {

		// v is the whole row handed over by FollowMeButtonClickListener, so the button is looked
		// up inside it.
		Button b = (Button) v.findViewById(R.id.follow_button);
		// Only status 0 sends a follow request; any other value, including 1, shows a toast
		// instead.
		if (followMeList.get(position).getFriend_status()== 0) {
			addFriend(followMeList.get(position).getFriend_uid());
			// Login is checked again after addFriend, so for a signed-out user the popup shows and
			// the row stays unchanged.
			if ("0".equals(UserPrefs.getUid(context))) {
				return;
			}
			b.setBackgroundResource(R.drawable.btn_followed);
			b.setTextColor(context.getResources().getColor(R.color.grey_content));
			b.setText("已关注");
			// Marks the entry followed in the shared list so a later rebind of this row keeps the
			// followed style.
			followMeList.get(position).setFriend_status(1);
		} else {
			Toast.makeText(context, "您已关注此好友", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message);
		context = NewMessageResultActivity.this;
		initViews();
		initTitle();
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		Intent intent = new Intent(context, PersonalHomepageActivity.class);
		// The position maps straight into followMeList because followAdapter is built over that
		// same list.
		intent.putExtra("send_invitation_user_id", followMeList.get(arg2).getFriend_uid());
		startActivity(intent);
	}
}
