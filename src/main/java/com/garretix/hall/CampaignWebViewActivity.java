/*
 * Sets the "url" extra to the campaign path on the server before super.onCreate, because the
 * parent reads that extra when it loads the page.
 */
package com.garretix.hall;

import android.os.Bundle;

import com.garretix.network.ApiRequest;

/**
 * 活动页面: the server's campaign page, shown like HallWebViewActivity.
 */
public class CampaignWebViewActivity extends HallWebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", ApiRequest.serverUrl("https://server.example/") + "System/campaign");
		super.onCreate(savedInstanceState);
	}
}
