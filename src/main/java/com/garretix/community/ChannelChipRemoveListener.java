/*
 * Click handler on a selected channel chip that removes the chip from the tag flow, drops its
 * channel from the selection and re-enables the channel's button.
 */
package com.garretix.community;

import android.view.View;
import android.widget.TextView;

class ChannelChipRemoveListener implements View.OnClickListener
{
	final ChannelChipClickListener owner;

	/**
	 * 频道标签
	 */
	private final TextView chip;
	
	/**
	 *标签的位置
	 */
	private final int index;
	
	private final TextView textView;
	
	/**
	 * 构造器; 从属于某个频道点击事件
	 */
	ChannelChipRemoveListener(ChannelChipClickListener sendClickListener, TextView tag, int i, TextView tv)
	{
		owner = sendClickListener;
		this.chip = tag;
		this.index = i;
		this.textView = tv;
	}

	
	@Override
    public void onClick(View v)
	{
		/*
		 * 清除频道标签
		 */
		owner.activity.tagFlow.removeView(chip);
		// List.remove takes out the first entry equal to the channel at this index, found through
		// its equals method.
		owner.activity.selectedChannels.remove(owner.activity.channels.get(index));
		textView.setEnabled(true);
	}
}
