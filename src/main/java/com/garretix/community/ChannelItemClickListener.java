/*
 * Toggles a channel's selection when its grid item is tapped. It keeps four things in step: the
 * row's checkbox, the channel's status and must_choose values, and ChannelAdapter's static checked
 * state. Unchecking is refused when the channel's permit_cancel is "0", so that channel stays
 * checked.
 */
package com.garretix.community;

import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.ChannelDTO;

class ChannelItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ChannelItemClickListener(ChannelActivity channelactivity)
    {
        activity = channelactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The row's tag must be the ItemHolder set by the adapter, and position i must index
        // activity.channels.
        ItemHolder itemholder = (ItemHolder)view.getTag();
        if(itemholder.checkBox.isChecked())
        {
            if(!"0".equals(activity.channels.get(i).getPermit_cancel()))
            {
                itemholder.checkBox.setChecked(false);
                activity.channels.get(i).setChannel_status("0");
            }
        } else
        {
            itemholder.checkBox.setChecked(true);
            activity.channels.get(i).setChannel_status("1");
        }
        // The checkbox is read after the toggle, so a refused uncheck still records true.
        ChannelAdapter.setChecked(i, itemholder.checkBox.isChecked());
        String s;
        if(itemholder.checkBox.isChecked())
            s = "1";
        else
            s = "0";
        // must_choose mirrors the final checkbox: "1" when checked, "0" when not.
        activity.channels.get(i).setMust_choose(s);
    }

    final ChannelActivity activity;
}
