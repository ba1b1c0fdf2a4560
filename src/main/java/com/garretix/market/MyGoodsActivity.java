/*
 * Shows the signed-in user's goods in a pull-to-refresh list, loaded ten rows at a time from
 * "Mall/getGoodsListByUser". onCreate reads an optional intent extra, builds the views, sends the
 * first request and then attaches listeners. Each request hands the activity's handler to a new
 * GoodsListTask, so results come back only through MyGoodsHandler. The package-visible fields and
 * the setGoods, addGoods, loadMore and requestGoods methods are there for the helper classes built
 * with this activity.
 */
package com.garretix.market;

import com.garretix.R;
import com.umeng.analytics.MobclickAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.network.RequestCallback;
import com.garretix.request.GoodsListTask;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.statistics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyGoodsActivity extends Activity {
    /**
     * addGoods calls addAll on this list, so it must already be non-null, through setGoods, before
     * addGoods is called.
     */
    List<GoodsInfo> goods;
    Context context;
    /**
     * loadMore derives the next page number from this adapter's item count, and requestGoods sets
     * it back to null.
     */
    MyGoodsAdapter goodsAdapter;
    LoadingDialog loadingDialog;
    private RequestCallback request;
    PullToRefreshListView goodsList;
    @SuppressLint("HandlerLeak")
    Handler handler = new MyGoodsHandler(this);
    private ImageView backButton;
    private TextView titleView;
    private ImageView reloadButton;
    private String titleText;
    /**
     * This single listener instance is attached to the reload button in initViews.
     */
    private View.OnClickListener clickListener = new MyGoodsExchangeClickListener(this);
    /**
     * initTitle sets this to "0" or "1", and requestGoods sends it as the "type" parameter, so it
     * must be set before the first request.
     */
    private String goodsType;

    
   
    final void requestGoods(){
        // The dialog is kept in a field so that other code can dismiss it once the response
        // arrives.
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
        // Clearing the adapter marks a fresh first load, and until a new adapter is assigned,
        // loadMore leaves page at 0.
        goodsAdapter = null;
        String userId = UserPrefs.getUid(context);
        request = new GoodsListTask("Mall/getGoodsListByUser", context);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("uid", userId));
        pairs.add(new BasicNameValuePair("type", goodsType));
        // A full reload always asks for page 1 with 10 rows.
        pairs.add(new BasicNameValuePair("page", "1"));
        pairs.add(new BasicNameValuePair("row", String.valueOf(10)));
        request.onPrepared(handler, pairs, 308, "get");
    };
    
    final void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
    }

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    
    final void loadMore() {// 加载更多
        String userId = UserPrefs.getUid(context);
        // If no adapter exists yet, neither branch runs and page 0 is requested.
        int page = 0;
        // A count that is an exact multiple of 10 means the last page was full. For example, 20
        // items gives 20 / 10 + 1 = 3.
        if (goodsAdapter != null && goodsAdapter.getCount() % 10 == 0) {
            page = goodsAdapter.getCount() / 10 + 1;
        } else if (goodsAdapter != null) {
            page = goodsAdapter.getCount() / 10 + 3;
            Toast.makeText(context, getString(R.string.no_more), Toast.LENGTH_SHORT).show();
        }

        request = new GoodsListTask("Mall/getGoodsListByUser", context);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("uid", userId));
        pairs.add(new BasicNameValuePair("type", goodsType));
        pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
        pairs.add(new BasicNameValuePair("row", String.valueOf(10)));
        request.onPrepared(handler, pairs, 308, "get");

    }


    private void initViews(){
        titleView = (TextView)findViewById(R.id.middle_title);
        backButton = (ImageView)findViewById(R.id.left_menu_back);
        goodsList = (PullToRefreshListView)findViewById(R.id.my_goods_list);
        reloadButton = (ImageView)findViewById(R.id.empty_reload_button);
        reloadButton.setOnClickListener(clickListener);
        // Connectivity is checked only here, at creation. When offline, the list is hidden and the
        // reload button is shown, but initTitle still sends the first request.
        if(DeviceInfo.isNetworkAvailable(context)){
            goodsList.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
        }else{
            goodsList.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
        }
        // BOTH enables both pull-down and pull-up gestures, which are delivered to
        // MyGoodsRefreshListener.
        goodsList.setMode(PullToRefreshBase.Mode.BOTH);
    }
    
    private void initTitle(){
        // With no extra, the default title is used with type "0". With an extra, its text becomes
        // the title and type "1" is used.
        if(TextUtils.isEmpty(titleText)){
            titleView.setText("我的商品");
            goodsType = "0";
        }else{
            goodsType = "1";
            titleView.setText(titleText);
        }
        // This call relies on initViews having run, because it uses titleView and goodsType.
        requestGoods();
    }
    
    final void addGoods(List<GoodsInfo> goodsInfos) {
        goods.addAll(goodsInfos);
    }
    
    private void bindListeners(){
        backButton.setOnClickListener(new MyGoodsBackClickListener(this));
        goodsList.setOnRefreshListener(new MyGoodsRefreshListener(this));
        goodsList.setOnItemClickListener(new MyGoodsItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        context = this;
        // This turns off automatic activity duration tracking, so the onPageStart and onPageEnd
        // calls in onResume and onPause measure this page instead.
        MobclickAgent.openActivityDurationTrack(false);
        // This may be null, which initTitle treats the same as an empty string.
        titleText = getIntent().getStringExtra("my_good_from_menu");
        initViews();
        initTitle();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this);
        MobclickAgent.onPageEnd("我的商品界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this);
        MobclickAgent.onPageStart("我的商品界面");
        MobclickAgent.onResume(this);
    }


}
