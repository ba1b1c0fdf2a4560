/*
 * Does the same city lookup and shop-list request as CitySearchResultActivity, but has no follow
 * action. Tapping a shop opens ShopSearchResultActivity with that shop's "uid". Replies go to a
 * CitySearchShopHandler bound to this activity, which is created before onCreate runs. onItemClick
 * indexes shops by row position, so shops must be the list the adapter shows.
 */
package com.garretix.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.CitySearchResultInfo;
import com.garretix.pojo.DawanjiaCity;
import com.garretix.request.CitySearchHandler;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CitySearchShopActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView backButton;
	private TextView titleText;
	TextView emptyText;
	ListView shopList;
	List<CitySearchResultInfo> shops;
	Context context;
	CitySearchShopAdapter adapter;
	private Intent intent;
	LoadingDialog loadingDialog;
	private ArrayList<DawanjiaCity> cities;
	private String cityName, cityId;
	
	private final int loadRequestCode = 0x121;
	
	private void findViews() {
		titleText = (TextView) findViewById(R.id.top_banner_middle_text);
		backButton = (ImageView) findViewById(R.id.top_banner_left_btn);
		emptyText = (TextView) findViewById(R.id.empty_tip_text);
		// The empty tip starts hidden.
		emptyText.setVisibility(View.GONE);
		shopList = (ListView) findViewById(R.id.search_result_list);
	}
	
	private void initViews() {
		titleText.setText("搜索结果");
		
		intent = getIntent();
		cities = (ArrayList<DawanjiaCity>) intent.getSerializableExtra("cities");
		cityName = intent.getStringExtra("city");
		
		// Both extras are required, since the list and cityName are dereferenced directly. When
		// names repeat, the last match sets cityId. With no match, cityId stays null and is passed
		// on unchanged.
		for (DawanjiaCity city : cities) {
			if (cityName.equals(city.getName())) {
				cityId = city.getId();
			}
		}
		
		loadShops();
	}
	
	private void loadShops() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		// This uses the same endpoint and request code as CitySearchResultActivity.
		CitySearchHandler shopRequest = new CitySearchHandler("Forum/Friend/shopLists", loadRequestCode);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city_id", cityId));
		shopRequest.onPrepared(handler, params, loadRequestCode, "get");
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
		shopList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent shopResultIntent = new Intent(context, ShopSearchResultActivity.class);
		shopResultIntent.putExtra("uid", shops.get(position).getUid());
		startActivity(shopResultIntent);
	}
	
	/**
	 * @网络请求回调
	 */
	private Handler handler = new CitySearchShopHandler(this);
}
