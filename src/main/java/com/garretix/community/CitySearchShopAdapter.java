/*
 * Backs a list of shops found by city search, one row per CitySearchResultInfo with an avatar, a
 * title and an optional coloured type badge. Unlike CitySearchResultAdapter it has no follow
 * button or listener. Rows are recycled through a CitySearchShopViewHolder kept in the view's tag.
 * The list is held by reference, so changes to it appear only after the owner calls
 * notifyDataSetChanged.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class CitySearchShopAdapter extends BaseAdapter
{

    public CitySearchShopAdapter(Context context1, List<CitySearchResultInfo> list)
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
                // The tone is parsed as hex after a '#' is added. For example, "3399CC" becomes
                // "#3399CC"; a null or invalid tone makes Color.parseColor throw.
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
        // The position doubles as the row id.
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        CitySearchShopViewHolder citysearchshopviewholder = null;
        // A fresh row is inflated and its views cached; a recycled row reuses the holder from its
        // tag.
        if(view == null)
        {
            view = View.inflate(context, R.layout.city_search_shop_item, null);
            citysearchshopviewholder = new CitySearchShopViewHolder(this);
            citysearchshopviewholder.title = (TextView)view.findViewById(R.id.user_name);
            citysearchshopviewholder.type = (TextView)view.findViewById(R.id.tv_user_type);
            citysearchshopviewholder.avatar = (ImageView)view.findViewById(R.id.user_photo);
            citysearchshopviewholder.container = (RelativeLayout)view.findViewById(R.id.search_item);
            view.setTag(citysearchshopviewholder);
        } else
        {
            citysearchshopviewholder = (CitySearchShopViewHolder)view.getTag();
        }
        // The avatar URL is the avatar base plus the formatted uid path, with a random "?" suffix
        // that changes on every bind.
        ImageLoader.getInstance().displayImage((new StringBuilder(String.valueOf(UserPrefs.getAvatar(context)))).append(ActivityStack.formatAvatarPath(items.get(i).getUid())).append("?").append(Math.random() * 1000D).toString(), citysearchshopviewholder.avatar, BaseApplication.avatarOptions);
        bindUserType(items.get(i).getUser_type(), citysearchshopviewholder.type);
        citysearchshopviewholder.title.setText(items.get(i).getTitle());
        // Sets the background's alpha to 100 out of 255 on every bind.
        citysearchshopviewholder.container.getBackground().setAlpha(100);
        return view;
    }

    private Context context;
    private List<CitySearchResultInfo> items;
}
