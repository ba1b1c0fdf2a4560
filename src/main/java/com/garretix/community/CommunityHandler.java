/*
 * Dispatches results of TABCommunityFragment's background loads on the handler's thread, keyed by
 * msg.what, always dismissing the loading dialog first. A channel list (386) makes the first
 * channel current and loads its posts. Post pages (387) replace or extend the shared invitations
 * list depending on sortOrder. Campaigns (290) fill the banner image, recommended friends (388)
 * toggle the friend banner, and 389 marks one of three follow buttons as followed. Error codes
 * show toasts, and 408 only closes the dialog.
 */
package com.garretix.community;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.CampaignInfo;
import com.garretix.pojo.MyChannelInfo;
import com.garretix.util.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class CommunityHandler extends Handler {

	final TABCommunityFragment fragment;

	CommunityHandler(TABCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(fragment.loadingDialog);
		switch(msg.what){

		case 0:
			Toast.makeText(fragment.context, fragment.getString(R.string.data_null), Toast.LENGTH_LONG).show();
			break;

		case 20:
			Toast.makeText(fragment.context, fragment.getString(R.string.json_parse_error), Toast.LENGTH_LONG).show();
			break;

		case 386:
			// An empty channel list loads nothing; otherwise the first channel becomes the current
			// one and its first page is loaded.
			fragment.myChannels  = (List<MyChannelInfo>) msg.obj;
			if (fragment.myChannels.isEmpty()) {
				break;
			}
			fragment.channelTitle = fragment.myChannels.get(0).getTitle();
			String channelId = fragment.myChannels.get(0).getId();
			// "down" makes the coming 387 reply replace the list rather than append to it.
			fragment.sortOrder = "down";

			// Requests page "1" of the first channel with the fragment's current user filter.
			fragment.loadChannelPosts("1", channelId, fragment.selectedUserId, 20);
			break;

		case 387:
			// "down" (pull-down, filter or channel change, reload) replaces all posts and shows
			// the channel title, while "up" appends. For example, 20 shown posts plus an "up"
			// reply of 20 give 40.
			if ("down".equals(fragment.sortOrder)) {
				fragment.invitations.clear();
				fragment.invitations.addAll((List) msg.obj);
				fragment.channelSelector.setText(fragment.channelTitle);
			} else {
				fragment.invitations.addAll((List) msg.obj);
			}

			// The adapter is built once over the fragment's invitations list and reused; later
			// replies only change that list and notify. CommunityReceiver sets helper to null to
			// force a new adapter.
			if(fragment.helper==null){
				fragment.helper = new InvitationAdapter(fragment.context,fragment.invitations);
				fragment.listView.setAdapter(fragment.helper);
			}
			fragment.helper.notifyDataSetChanged();
			// Ends any pull-to-refresh animation on the list.
			fragment.refreshList.onRefreshComplete();
			// Set again for every page; the casts require the fragment to implement
			// PraiseChangeListener and ReportCallback, or a ClassCastException is thrown.
			fragment.helper.setPraiseListener((PraiseChangeListener) fragment);
			fragment.helper.setReportListener((ReportCallback) fragment);
			break;

		case 290:
			String url = "";
			fragment.campaigns = (List<CampaignInfo>) msg.obj;

			// The URL comes from the first campaign; an empty or null list throws here, leaving
			// url empty, and the finally block still calls displayImage with whatever url holds.
			try{
				url = fragment.campaigns.get(0).getImage();
				ImageLoader.getInstance().displayImage(url, fragment.campaignBanner, BaseApplication.communityDefaultImg);
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				ImageLoader.getInstance().displayImage(url, fragment.campaignBanner, BaseApplication.communityDefaultImg);
			}
			break;
			
		case 388:
			fragment.recommendFriends = (List) msg.obj;

			// Only a null list hides the banner; any non-null list, even empty, shows it and
			// rebinds the friends and their follow buttons.
			if (fragment.recommendFriends == null) {
				fragment.bannerView.setVisibility(View.GONE);
			}
			else 
			{
				fragment.bannerView.setVisibility(View.VISIBLE);
				fragment.bindRecommendFriends();
				fragment.resetFollowButtons();
			}
			
			break;
			
		case 389:
			// pendingPosition 1 to 3 picks which recommended friend's button takes the followed
			// look; any other value changes nothing.
			switch (fragment.pendingPosition) {
			case 1:
				fragment.firstFollowButton.setText("已关注");
				fragment.firstFollowButton.setTextColor(fragment.context.getResources().getColor(R.color.titleFgColor));
				fragment.firstFollowButton.setBackgroundResource(R.drawable.background_white);
				break;
			case 2:
				fragment.secondFollowButton.setText("已关注");
				fragment.secondFollowButton.setTextColor(fragment.context.getResources().getColor(R.color.titleFgColor));
				fragment.secondFollowButton.setBackgroundResource(R.drawable.background_white);
				break;
			case 3:
				fragment.thirdFollowButton.setText("已关注");
				fragment.thirdFollowButton.setTextColor(fragment.context.getResources().getColor(R.color.titleFgColor));
				fragment.thirdFollowButton.setBackgroundResource(R.drawable.background_white);
				break;
			default:
				break;
			}
			break;
		case 409:
			Toast.makeText(fragment.context, "举报成功",Toast.LENGTH_SHORT).show();
			break;
			
		// Needs nothing beyond the dialog dismissal above.
		case 408:
			break;
		
		default:
			// Unlisted codes expect msg.obj to carry the message text.
			Toast.makeText(fragment.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
