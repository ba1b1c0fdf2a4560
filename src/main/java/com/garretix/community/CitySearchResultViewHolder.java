/*
 * Holds the child views of one search result row. It is filled when the row is inflated and kept
 * in the row's tag, so CitySearchResultAdapter.getView can rebind a recycled row without calling
 * findViewById again.
 */
package com.garretix.community;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CitySearchResultViewHolder
{

    CitySearchResultViewHolder(CitySearchResultAdapter citysearchresultadapter)
    {
        super();
        adapter = citysearchresultadapter;
    }

    ImageView avatar;
    Button followButton;
    RelativeLayout container;
    final CitySearchResultAdapter adapter;
    TextView title;
    TextView type;
}
