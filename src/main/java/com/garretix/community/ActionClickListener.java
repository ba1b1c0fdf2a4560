/*
 * Click handler that ignores which view was clicked and always calls the invitation activity's
 * handleBack.
 */
package com.garretix.community;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{

	final SendInvitationActivity activity;
	
	ActionClickListener(SendInvitationActivity sendInvitationActivity)
	{
		activity = sendInvitationActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.handleBack();
	}
}
