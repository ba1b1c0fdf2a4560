/*
 * Searches for friends matching the "searchContent" extra as soon as it opens. Tapping a result
 * returns that result's nickname to the caller with RESULT_OK. onCreate finds the views, and
 * initViews then reads the extra and sends the request. The reply arrives on the handler field, an
 * AiteSearchHandler wrapping this activity. results stays null until it is assigned, and row taps
 * do nothing until then.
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
import com.garretix.pojo.SearchResultInfo;
import com.garretix.request.SearchResultRequest;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AiteSearchResultActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView backButton;
	private TextView titleText;
	TextView emptyText;
	ListView resultList;
	List<SearchResultInfo> results;
	Context context;
	SearchResultAdapter2 adapter;
	private Intent intent;
	String searchContent;
	LoadingDialog loadingDialog;
	
	private final int loadRequestCode = 0x121;
	
	private void findViews() {
		titleText = (TextView) findViewById(R.id.top_banner_middle_text);
		backButton = (ImageView) findViewById(R.id.top_banner_left_btn);
		emptyText = (TextView) findViewById(R.id.empty_tip_text);
		resultList = (ListView) findViewById(R.id.search_result_list);
	}
	
	private void initViews() {
		titleText.setText("搜索结果");
		
		intent = getIntent();
		searchContent = intent.getStringExtra("searchContent");
		
		loadResults();
	}
	
	private void loadResults() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		// The endpoint path and loadRequestCode go to the constructor, and the same code is passed
		// again to onPrepared.
		SearchResultRequest searchRequest = new SearchResultRequest("Forum/Friend/searchFriend", loadRequestCode);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// No emptiness check is done here. AiteFriendsActivity checks the text before it launches
		// this screen.
		params.add(new BasicNameValuePair("keyword", searchContent));
		searchRequest.onPrepared(handler, params, loadRequestCode, "get");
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
		if (results != null) {
			// The nickname is returned even when it is empty. The caller's onActivityResult drops
			// an empty nickname and stays open.
			String result = results.get(position).getNickname();
			Intent intent = new Intent();
			intent.putExtra("nickName", result);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * @网络请求回调
	 */
	private Handler handler = new AiteSearchHandler(this);
}
