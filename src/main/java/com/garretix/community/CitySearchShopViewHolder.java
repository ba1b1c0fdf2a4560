/*
 * Holds the child views of one shop row. It is filled when the row is inflated and stored in the
 * row's tag, so CitySearchShopAdapter can rebind a recycled row.
 */
package com.garretix.community;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CitySearchShopViewHolder
{

    CitySearchShopViewHolder(CitySearchShopAdapter citysearchshopadapter)
    {
        super();
        adapter = citysearchshopadapter;
    }

    ImageView avatar;
    RelativeLayout container;
    final CitySearchShopAdapter adapter;
    TextView title;
    TextView type;
}
