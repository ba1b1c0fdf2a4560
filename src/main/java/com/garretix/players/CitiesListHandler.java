/*
 * Turns the city list result into the picker's UI. For code 291 it stores the cities and the arg1
 * id on the activity, builds a pinyin-grouped adapter over the city names, expands every group and
 * shows the selected city. The header is made clickable only here, once the cities it passes on
 * exist.
 */
package com.garretix.players;

import android.os.Handler;
import android.os.Message;

import com.garretix.pojo.DawanjiaCity;
import com.garretix.util.DialogUtils;

import java.util.ArrayList;

class CitiesListHandler extends Handler {

    final CitiesListActivity activity;

    CitiesListHandler(final CitiesListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // DialogUtils.dismissDialog runs for every message code.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 291:
                // arg1 is stored as text, so 42 becomes "42" to match city ids in
                // showSelectedCity.
                activity.tagOrCityId = "" + msg.arg1;
                activity.cities = (ArrayList<DawanjiaCity>) msg.obj;
                // 适配城市列表
                activity.cityNames = new ArrayList<String>();
                for (DawanjiaCity city : activity.cities) {
                    activity.cityNames.add(city.getName());
                }
                activity.cityAdapter = new PinyinGroupAdapter(activity.context,
                        activity.cityNames);
                activity.cityListView.setAdapter(activity.cityAdapter);

                int count = activity.cityAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    activity.cityListView.expandGroup(i);
                }

                activity.showSelectedCity();

                activity.cityNameText
                        .setOnClickListener(new CitiesSearchClickListener(this));
                break;
            default:
                break;
        }

    }

}
