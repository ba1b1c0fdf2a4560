/*
 * Cancel callback that closes the invitation activity by calling finish when the dialog reports a
 * cancel.
 */
package com.garretix.community;

import com.garretix.widget.OnCancelListener;

/**
 * 关闭发表邀请页面的回调.<br>
 */
class FinishSendCallback implements OnCancelListener
{
	final SendInvitationActivity activity;
	
	FinishSendCallback(SendInvitationActivity sendInvitationActivity)
	{
		activity = sendInvitationActivity;
	}
	
	@Override
	public void onCancel()
	{
		activity.finish();
	}
}
