/*
 * Opens MyGameActivity from the recommend tab. It builds the intent with the HallController's
 * context and starts it through the fragment.
 */
package com.garretix.recommend;

import android.content.Intent;
import android.view.View;

import com.garretix.hall.downloadView.MyGameActivity;
import com.garretix.util.ActivityStack;

class MyGameClickListener
	implements View.OnClickListener
{

	MyGameClickListener(TABRecommendFragment tabrecommendfragment)
	{
		fragment = tabrecommendfragment;
	}

	@Override
	public void onClick(View v)
	{
		// No activity starts when ActivityStack.isWithinInterval(500) returns true.
		boolean flag=ActivityStack.isWithinInterval(500);
		if(!flag)
		{
		Intent intent = new Intent(fragment.manager.getContext(), MyGameActivity.class);
		fragment.startActivity(intent);
		}
	}

	final TABRecommendFragment fragment;
}
