/*
 * Lets the user pick a city. On creation it shows a loading dialog and requests the city list for
 * the user's saved city id. CitiesListHandler receives the result, builds the pinyin-grouped list,
 * expands it and puts the selected city's name in the header. The AssortView side bar jumps
 * between letter groups through AssortPopupListener, and tapping a city or the header opens store
 * screens.
 */
package com.garretix.players;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.DawanjiaCity;
import com.garretix.request.CityListRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择城市
 */
public class CitiesListActivity extends Activity {
    /**
     * The user's saved city id. "0" makes showSelectedCity take the name from the intent, or from
     * the id that came with the list.
     */
    private String cityId;
    Context context;
    LoadingDialog loadingDialog;
    private ImageView backButton;

    ArrayList<DawanjiaCity> cities;
    ArrayList<String> cityNames;
    PinyinGroupAdapter cityAdapter;
    ExpandableListView cityListView;

    private Handler handler = new CitiesListHandler(this);
    private String selectedCityName;
    Intent intent;
    /**
     * The decimal text of msg.arg1 from the city list result, set by CitiesListHandler.
     */
    String tagOrCityId;
    TextView cityNameText;

    /**
     * Must run only after CitiesListHandler has set cities and tagOrCityId. Each loop keeps the
     * last match. If no city matches, selectedCityName keeps its earlier value, which is null the
     * first time.
     */
    final void showSelectedCity() {

        if (TextUtils.equals("0", cityId)) {// 选择城市
            String cityName = intent.getStringExtra("cityName");
            if (cityName != null) {
                selectedCityName = cityName;
            } else {
                for (DawanjiaCity city : cities) {
                    if (TextUtils.equals(city.getId(), tagOrCityId)) {
                        selectedCityName = city.getName();
                    }
                }
            }
        } else {// 默认城市
            for (DawanjiaCity city : cities) {
                if (TextUtils.equals(city.getId(), cityId)) {
                    selectedCityName = city.getName();
                }
            }
        }
        cityNameText.setText(selectedCityName);
    }

    private void initViews() {
        // Shown before the request so that CitiesListHandler finds it when it dismisses the
        // dialog.
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在加载",
                false, true);
        cityId = UserPrefs.getCityId(context);

        cityListView = (ExpandableListView) findViewById(R.id.elv_player_city_select);
        cityListView.setGroupIndicator(null);
        assortView = (AssortView) findViewById(R.id.assort_view_select);

        backButton = (ImageView) findViewById(R.id.bt_back_city_select);
        cityNameText = (TextView) findViewById(R.id.tv_about_city);
        backButton.setOnClickListener(new CitiesListBackListener(this));

        cityListView.setOnChildClickListener(new CitiesChildClickListener(this));

        requestCityList();
    }

    private void requestCityList() {
        CityListRequest request = new CityListRequest(
                "Information/getCityList");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("city_id", UserPrefs
                .getCityId(context)));
        // The reply reaches CitiesListHandler with code 291, the only code it acts on.
        request.onPrepared(handler, params, 291, "get");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The click listeners that open store screens use request code 11. Result code 1 from
        // those screens closes the picker as well.
        if (requestCode == 11 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs context. The intent is read later by showSelectedCity and the click
        // listeners.
        this.context = this;
        setContentView(R.layout.activity_players_city_select);
        // Turns off Umeng's automatic activity timing, so timing comes from the onPageStart and
        // onPageEnd calls.
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        intent = getIntent();
        initViews();
        // Attached after initViews, which assigns assortView.
        assortView.setOnTouchAssortListener(new AssortPopupListener(this));
    }

    private AssortView assortView;

    @Override
    protected void onPause() {
        super.onPause();
        com.statistics.agent.StatisticsAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("选择店面");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.statistics.agent.StatisticsAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("选择店面");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

}
