/*
 * Lists the stores of one city. It reads the city list and the chosen city name from its intent,
 * finds that city's id and asks for all of the city's stores in one GET request. The reply goes to
 * StoresHandler. The back button is wired to FinishClickListener and item taps to
 * StoreClickListener.
 */
package com.garretix.players;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.DawanjiaCity;
import com.garretix.pojo.StoreInfo;
import com.garretix.request.StoreListHandler;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 店面列表
 */
public class StoresListActivity extends Activity {

    private ArrayList<DawanjiaCity> cities;

    private TextView titleText;

    private ImageView backButton;

    private Intent intent;
    PullToRefreshListView listView;
    ArrayList<StoreInfo> stores;
    Context context;
    StoreAdapter storeAdapter;
    LoadingDialog loadingDialog;
    private Handler handler = new StoresHandler(this);
    private String cityName;
    /**
     * The id of the city whose name matches the "city" extra.
     */
    String cityId;

    @SuppressWarnings("unchecked")
    private void initViews() {
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在加载",
                false, true);
        listView = (PullToRefreshListView) findViewById(R.id.plst_stores_select);
        titleText = (TextView) findViewById(R.id.tv_title_player);
        titleText.setText("选择店面");
        // Both the "cities" and "city" extras must be present: the loop walks the list and calls
        // equals on the name.
        cities = (ArrayList<DawanjiaCity>) intent.getSerializableExtra("cities");
        cityName = intent.getStringExtra("city");
        // Keeps the last city whose name matches. If none matches, cityId is still null when the
        // request parameters are built.
        for (DawanjiaCity city : cities) {
            if (cityName.equals(city.getName())) {
                cityId = city.getId();
            }
        }

        StoreListHandler request = new StoreListHandler(
                "Information/getShopListByCity");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("city_id", cityId));
        // Row 999 on page 1 asks for up to 999 stores in a single page.
        params.add(new BasicNameValuePair("row", "999"));
        params.add(new BasicNameValuePair("page", "1"));
        // Results arrive in StoresHandler with code 290.
        request.onPrepared(handler, params, 290, "get");

        backButton = (ImageView) findViewById(R.id.bt_back_stores_select);
        backButton.setOnClickListener(new FinishClickListener(this));

        listView.setOnItemClickListener(new StoreClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players_stores);
        // Turns off Umeng's automatic activity timing. The page name reported below is the same
        // one CitiesListActivity uses.
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        intent = getIntent();
        // intent and context must both be set before initViews, which reads them.
        this.context = this;
        initViews();
    }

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
