/*
 * On any click, starts the friend-picking screen from the invitation activity with request code
 * 296, so its result comes back to that activity's onActivityResult.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.View;

class AiteClickListener implements View.OnClickListener
{
	final SendInvitationActivity activity;

	AiteClickListener(SendInvitationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, AiteFriendsActivity.class);
		activity.startActivityForResult(intent, 296);
	}
}
