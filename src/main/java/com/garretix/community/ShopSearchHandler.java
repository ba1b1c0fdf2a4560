/*
 * Handler for the shop search screen that always dismisses the loading dialog first. 289 shows the
 * results in msg.obj through a new adapter, with the activity as its action listener, and shows or
 * hides the empty view. 290 confirms a follow and clears the pending row. 0 and any unknown code
 * show a toast and, while a follow is pending, set that row's status back to "0" and refresh the
 * list.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class ShopSearchHandler extends Handler
{
	final ShopSearchResultActivity activity;
	
	ShopSearchHandler(ShopSearchResultActivity shopSearchListActivity)
	{
		activity = shopSearchListActivity;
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
				activity.searchResults = new ArrayList<>();
				activity.searchResults = (List)msg.obj;
				
				activity.adapter = new ShopSearchResultAdapter(activity.context, activity.searchResults);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.setActionListener(activity);
				// An empty list shows the no-results text instead of hiding the empty view.
				if(activity.searchResults.size() > 0) {
					activity.emptyView.setVisibility(View.GONE);
				} else {
					activity.emptyView.setText("很抱歉,还没有搜索结果");
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				break;
			}
			/*没有网络*/
			case 0:
			{
				Toast.makeText(activity.context, "请设置网络连接", Toast.LENGTH_LONG).show();
				// followPosition at 0 or above marks a pending follow on that row, -1 means none;
				// e.g. 2 sets row 2's status to "0", refreshes and resets to -1.
				if(activity.followPosition >= 0) {
					activity.searchResults.get(activity.followPosition).setUser_status("0");
					activity.adapter.notifyDataSetChanged();
					activity.followPosition = -1;
				}
				break;
			}
			/*
			 * 关注用户返回
			 */
			case 290:
			{
				Toast.makeText(activity.context, "关注成功", Toast.LENGTH_SHORT).show();
				// On success the row keeps its status; only the pending position is cleared.
				activity.followPosition = -1;
				Intent action = new Intent();
				action.setAction("com.garretix.community.searchAndAddFriends");
				activity.sendBroadcast(action);
				break;
			}
			default:
				Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
				// Same rollback as with no network, so the row returns to status "0" when a follow
				// fails.
				if(activity.followPosition >= 0) {
					activity.searchResults.get(activity.followPosition).setUser_status("0");
					activity.adapter.notifyDataSetChanged();
					activity.followPosition = -1;
				}
		}
	}
}
