/*
 * Shows the add-friends screen and routes every click through one onClick. The two city rows both
 * open CitiesListActivity and differ only in the "tag" extra, "city_store" or "city_store_shop".
 * The search button opens SearchResultActivity with the trimmed text. onCreate must run findViews
 * before initViews and before it registers listeners, because both of those use the fields
 * findViews fills.
 */
package com.garretix.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.players.CitiesListActivity;

public class AddFriendsActivity extends Activity implements View.OnClickListener {
	private LinearLayout cityStoreLayout, cityShopLayout, contactsLayout;
	private ImageView backButton, searchButton;
	private TextView titleText;
	EditText searchInput;
	Context context;
	String searchContent;
	
	private void findViews() {
		cityStoreLayout = (LinearLayout) findViewById(R.id.city_stores_btn);
		cityShopLayout = (LinearLayout) findViewById(R.id.city_shops_btn);
		contactsLayout = (LinearLayout) findViewById(R.id.contacts_btn);
		backButton = (ImageView) findViewById(R.id.top_banner_left_btn);
		titleText = (TextView) findViewById(R.id.top_banner_middle_text);
		searchInput = (EditText) findViewById(R.id.input_frame);
		searchButton = (ImageView) findViewById(R.id.search_btn);
	}
	
	private void initViews() {
		titleText.setText("添加好友");
		// An alpha of 100 out of 255 makes each row background partly transparent. The layout must
		// give every row a background, because getBackground() is dereferenced directly.
		cityStoreLayout.getBackground().setAlpha(100);
		cityShopLayout.getBackground().setAlpha(100);
		contactsLayout.getBackground().setAlpha(100);
	}

	@Override
	public void onClick(View v) {
		if (v == cityStoreLayout) {
			Intent storesIntent = new Intent();
			storesIntent.putExtra("tag", "city_store");
			storesIntent.setClass(context, CitiesListActivity.class);
			startActivity(storesIntent);
		} else if (v == cityShopLayout) {
			Intent shopsIntent = new Intent();
			shopsIntent.putExtra("tag", "city_store_shop");
			shopsIntent.setClass(context, CitiesListActivity.class);
			startActivity(shopsIntent);
		} else if (v == contactsLayout) {
			// 通讯录入口暂无操作
		} else if (v == backButton) {
			finish();
		} else if (v == searchButton) {
			// Trimming means a box holding only spaces takes the empty-text toast path instead of
			// starting a search.
			searchContent = searchInput.getText().toString().trim();
			if ("".equals(searchContent) || searchContent == null) {
				Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			} else {
				Intent searchResultIntent = new Intent(context, SearchResultActivity.class);
				searchResultIntent.putExtra("searchContent", searchContent);
				startActivity(searchResultIntent);
			}
		} else if (v == searchInput) {
			// The editor-action listener is installed only here, when the box gets a click. Each
			// click replaces it with a new SearchEditorActionListener.
			searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_friends);
		
		// context is set before the views are found and the listeners are bound, because onClick
		// uses it for every toast and intent.
		context = this;
		findViews();
		initViews();
		
		cityStoreLayout.setOnClickListener(this);
		cityShopLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.setOnClickListener(this);
	}
}
