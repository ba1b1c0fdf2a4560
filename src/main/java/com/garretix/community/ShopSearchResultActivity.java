/*
 * Lists the friends found for a shop and lets the user follow them. onCreate reads the shop uid
 * from the launching intent and sends a listing request whose response, like the follow response,
 * goes to a ShopSearchHandler built with this activity and is told apart by request code. Tapping
 * a row opens the personal homepage for that row's uid, while the row's own action button reaches
 * onItemAction, which records the position in followPosition and sends an add-friend request.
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
import com.garretix.pojo.ShopSearchResultInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.ShopSearchRequest;
import com.garretix.util.LoginPopup;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: ShopSearchResultActivity
 * @Description: 商铺好友搜索 
 */
public class ShopSearchResultActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener,ItemActionListener {
	private TextView titleView;
	private ImageView backButton;
	TextView emptyView;
	private Intent intent;
	ListView listView;
	Context context;
	private String shopUid;
	/**
	 * Indexed by list position in both row callbacks.
	 */
	List<ShopSearchResultInfo> searchResults;
	ShopSearchResultAdapter adapter;
	/**
	 * -1 means no follow is pending; onItemAction sets it to the row being followed.
	 */
	int followPosition = -1;
	LoadingDialog loadingDialog;
	private final int listRequestCode = 0x121;// 获取好友请求值 
	private final int addFriendRequestCode = 0x122;// 添加好友请求码
	private Handler handler = new ShopSearchHandler(this);
	
	private void findViews() {
		titleView = (TextView) findViewById(R.id.title_txt);
		backButton = (ImageView) findViewById(R.id.back_btn);
		emptyView = (TextView) findViewById(R.id.empty_view);
		emptyView.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.result_list);
	}
	
	/**
	 * @Title: addFriend
	 * @Description: add friend 
	 * @param id
	 * @return void
	 */
	private void addFriend(String id) {
		// A uid of "0" is treated as not logged in: the login popup is shown and no request is
		// sent.
		if ("0".equals(UserPrefs.getUid(context))) {
			LoginPopup.show(context);
		} else {
			CreateIdRequest request = new CreateIdRequest(
					"Forum/Friend/addFriend", addFriendRequestCode);
			List<NameValuePair> pairList = new ArrayList<NameValuePair>();
			pairList.add(new BasicNameValuePair("friend_uid", id));
			request.onPrepared(handler, pairList, addFriendRequestCode, "post");
		}
	}
	
	private void initData() {
		titleView.setText("搜索结果");
		shopUid = intent.getStringExtra("uid");
		loadShopFriends();
	}
	
	/**
	 * @Title: loadShopFriends
	 * @Description: 获取好友信息 
	 * @return void
	 */
	private void loadShopFriends() {
		// The dialog is shown before the request so it covers the wait for the shop listing.
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context,null, "正在获取", false, true);
		ShopSearchRequest request = new ShopSearchRequest(
				"Forum/Friend/listByShop", listRequestCode);
		List<NameValuePair> pairList = new ArrayList<NameValuePair>();
		pairList.add(new BasicNameValuePair("shop_uid",
				shopUid));
		request.onPrepared(handler, pairList, listRequestCode, "get");
	}
	
	@Override
	public void onItemAction(View view, int position) {
		// The button and the cached status are updated immediately without waiting for the server
		// reply; if the request fails, the handler sets the status back.
		Button attentionButton = (Button) view.findViewById(R.id.user_add_btn);
		// Only status "0" starts a follow; any other value gets the already-followed toast.
		if ("0".equals(searchResults.get(position).getUser_status())) {
			followPosition = position;
			addFriend(searchResults.get(position).getUid());
			// The login check repeats here so a logged-out tap leaves the button and cached status
			// unchanged.
			if ("0".equals(UserPrefs.getUid(context))) {
				return;
			}
			attentionButton
					.setBackgroundResource(R.drawable.attention_double_button);
			attentionButton.setTextColor(context.getResources().getColor(
					R.color.google_blue));
			attentionButton.setText("已关注");
			searchResults.get(position).setUser_status("1");
		} else {
			Toast.makeText(context, "您已关注此好友", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_search_result);
		context = this;
		intent = getIntent();
		findViews();
		initData();
		// Listeners are attached only after findViews has set the views.
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A local intent shadows the field, which still holds the launching intent.
		Intent intent = new Intent(context,PersonalHomepageActivity.class);
		intent.putExtra("send_invitation_user_id", searchResults.get(position).getUid());
		startActivity(intent);
	}
}
