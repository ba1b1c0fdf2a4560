/*
 * Handler for the user search screen that first dismisses the loading dialog on every message.
 * Then 289 builds a new adapter over the result list in msg.obj and shows the match count, 0 shows
 * a network prompt, 290 shows a toast and broadcasts the searchAndAddFriends action, and any other
 * code shows msg.obj's text.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.SearchResultInfo;
import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class SearchResultHandler extends Handler
{
	final SearchResultActivity activity;
	
	SearchResultHandler(SearchResultActivity searchListActivity)
	{
		activity = searchListActivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch(msg.what)
		{
			/*成功*/
			case 289:
			{
				activity.results = new ArrayList<SearchResultInfo>();
				activity.results = (List<SearchResultInfo>)msg.obj;
				activity.resultAdapter = new SearchResultAdapter(activity.context, activity.results);
				activity.resultListView.setAdapter(activity.resultAdapter);
				activity.emptyView.setText("根据您的关键词\""+activity.keyword+"\",为您找到"+activity.results.size()+"位相关用户");
				// The activity itself is made the follow listener, so follow clicks in the new
				// list reach it.
				activity.resultAdapter.setOnFollowClickListener(activity);
				break;
			}
			/*没有网络*/
			case 0:
			{
				Toast.makeText(activity.context, "请设置网络连接", Toast.LENGTH_LONG).show();
				break;
			}
			/*
			 * 关注用户返回
			 */
			case 290:
			{
				Toast.makeText(activity.context, "关注成功", Toast.LENGTH_SHORT).show();
				Intent action = new Intent();
				action.setAction("com.garretix.community.searchAndAddFriends");
				activity.sendBroadcast(action);
				break;
			}
			default:
				// Any other code needs a non-null msg.obj, whose toString is shown.
				Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
