/*
 * Click handler for one available channel: it restyles that channel's button as added, builds a
 * chip in the activity's tag flow with the channel's title and colour, and appends the channel to
 * the activity's selected list. It then disables the button and gives the chip a remover that
 * reverses these steps.
 */
package com.garretix.community;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garretix.R;

/* 描述: 频道标签加入点击事件 <br> */
class ChannelChipClickListener implements View.OnClickListener
{
	final SendInvitationActivity activity;

	/**
	 * 频道标签
	 */
	private final TextView textView;
	
	/**
	 *标签的位置
	 */
	private final int index;
	
	/**
	 * 边界参数
	 */
	private final ViewGroup.MarginLayoutParams params;
	
	ChannelChipClickListener(SendInvitationActivity sendInvitationActivity, TextView tv, int i, ViewGroup.MarginLayoutParams lp)
	{
		activity = sendInvitationActivity;
		this.textView = tv;
		this.index = i;
		this.params = lp;
	}
	
	@Override
    public void onClick(View v)
	{
		textView.setBackgroundResource(R.drawable.channel_add_tag_bt);
		/*
		 * 创建一个频道标签
		 */
		TextView tv = new TextView(activity);
		tv.setText(activity.channels.get(index).getTitle());
		// A channel with no colour gets a fixed hex colour; any colour it does have must be a
		// string Color.parseColor accepts, or this click throws.
		if(activity.channels.get(index).getColor() == null)
		{
			tv.setTextColor(Color.parseColor("#ABCDEF"));
		}
		else
		{
			tv.setTextColor(Color.parseColor(activity.channels.get(index).getColor()));
		}
		tv.setTextSize(15);
		tv.setBackgroundResource(R.drawable.corner_rectangle);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(30, 10, 30, 10);
		// The same layout params object from the constructor is used for every chip this listener
		// adds.
		activity.tagFlow.addView(tv, params);
		activity.selectedChannels.add(activity.channels.get(index));
		
		// Disabling the button blocks a second click from adding a duplicate chip and selection
		// entry until the remover enables it again.
		textView.setEnabled(false);
		tv.setOnClickListener(new ChannelChipRemoveListener(this, tv, index, textView));
	}
}
