/*
 * Backs a list of city search results, one row per CitySearchResultInfo, each showing an avatar, a
 * title, an optional coloured type badge and a follow button. Rows are recycled through a
 * CitySearchResultViewHolder kept in the view's tag. Each follow button gets a
 * FollowClickListener2 that passes the row and its position to the OnFollowClickListener3 set with
 * setFollowListener. The listener is read at tap time, so it can be set after the adapter is
 * attached; while it is unset, taps do nothing. The list is held by reference, not copied.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.CitySearchResultInfo;
import com.garretix.pojo.CitySearchResultInfo.User_type;
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CitySearchResultAdapter extends BaseAdapter
{

    public CitySearchResultAdapter(Context context1, List<CitySearchResultInfo> list)
    {
        items = list;
        context = context1;
    }

    /**
     * A null user_type or an empty title hides the badge.
     */
    private void bindUserType(User_type user_type, TextView textview)
    {
        if(user_type != null)
        {
            if(TextUtils.isEmpty(user_type.getTitle()))
            {
                textview.setVisibility(View.GONE);
            } else
            {
                // The tone must be a hex colour without '#'. For example, "FF6600" becomes
                // "#FF6600"; a null tone becomes "#null", and Color.parseColor throws
                // IllegalArgumentException on any value it cannot parse.
                textview.setTextColor(Color.parseColor((new StringBuilder("#")).append(user_type.getTone()).toString()));
                textview.setText(user_type.getTitle());
                textview.setVisibility(View.VISIBLE);
                // The badge background is built from the same tone colour and the transparent
                // colour resource.
                textview.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(1, 3, Color.parseColor((new StringBuilder("#")).append(user_type.getTone()).toString()), context.getResources().getColor(R.color.transparent)));
                return;
            }
        } else
        {
            textview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The row position doubles as its id, so ids follow positions rather than items.
        return (long)i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup)
    {
        CitySearchResultViewHolder citysearchresultviewholder = null;
        // Views are inflated and looked up only for a fresh row; a recycled row takes its holder
        // back from the tag.
        if(view == null)
        {
            view = View.inflate(context, R.layout.search_result_item, null);
            citysearchresultviewholder = new CitySearchResultViewHolder(this);
            citysearchresultviewholder.avatar = (ImageView)view.findViewById(R.id.user_photo);
            citysearchresultviewholder.title = (TextView)view.findViewById(R.id.user_name);
            citysearchresultviewholder.type = (TextView)view.findViewById(R.id.tv_user_type);
            citysearchresultviewholder.followButton = (Button)view.findViewById(R.id.user_add_btn);
            citysearchresultviewholder.container = (RelativeLayout)view.findViewById(R.id.search_item);
            view.setTag(citysearchresultviewholder);
        } else
        {
            citysearchresultviewholder = (CitySearchResultViewHolder)view.getTag();
        }
        // The avatar URL is the stored avatar base, then the formatted uid path, then "?" and a
        // random number below 1000. The random suffix makes the URL different on every bind.
        ImageLoader.getInstance().displayImage((new StringBuilder(String.valueOf(UserPrefs.getAvatar(context)))).append(ActivityStack.formatAvatarPath(items.get(position).getUid())).append("?").append(Math.random() * 1000D).toString(), citysearchresultviewholder.avatar, BaseApplication.avatarOptions);
        citysearchresultviewholder.title.setText(items.get(position).getTitle());
        // Sets the background's alpha to 100 out of 255 on every bind.
        citysearchresultviewholder.container.getBackground().setAlpha(100);
        bindUserType(items.get(position).getUser_type(), citysearchresultviewholder.type);
        // A shop_status of "1" gives the followed style with one fixed label. Any other value,
        // null included, gives the follow style with the other label.
        if("1".equals(items.get(position).getShop_status()))
        {
            citysearchresultviewholder.followButton.setBackgroundResource(R.drawable.background_white);
            citysearchresultviewholder.followButton.setTextColor(context.getResources().getColor(R.color.titleFgColor));
            citysearchresultviewholder.followButton.setText("\u5DF2\u5173\u6CE8");
        } else
        {
            citysearchresultviewholder.followButton.setBackgroundResource(R.drawable.background_blue);
            citysearchresultviewholder.followButton.setTextColor(context.getResources().getColor(R.color.attention_friends));
            citysearchresultviewholder.followButton.setText("+\u5173\u6CE8");
        }
        // A new listener is made on each bind, so a recycled row reports the position it now
        // shows.
        citysearchresultviewholder.followButton.setOnClickListener(new FollowClickListener2(this, view, position));
        return view;
    }

    public void setFollowListener(OnFollowClickListener3 onfollowclicklistener3)
    {
        listener = onfollowclicklistener3;
    }

    private Context context;
    /**
     * Package-visible so FollowClickListener2 can read it when a button is tapped.
     */
    OnFollowClickListener3 listener;
    private List<CitySearchResultInfo> items;
}
