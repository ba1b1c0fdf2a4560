/*
 * Opens the next screen when a city is tapped in the grouped list, choosing it by the "tag" extra
 * that started CitiesListActivity. "city_store" leads to the city search result screen and
 * "city_store_shop" to the city shop search screen. Any other value, null included, leads to
 * StoresListActivity. Each screen gets the full city list and the tapped city's name.
 */
package com.garretix.players;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garretix.community.CitySearchResultActivity;
import com.garretix.community.CitySearchShopActivity;

class CitiesChildClickListener implements ExpandableListView.OnChildClickListener {

    final CitiesListActivity activity;

    CitiesChildClickListener(final CitiesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        if ("city_store".equals(activity.intent.getStringExtra("tag"))) {
            Intent intent = new Intent(activity.context,
                    CitySearchResultActivity.class);
            intent.putExtra("cities", activity.cities);
            intent.putExtra("city",
                    (String) activity.cityAdapter.getChild(groupPosition,
                            childPosition));
            activity.startActivity(intent);
        } else if ("city_store_shop".equals(activity.intent
                .getStringExtra("tag"))) {
            Intent intent = new Intent(activity.context,
                    CitySearchShopActivity.class);
            intent.putExtra("cities", activity.cities);
            intent.putExtra("city",
                    (String) activity.cityAdapter.getChild(groupPosition,
                            childPosition));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.context, StoresListActivity.class);
            intent.putExtra("cities", activity.cities);
            intent.putExtra("city",
                    (String) activity.cityAdapter.getChild(groupPosition,
                            childPosition));
            // Only this branch waits for a result. Request code 11 is checked in
            // CitiesListActivity.onActivityResult, which closes the picker when result code 1
            // comes back.
            activity.startActivityForResult(intent, 11);
        }
        // Returning false tells ExpandableListView the click was not handled.
        return false;
    }
}
