/*
 * Broadcasts com.garretix.openSideMenu with no extras through the fragment's context when the
 * side-menu text is tapped.
 */
package com.garretix.recommend;

import android.content.Intent;
import android.view.View;

class SideMenuOpenListener
	implements View.OnClickListener
{

	SideMenuOpenListener(TABRecommendFragment tabrecommendfragment)
	{
		fragment = tabrecommendfragment;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent("com.garretix.openSideMenu");
		fragment.context.sendBroadcast(intent);
	}

	final TABRecommendFragment fragment;
}
