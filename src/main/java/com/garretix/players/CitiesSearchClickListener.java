/*
 * Handles a tap on the picker's header, which shows the selected city name. It picks the target
 * screen by the "tag" extra, as CitiesChildClickListener does, but passes the header text as the
 * city. Every target is started with request code 11, so result code 1 from any of them also
 * closes the picker.
 */
package com.garretix.players;

import android.content.Intent;
import android.view.View;

import com.garretix.community.CitySearchResultActivity;
import com.garretix.community.CitySearchShopActivity;

class CitiesSearchClickListener implements View.OnClickListener {

    /**
     * Reaches the activity through the handler that created this listener, after that handler has
     * set the fields read here.
     */
    final CitiesListHandler handler;

    CitiesSearchClickListener(final CitiesListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {

        if ("city_store".equals(handler.activity.intent.getStringExtra("tag"))) {
            Intent intent = new Intent();
            intent.setClass(handler.activity.context,
                    CitySearchResultActivity.class);
            intent.putExtra("cities", handler.activity.cities);
            intent.putExtra("city", handler.activity.cityNameText.getText()
                    .toString());
            handler.activity.startActivityForResult(intent, 11);
        } else if ("city_store_shop".equals(handler.activity.intent
                .getStringExtra("tag"))) {
            Intent intent = new Intent();
            intent.setClass(handler.activity.context,
                    CitySearchShopActivity.class);
            intent.putExtra("cities", handler.activity.cities);
            intent.putExtra("city", handler.activity.cityNameText.getText()
                    .toString());
            handler.activity.startActivityForResult(intent, 11);
        } else {
            Intent intent = new Intent();
            intent.setClass(handler.activity.context, StoresListActivity.class);
            intent.putExtra("cities", handler.activity.cities);
            intent.putExtra("city", handler.activity.cityNameText.getText()
                    .toString());
            handler.activity.startActivityForResult(intent, 11);
        }

    }
}
