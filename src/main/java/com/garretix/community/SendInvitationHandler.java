/*
 * Handler for the invitation screen that always dismisses the loading dialog first, then acts on
 * the message code. 295 shows a toast, sets RESULT_OK, broadcasts the SendInvitationActivity
 * action and finishes. 293 stores the channel list and draws its tags, and 294 stores the image
 * upload config. 15 finishes or opens the logged-out home page, depending on the activity's tag. 0
 * shows a network prompt, and any other code shows msg.obj's text.
 */
package com.garretix.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.MyChannelInfo;
import com.garretix.pojo.QiNiuImgConfigInfo;
import com.garretix.user.activities.UnLoginPersonalHomePageActivity;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class SendInvitationHandler extends Handler
{
	final SendInvitationActivity activity;
	
	SendInvitationHandler(SendInvitationActivity sendInvitationActivity)
	{
		activity = sendInvitationActivity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch(msg.what)
		{
			case 15:
			{
				// tag must be non-null here, because equals is called on it.
				if (activity.tag.equals("TAB_CommunityActivity")) {
					activity.finish();
				} else {
					Intent intent = new Intent(activity, UnLoginPersonalHomePageActivity.class);
					activity.startActivity(intent);
				}
				break;
			}
			/*无网络*/
			case 0:
			{
				Toast.makeText(activity, "请设置网络连接", Toast.LENGTH_LONG).show();
				break;
			}
			case 295:
			{
				Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
				// The result is set before finish so the caller receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				Intent intent = new Intent();
				intent.setAction("com.garretix.community.SendInvitationActivity");
				activity.sendBroadcast(intent);
				activity.finish();
				break;
			}
			case 293:
			{
				activity.channels = new ArrayList<MyChannelInfo>();
				activity.channels = (List<MyChannelInfo>)msg.obj;
				activity.showChannelTags();
				break;
			}
			case 294:
			{
				activity.imgConfig = new QiNiuImgConfigInfo();
				// The upload task reads prefix, token and host from this config, so it must arrive
				// before photos are uploaded.
				activity.imgConfig = (QiNiuImgConfigInfo)msg.obj;
				break;
			}
			default:
				// Other codes, such as 11 from the upload task, need a non-null msg.obj, whose
				// toString is shown.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
	}
};
