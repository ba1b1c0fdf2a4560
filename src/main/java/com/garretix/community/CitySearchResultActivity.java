/*
 * Lists the shops in the city named by the "city" extra, and lets the user follow a shop's owner
 * or open that user's homepage. initViews finds the city id by matching the name against the
 * serialized "cities" list, then requests the shop list. Replies arrive on the handler field, a
 * CitySearchResultHandler, with loadRequestCode for the list and followRequestCode for add-friend.
 * onFollowClick updates the row and the result's shop_status right away. followUser either sends
 * the request or shows the login popup when uid is "0".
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
import com.garretix.pojo.CitySearchResultInfo;
import com.garretix.pojo.DawanjiaCity;
import com.garretix.request.CitySearchHandler;
import com.garretix.request.CreateIdRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CitySearchResultActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, OnFollowClickListener3 {
	private ImageView backButton;
	private TextView titleText;
	TextView emptyText;
	ListView resultList;
	List<CitySearchResultInfo> results;
	Context context;
	CitySearchResultAdapter adapter;
	private Intent intent;
	LoadingDialog loadingDialog;
	private ArrayList<DawanjiaCity> cities;
	private String cityName, cityId;
	
	/**
	 * The two codes let the shared handler tell a list reply from an add-friend reply.
	 */
	private final int loadRequestCode = 0x121;
	private final int followRequestCode = 0x122;
	
	private void findViews() {
		titleText = (TextView) findViewById(R.id.top_banner_middle_text);
		backButton = (ImageView) findViewById(R.id.top_banner_left_btn);
		emptyText = (TextView) findViewById(R.id.empty_tip_text);
		// The empty tip starts hidden.
		emptyText.setVisibility(View.GONE);
		resultList = (ListView) findViewById(R.id.search_result_list);
	}
	
	private void initViews() {
		titleText.setText("搜索结果");
		
		intent = getIntent();
		cities = (ArrayList<DawanjiaCity>) intent.getSerializableExtra("cities");
		cityName = intent.getStringExtra("city");
		
		// Both extras are required, because the loop dereferences the list and cityName directly.
		// When names repeat, the last match wins. With no match, cityId stays null and is passed
		// to the request unchanged.
		for (DawanjiaCity city : cities) {
			if (cityName.equals(city.getName())) {
				cityId = city.getId();
			}
		}
		
		loadShops();
	}
	
	private void loadShops() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		CitySearchHandler shopRequest = new CitySearchHandler("Forum/Friend/shopLists", loadRequestCode);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city_id", cityId));
		shopRequest.onPrepared(handler, params, loadRequestCode, "get");
	}
	
	/**
	 * 关注用户处理逻辑
	 * @param uid
	 */
	private void followUser(String uid) {
		// followUser checks login itself, so the logged-out branch of onFollowClick ends here at
		// the popup.
		if ("0".equals(UserPrefs.getUid(this))) {
			LoginPopup.show(context);
		} else {
			CreateIdRequest addRequest = new CreateIdRequest("Forum/Friend/addFriend", followRequestCode);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("friend_uid", uid));
			addRequest.onPrepared(handler, params, followRequestCode, "post");
		}
	}

	@Override
	public void onFollowClick(View view, int position) {
		Button followButton = (Button) view.findViewById(R.id.user_add_btn);
		// The button and the shop_status change at once, before and whatever the add-friend reply
		// says; a logged-out tap only shows the popup.
		if ("0".equals(UserPrefs.getUid(this))) {
			followUser(results.get(position).getUid());
		} else if ("0".equals(results.get(position).getShop_status())) {
			followUser(results.get(position).getUid());
			followButton.setBackgroundResource(R.drawable.channel_button_selector);
			followButton.setTextColor(context.getResources().getColor(R.color.white));
			followButton.setText("已关注");
			results.get(position).setShop_status("1");
		} else {
			Toast.makeText(context, "您已关注此店面", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.activity_search_result);
		
		context = this;
		findViews();
		initViews();
		
		backButton.setOnClickListener(this);
		resultList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent personalIntent = new Intent(context, PersonalHomepageActivity.class);
		// The shop's uid travels under the "send_invitation_user_id" key that
		// PersonalHomepageActivity reads.
		personalIntent.putExtra("send_invitation_user_id", results.get(position).getUid());
		startActivity(personalIntent);
	}
	
	/**
	 * @网络请求回调
	 */
	private Handler handler = new CitySearchResultHandler(this);
}
