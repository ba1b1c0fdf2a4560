/*
 * Searches users by the "searchContent" keyword from the intent and lists them. searchFriends and
 * addFriend both pass this activity's SearchResultHandler with a request code that identifies the
 * response. Tapping a row opens that user's homepage; the follow button sends a friend request and
 * marks the row as followed locally. Both click paths index `results` directly, so they need it
 * filled first.
 */
package com.garretix.community;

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
import com.garretix.pojo.SearchResultInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.SearchResultRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchResultActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, FollowClickListener {
	private Intent searchIntent;
	private TextView titleView;
	private ImageView backButton;
	Context context;
	List<SearchResultInfo> results;
	LoadingDialog loadingDialog;
	/**
	 * Identifies the search response to the handler; addFriendRequestCode does the same for follow
	 * requests.
	 */
	private final int searchRequestCode = 289;
	private final int addFriendRequestCode = 290;
	String keyword;
	ListView resultListView;
	SearchResultAdapter resultAdapter;
	TextView emptyView;

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title_txv);
		backButton = (ImageView) findViewById(R.id.back_imv);
		emptyView = (TextView) findViewById(R.id.search_result_empty_txv);
		resultListView = (ListView) findViewById(R.id.search_result_lsv);
	}

	private void initData() {
		titleView.setText("搜索结果");
		keyword = searchIntent.getStringExtra("searchContent");
		searchFriends();
	}

	/**
	 * A stored uid of "0" means no user is logged in, so the login popup is shown instead of
	 * sending the request.
	 */
	private void addFriend(String friendUid) {
		String myUid = UserPrefs.getUid(context);
		if ("0".equals(myUid)) {
			LoginPopup.show(context);
		} else {
			CreateIdRequest fr = new CreateIdRequest("Forum/Friend/addFriend", addFriendRequestCode);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("friend_uid", friendUid));
			fr.onPrepared(handler, params, addFriendRequestCode, "post");
		}
	}

	private Handler handler = new SearchResultHandler(this);

	private void searchFriends() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		SearchResultRequest fr = new SearchResultRequest("Forum/Friend/searchFriend", searchRequestCode);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("keyword", keyword));
		fr.onPrepared(handler, params, searchRequestCode, "get");
	}

	/**
	 * context and searchIntent must be set before initData, because the search reads the keyword
	 * from the intent and uses context for the loading dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_layout);
		context = SearchResultActivity.this;
		searchIntent = getIntent();
		bindViews();
		initData();
		backButton.setOnClickListener(this);
		resultListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	/**
	 * No header is added, so position indexes results directly.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, PersonalHomepageActivity.class);
		intent.putExtra("send_invitation_user_id", results.get(position).getUid());
		startActivity(intent);
	}

	/**
	 * User status "0" means not yet followed. After addFriend the uid is checked again, so a
	 * logged-out user's row is left unchanged. Setting the status to "1" makes a second tap show
	 * the already-followed toast instead of sending again.
	 */
	@Override
	public void onFollowClick(View view, int position) {
		Button followBtn = (Button) view.findViewById(R.id.search_result_item_follow_btn);
		if ("0".equals(results.get(position).getUser_status())) {
			addFriend(results.get(position).getUid());
			if ("0".equals(UserPrefs.getUid(context))) {
				return;
			}
			followBtn.setBackgroundResource(R.drawable.item_followbtn_followed);
			followBtn.setTextColor(context.getResources().getColor(R.color.deepgray));
			followBtn.setText("已关注");
			results.get(position).setUser_status("1");
		} else {
			Toast.makeText(context, "您已关注此好友", Toast.LENGTH_SHORT).show();
		}
	}

}
