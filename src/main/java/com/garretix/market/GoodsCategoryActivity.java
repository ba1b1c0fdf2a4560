/*
 * Lists goods categories. onCreate finds the views, fills the content and then wires the
 * listeners, in that order, because the later two steps use the views found first. With a network,
 * it shows a loading dialog and requests the categories, and the responses go to
 * GoodsCategoryHandler through handler. Without one, it hides the list and shows a no-network
 * image whose click listener is CategoryRetryClickListener.
 */
package com.garretix.market;

import com.garretix.R;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.request.GoodsCategoryLoader;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

import java.util.List;

public class GoodsCategoryActivity extends Activity {
	/**
	 * Multiplied by 3 in requestCategories, so the last argument sent is "29997".
	 */
	private int rowLimit = 9999;
	private TextView titleView;
	private ImageView backButton;
	ImageView noNetworkView;
	ListView categoryList;
	@SuppressLint("HandlerLeak")
	private Handler handler = new GoodsCategoryHandler(this);
	LoadingDialog loadingDialog;
	/**
	 * Null until onCreate assigns it, which happens before setupContent passes it to
	 * showProgressDialog.
	 */
	Context context;
	CategoryAdapter adapter;
	List<CategoryInfo> categories;
	private void findViews() {
		titleView = (TextView) findViewById(R.id.ui_title_text);
		backButton = (ImageView) findViewById(R.id.ui_back_button);
		noNetworkView = (ImageView) findViewById(R.id.no_network_iv);
		categoryList = (ListView) findViewById(R.id.out_category_list);
	}
	
	private void setupContent(){
		titleView.setText("商品分类");
		if(DeviceInfo.isNetworkAvailable(this)){
			categoryList.setVisibility(View.VISIBLE);
			noNetworkView.setVisibility(View.GONE);
			// The dialog is created only on this branch, so loadingDialog stays null when the
			// device is offline.
			loadingDialog = (LoadingDialog) DialogUtils
					.showProgressDialog(context, null, "正在获取",false,true);
			requestCategories();
		}else{
			categoryList.setVisibility(View.GONE);
			noNetworkView.setVisibility(View.VISIBLE);
		}
	}
	
	private void setupListeners() {
		backButton.setOnClickListener(new CloseCategoryClickListener(this));
		noNetworkView.setOnClickListener(new CategoryRetryClickListener(this));
		categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
	}
	
	final void requestCategories() {
		GoodsCategoryLoader loader = new GoodsCategoryLoader();
		// Request code 305; each call builds a fresh loader, so a retry sends a new request rather
		// than reusing one.
		loader.loadCategories(handler, 305, "0", "1",rowLimit*3+"");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_category);
		MobclickAgent.openActivityDurationTrack(false);
		ActivityStack.activities.add(this);
		// Must come before setupContent, which hands context to the dialog helper.
		context = this;
		findViews();
		setupContent();
		setupListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
		MobclickAgent.onPageEnd("商品分类界面");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("商品分类界面");
		MobclickAgent.onResume(this);
	}
}
