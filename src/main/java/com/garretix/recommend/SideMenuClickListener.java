/*
 * Sends its broadcast through the fragment's context field. TABRecommendFragment sets that field
 * in onCreateView before attaching this listener to the avatar image.
 */
package com.garretix.recommend;

import android.content.Intent;
import android.view.View;

/**
 * Avatar tap; same broadcast as SideMenuOpenListener, plus the extra "left".
 */
class SideMenuClickListener
	implements View.OnClickListener
{

	SideMenuClickListener(TABRecommendFragment tabrecommendfragment)
	{
		fragment = tabrecommendfragment;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent("com.garretix.openSideMenu");
		// A receiver can tell an avatar tap from a side-menu text tap by whether the left extra is
		// present.
		intent.putExtra("left", "left");
		fragment.context.sendBroadcast(intent);
	}

	final TABRecommendFragment fragment;
}
