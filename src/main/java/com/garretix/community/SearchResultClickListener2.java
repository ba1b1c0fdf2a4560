/*
 * Opens PersonalHomepageActivity for the search result at the stored position. It looks up that
 * result's uid in the adapter's results list at click time and passes it as the
 * send_invitation_user_id extra.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.View;

import com.garretix.pojo.SearchResultInfo;

class SearchResultClickListener2 implements View.OnClickListener{
	
	final SearchResultAdapter2 adapter;
	private final int position;
	SearchResultClickListener2(SearchResultAdapter2 adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent in = new Intent(adapter.context, PersonalHomepageActivity.class);
		in.putExtra("send_invitation_user_id", adapter.results.get(position).getUid());
		adapter.context.startActivity(in);
	}
}
