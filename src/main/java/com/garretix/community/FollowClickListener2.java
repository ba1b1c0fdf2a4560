/*
 * Passes a follow-button tap on to the adapter's OnFollowClickListener3, along with the row view
 * and position captured when the row was bound. The listener is looked up at tap time, and when
 * none is set the tap does nothing.
 */
package com.garretix.community;

import android.view.View;

class FollowClickListener2
    implements android.view.View.OnClickListener
{

    public FollowClickListener2(CitySearchResultAdapter citysearchresultadapter, View view, int i)
    {
        adapter = citysearchresultadapter;
        position = i;
        this.view = view;
    }

    @Override
    public void onClick(View view)
    {
        // Reports the row view the button belongs to, not the button itself
        if(adapter.listener != null)
            adapter.listener.onFollowClick(this.view, position);
    }

    final CitySearchResultAdapter adapter;
    private int position;
    private View view;
}
