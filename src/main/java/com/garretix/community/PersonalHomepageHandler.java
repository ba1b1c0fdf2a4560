/*
 * Receives the homepage's request results as messages keyed by code and applies them to the
 * activity's fields and views. It is bound to the looper of the thread that creates it. For post,
 * channel, follow and fans lists, it stores the data, creates that list's adapter on first use,
 * sets the adapter on the shared listView, wires the activity in as its listener, then notifies it
 * and ends the pull-to-refresh. Other codes update the follow button, remove a deleted post or
 * show toasts. Any unlisted code shows msg.obj as text.
 */
package com.garretix.community;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.UserSignatureInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.GradientDrawableFactory;

import java.util.List;

@SuppressWarnings("unchecked")
class PersonalHomepageHandler extends Handler
{
	final PersonalHomepageActivity activity;
	

	PersonalHomepageHandler(PersonalHomepageActivity activity)
	{
		super();
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg)
	{
		// The loading dialog is dismissed for every message, including errors and ignored codes,
		// before the code is examined.
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what)
		{

		case 400:
			activity.userInfo = (UserSignatureInfo) msg.obj;
			activity.bindUserInfo();
			activity.loadingDialog.dismiss();
			break;
		case 401:
			// postsPending is set by a pull-up refresh, and then the new page is appended.
			// Otherwise the new posts replace the current ones.
			if (activity.postsPending)
				activity.postList.addAll((List) msg.obj);
			else
			{
				if (activity.postList != null)
				{
					activity.postList.clear();
				}
				activity.postList.addAll((List) msg.obj);
			}
			// The adapter is created only once. Later pages reuse it, and it sees the same
			// postList.
			if (activity.postAdapter == null)
			{
				activity.postAdapter = new InvitationAdapter2(activity.context,
						activity.postList, activity.isSelf);
				activity.listView.setAdapter(activity.postAdapter);
				activity.postAdapter.setReplyListener(activity);
				
				activity.postAdapter.setPraiseListener(activity);
			}
			activity.postAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
			activity.loadingDialog.dismiss();
			break;

		case 402:
			activity.setChannelList((List) msg.obj);
			if (activity.channelAdapter == null){
				activity.channelAdapter = new ChannelGridAdapter(
						activity.context, activity.getChannelList(),
						activity.isSelf);
				activity.listView.setAdapter(activity.channelAdapter);
				activity.channelAdapter.setManageListener(activity);
			}
			activity.channelAdapter.notifyDataSetInvalidated();
			activity.refreshListView.onRefreshComplete();
			activity.loadingDialog.dismiss();
			break;
		case 385:
			// When no adapter exists yet, the list just takes the received reference. Once an
			// adapter exists, it holds the old list object, so that list is cleared and refilled
			// in place to keep the adapter showing current data.
			if (activity.followAdapter == null || activity.followList == null)
				activity.followList = (List) msg.obj;
			else
			{
				activity.followList.clear();
				activity.followList.addAll((List) msg.obj);
			}
			if (activity.followAdapter == null)
			{
				activity.followAdapter = new FollowFriendAdapter(
						activity.context, activity.followList, activity.isSelf);
				activity.listView.setAdapter(activity.followAdapter);
				activity.followAdapter.setFollowClickListener(activity);
				activity.followAdapter.setItemClickListener(activity);
			}
			activity.followAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
			activity.loadingDialog.dismiss();
			break;
		case 387:
			// This uses the same in-place refill as the follow list, so the fans adapter keeps its
			// list object.
			if (activity.fansAdapter == null || activity.fansList == null)
				activity.fansList = (List) msg.obj;
			else
			{
				activity.fansList.clear();
				activity.fansList.addAll((List) msg.obj);
			}
			if (activity.fansAdapter == null)
			{
				activity.fansAdapter = new AttentionAdapter(activity.context,
						activity.fansList);
				activity.listView.setAdapter(activity.fansAdapter);
				activity.fansAdapter.setFollowListener(activity);
				activity.fansAdapter.setActionListener(activity);
			}
			activity.fansAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
			activity.loadingDialog.dismiss();
			break;
		case 404:
			Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
			activity.followButton.setTextColor(Color.parseColor("#ffffff"));
			// A status of 1 and a disabled button stop a second follow request from the same
			// button.
			activity.userInfo.setUser_status(1);
			activity.followButton.setText("已关注");
			activity.followButton.setEnabled(false);
			GradientDrawable drawable = GradientDrawableFactory
					.createShapeDrawable(
							1,
							3,
							Color.parseColor("#ffffff"),
							activity.context
									.getResources()
									.getColor(
											R.color.garretix_transparent_color));
			activity.followButton.setBackgroundDrawable(drawable);
			break;
		case 405:
			Toast.makeText(activity, "已取消关注", Toast.LENGTH_SHORT).show();
			activity.followButton.setTextColor(Color.parseColor("#365bd4"));
			// This reverses the follow state: status 0, the follow label restored, and the button
			// enabled again.
			activity.userInfo.setUser_status(0);
			activity.followButton.setText("+关注");
			activity.followButton.setEnabled(true);
			GradientDrawable drawable2 = GradientDrawableFactory
					.createShapeDrawable(
							1,
							3,
							Color.parseColor("#365bd4"),
							activity.context
									.getResources()
									.getColor(
											R.color.garretix_transparent_color));
			activity.followButton.setBackgroundDrawable(drawable2);
			break;
		case 0:
			Toast.makeText(activity.context, activity.getString(R.string.activity_community_network_error), Toast.LENGTH_LONG).show();
			break;
		case 290:
			// This removes by index, so pendingDeletePosition must be set before the delete
			// request and must still be valid for postList.
			activity.postList.remove(activity.pendingDeletePosition);
			activity.postAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
			break;
		case 291:
			Toast.makeText(activity, "举报成功", Toast.LENGTH_SHORT).show();
			break;
		case 20:
			Toast.makeText(activity.context,  activity.getString(R.string.request_timeout_hint), Toast.LENGTH_LONG).show();
			break;
		case 272:
		// Codes 272 and 512 only cause the dialog dismissal above.
		case 512:
			break;
		default:
			// This requires msg.obj to be non-null, and its text becomes the toast.
			Toast.makeText(activity.context, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			if("该用户不存在或已封号".equals(msg.obj.toString())){
				// userInfo can still be null here if code 400 never arrived. A blank record with
				// zero counts is then bound so the header still renders.
				if(activity.userInfo == null){
					activity.userInfo = new UserSignatureInfo();
				}
				activity.userInfo.setChannel_count("0");
				activity.userInfo.setDescribe("");
				activity.userInfo.setFriend_count("0");
				activity.userInfo.setNickname("");
				activity.userInfo.setPost_count("0");
				activity.userInfo.setUid("");
				activity.userInfo.setUser_status(1);
				activity.userInfo.setFans_count("0");
				activity.bindUserInfo();
			}
			break;
		}

	}
}
