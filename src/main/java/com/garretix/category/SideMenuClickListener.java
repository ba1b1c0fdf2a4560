package com.garretix.category;

import android.content.Intent;
import android.view.View;

class SideMenuClickListener implements View.OnClickListener
{
	final TABCategoryFragment fragment;
	SideMenuClickListener(TABCategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// This only sends a broadcast; a receiver for "com.garretix.openSideMenu" opens the
		// menu.
		Intent intent = new Intent("com.garretix.openSideMenu");
		// The "left" extra marks which side's click sent the request.
		intent.putExtra("left", "left");// 左边点击栏
		fragment.context.sendBroadcast(intent);
	}
}
