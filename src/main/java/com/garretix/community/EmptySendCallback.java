/*
 * Confirm callback whose onConfirm does nothing; it only keeps a reference to the invitation
 * activity.
 */
package com.garretix.community;

import com.garretix.widget.OnConfirmListener;

/**
 * 空的回调. <br>
 */
class EmptySendCallback implements OnConfirmListener
{
	final SendInvitationActivity activity;
	
	EmptySendCallback(SendInvitationActivity sendInvitationActivity)
	{
		activity = sendInvitationActivity;
	}
	
	@Override
	public void onConfirm()
	{
		
	}
}
