/*
 * Starts a post when the send button is clicked. It checks that a channel is chosen, stores the
 * content, and shows a loading dialog. It then either uploads the photos on a new thread, whose
 * callbacks post afterwards, or posts straight away.
 */
package com.garretix.community;

import android.view.View;
import android.widget.Toast;

import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class SendClickListener implements View.OnClickListener
{
	final SendInvitationActivity activity;
	
	SendClickListener(SendInvitationActivity sendInvitationActivity)
	{
		activity = sendInvitationActivity;
	}
	
	@Override
    public void onClick(View v)
	{
//		如果这个频道是有一个固定的,那么用这个,如果没有,那么就用选中的频道
		if(activity.channelId == null)
		{
			// With no fixed channel id, each selected id is added with a leading comma, e.g. ids 3
			// and 7 give ",3,7"; an empty builder means nothing was selected, so the click stops
			// with a prompt.
			activity.channelIdsBuilder = new StringBuilder();
			for(int i = 0; i < activity.selectedChannels.size(); i++)
			{
				activity.channelIdsBuilder.append(",").append(activity.selectedChannels.get(i).getId());
			}
			if(activity.channelIdsBuilder.length() <= 0)
			{
				Toast.makeText(activity.context, "请选择频道", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		/* 将特殊符号*替换成, */
		activity.content = activity.contentEdit.getText().toString().replaceAll("[*]", ",");
		// The upload task appends ",key" for each photo here, so it is reset before uploads start.
		activity.imageIdsBuilder = new StringBuilder();
		
		/*
		 * 显示加载对话框
		 */
		activity.loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(activity, null, "正在获取", false, true);
		// A non-empty list starts UploadTask, whose success callbacks call sendPost(true) later;
		// otherwise the post goes out at once without images.
		if(activity.photos != null && activity.photos.size() > 0)
		{
			/*如果有图片则先上传图片*/
			new Thread(new UploadTask(this)).start();
		}
		else
		{
			/*如果没有上传图片直接发表邀请*/
			activity.sendPost(false);
		}
	}
}
