/*
 * Builds one row per gift for the gift list. Each row shows the title, a validity line from
 * comparing the end time with the server time, the score cost and the remaining count (total minus
 * exchanged). It also shows an image loaded by the image loader. Row views are inflated once and
 * their subviews cached in a ViewHolder stored as the tag.
 */
package com.garretix.market;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.util.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftAdapter extends BaseAdapter {
    
	private List<MaketCreditsExchangeInfo.MaketInfo> gifts;
    private Context context;
    private LayoutInflater inflater;

    public GiftAdapter(List<MaketCreditsExchangeInfo.MaketInfo> list, Context context1)
    {
        gifts = list;
        context = context1;
        // The context is cast to Activity to get its inflater, so a non-Activity context throws
        // ClassCastException here.
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        return gifts.size();
    }

    @Override
    public Object getItem(int i)
    {
        return gifts.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        if(view == null)
        {
            viewholder = new ViewHolder(this);
        	view = inflater.inflate(R.layout.gitf_cell, null);
        	viewholder.priceView = (TextView)view.findViewById(R.id.price);
            viewholder.nameView = (TextView)view.findViewById(R.id.name);
            viewholder.iconView = (ImageView)view.findViewById(R.id.icon);
            viewholder.countView = (TextView)view.findViewById(R.id.count);
            viewholder.statusView = (TextView)view.findViewById(R.id.status);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        MaketCreditsExchangeInfo.MaketInfo maketinfo = (MaketCreditsExchangeInfo.MaketInfo)gifts.get(i);
        viewholder.nameView.setText(maketinfo.getTitle());
        // End time and server time are strings parsed with Integer.parseInt, so null or
        // non-numeric text throws. For example, end 5000 and server 4000 leave k = 1000 > 0, so
        // the validity date is shown.
        int j = Integer.parseInt(maketinfo.getEnd_time());
        int k = j - Integer.parseInt(maketinfo.getServer_time());
        if(k > 0)
        {
            // The end time is widened to long before multiplying by 1000, since a value like
            // 2,000,000 × 1000 would overflow an int.
            Long long1 = Long.valueOf(1000L * Long.valueOf(j).longValue());
            // The date is formatted as yyyy-MM-dd and appended after a fixed label prefix.
            String s1 = DateFormatter.formatTime(long1, "yyyy-MM-dd");
            StringBuilder stringbuilder = (new StringBuilder("\u6709\u6548\u671F\u81F3:")).append(s1);
            String s2 = stringbuilder.toString();
            viewholder.priceView.setText(s2);
        } else
        {
            // Once the server time reaches or passes the end time (k ≤ 0), a fixed text replaces
            // the date.
            viewholder.priceView.setText("\u5DF2\u7ED3\u675F");
        }
        // Remaining stock is count minus exchange: count 50 and exchange 12 shows 38. Nothing
        // clamps it, so an exchange figure above the count gives a negative value.
        int l = Integer.parseInt(maketinfo.getCount());
        int i1 = Integer.parseInt(maketinfo.getExchange());
        StringBuilder stringbuilder1 = (new StringBuilder(String.valueOf(maketinfo.getScore()))).append("\u53CB\u5206");
        String s = stringbuilder1.toString();
        viewholder.countView.setText(s);
        TextView textview = viewholder.statusView;
        StringBuilder stringbuilder2 = (new StringBuilder("\u5269\u4F59:")).append(l - i1).append("\u4E2A");
        String s3 = stringbuilder2.toString();
        textview.setText(s3);
        // taskDetailDefaultImg is passed to the loader as the display options for the icon.
        ImageLoader.getInstance().displayImage(maketinfo.getImage(), viewholder.iconView, BaseApplication.taskDetailDefaultImg);
        return view;
    }

}
