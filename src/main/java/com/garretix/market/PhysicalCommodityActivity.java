/*
 * Shows the detail screen for one physical item whose id arrives as the "maket_id" extra. onCreate
 * inflates a list header holding a banner, indicator dots, prices and a description, shows a
 * loading dialog and requests "Mall/getGoodsInfo". The response goes to PhysicalCommodityHandler,
 * which holds this activity. bindGoodsInfo, initBanner, initIndicators and initAdapter all read
 * goods, so goods must be set before any of them runs. Tapping either exchange button asks the
 * user to log in when the uid is "0", and otherwise asks for confirmation. showExchangeSuccess and
 * showExchangeError present the outcome dialogs.
 */
package com.garretix.market;

import com.garretix.R;
import com.umeng.analytics.MobclickAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.network.RequestCallback;
import com.garretix.request.ExchangeDetailRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.PointFormatter;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.OnCancelListener;
import com.garretix.widget.LoadingDialog;
import com.statistics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhysicalCommodityActivity extends Activity implements View.OnClickListener {
    /**
     * This is the auto-scroll interval in milliseconds, passed to the banner in initBanner.
     */
    private int interval = 3000;
    /**
     * The highlighted dot is currentPosition % pageCount. For example, position 7 with 3 images
     * highlights dot 1.
     */
    int currentPosition = 0;
    private TextView titleView;
    private ImageView backButton;
    private Button bottomExchangeButton;
    private ListView listView;
    AutoScrollViewPager bannerPager;
    private Button exchangeButton;
    private TextView nameView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView descView;
    private LinearLayout indicatorLayout;
    View divider;
    private ImageTextAdapter goodsAdapter;
    RequestCallback request;
    GoodsInfo goods;
    Context context;
    LoadingDialog loadingDialog;
    /**
     * onCreate creates this list before initViews runs, and initIndicators appends one dot to it
     * per image.
     */
    List<ImageView> indicators = null;
    /**
     * initIndicators sets this from the image count. initBanner reads it for its starting item, so
     * that item depends on initIndicators having run first.
     */
    int pageCount;
    String goodsId;
    @SuppressLint("HandlerLeak")
    Handler handler = new PhysicalCommodityHandler(this);

    final void showExchangeError(String code) {
        OnCancelListener onCancelListener;
        String message;
        String button;
        // Only code "300020" selects the coin-shortage message with a recharge action. Any other
        // code selects the points message with an action built by PhysicalCommodityNoOpAction.
        if (code.equals("300020")) {
            message = "您的友币不足，无法兑换！";
            button = "去充值";
            onCancelListener = new PhysicalCommodityRechargeAction(this);
        } else {
            message = "您的友分不足，快去做任务赚友分吧！";
            button = "知道了";
            onCancelListener = new PhysicalCommodityNoOpAction(this);
        }
        new CustomAlertDialog(context, true, new PhysicalCommodityCancelCallback(this), onCancelListener, "兑换失败", null,
                message, "取消", button).show();
    }

    private void initViews() {
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
        goodsId = getIntent().getStringExtra("maket_id");
        listView = (ListView) findViewById(R.id.physi_commo_info_list);
        titleView = (TextView) findViewById(R.id.middle_title);
        backButton = (ImageView) findViewById(R.id.left_menu_back);
        backButton.setOnClickListener(this);
        bottomExchangeButton = (Button) findViewById(R.id.bottom_exchange_button);
        bottomExchangeButton.setOnClickListener(this);

        // The header is inflated without a parent and added as a list header, so the banner and
        // details scroll together with the SKU rows.
        View headerView = ((Activity) context).getLayoutInflater().inflate(R.layout.head_physical_comodity, null);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.bannerScrollPager);
        exchangeButton = (Button) headerView.findViewById(R.id.exchangeButton);
        exchangeButton.setOnClickListener(this);
        nameView = (TextView) headerView.findViewById(R.id.physi_commo_name);
        priceView = (TextView) headerView.findViewById(R.id.physi_cost_credit);
        originalPriceView = (TextView) headerView.findViewById(R.id.physi_original_price);
        descView = (TextView) headerView.findViewById(R.id.physi_comm_description);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.pagerIndicator);
        divider = headerView.findViewById(R.id.divider_banner);
        listView.addHeaderView(headerView);
    }
    
    final void showExchangeSuccess(String code) {
        String msg = "";
        if (goods != null) {
            // The value from getStatus is put into the success message. If goods has not loaded,
            // an empty string is used instead.
            msg = goods.getStatus();
        }
        new CustomAlertDialog(context, true, new PhysicalCommodityDismissCallback(this),
                new PhysicalCommodityToMyGoodsAction(this), "兑换成功", null, "恭喜您获得"
                + msg + "点击查看礼包获取兑换码", "返回", "查看商品").show();
    }
    
    final void initAdapter() {
        // The adapter is created only on the first call, so later calls keep the same SKU adapter.
        if(goodsAdapter==null){
            goodsAdapter = new ImageTextAdapter(context, goods.getSkus());
            listView.setAdapter(goodsAdapter);
        }
    }
    


    final void initIndicators() {// 加载圆点
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are given in pixels.
        params.setMargins(8, 15, 8, 15);
        pageCount = goods.getImages().size();
        // With no images, pageCount is 0, so the loop is skipped and the modulo below never runs.
        for (int i = 0; i < pageCount; i++) {
            ImageView imgView = new ImageView(context);
            if (i == currentPosition % pageCount) {
                imgView.setBackgroundResource(R.drawable.feature_point_cur);
            } else {
                imgView.setBackgroundResource(R.drawable.feature_point);
            }
            imgView.setLayoutParams(params);
            // Dots are appended to both the list and the layout, and neither is cleared first.
            indicators.add(imgView);
            indicatorLayout.addView(imgView);
        }
    }

    final void initBanner() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                BaseApplication.screenWidth * 400 / 720);
        bannerPager.setLayoutParams(params);
        bannerPager.setAdapter(new ImagePagerAdapter(this));
        // The banner starts far from item 0. For example, 3 images give a starting item of 1500.
        bannerPager.setCurrentItem(pageCount * 500);
        bannerPager.setInterval(interval);
        // With fewer than two images, auto-scroll is stopped right after the banner is set up.
        if (goods.getImages().size() < 2) {
            bannerPager.stopAutoScroll();
        }
        bannerPager.setOnPageChangeListener(new PhysicalPageChangeListener(this));
        bannerPager.setSlideBorderMode(1);
        bannerPager.setOnTouchListener(new PhysicalCommodityTouchListener(this));
    }

    private void requestGoodsInfo() {
        // The code 306 is passed to the request's constructor and 0 to onPrepared. The response
        // comes back through the handler.
        request = new ExchangeDetailRequest("Mall/getGoodsInfo", 306, context);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("id", goodsId));
        pairs.add(new BasicNameValuePair("uid", UserPrefs.getUid(context)));
        request.onPrepared(handler, pairs, 0, "get");
    }

    protected void bindGoodsInfo() {
        titleView.setText(goods.getStatus());
        nameView.setText(goods.getStatus());
        // The same formatter builds both price strings. Its third argument is 1 for the current
        // price and 0 for the struck-through original price.
        String priceStr = PointFormatter.getInstance().formatPoints(goods.getStartTime(), goods.getStock(), 1);
        priceView.setText(priceStr);
        String original = PointFormatter.getInstance().formatPoints(goods.getName(), goods.getPrice(), 0);
        originalPriceView.setText(original);
        // setFlags replaces every existing paint flag with the strike-through flag alone.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        descView.setText(goods.getDescription());
    }
    
    @Override
    public void onClick(View v) {
        if(v==bottomExchangeButton||v == exchangeButton){
            try {
                // A uid of "0" is treated as not logged in, so the login popup is shown instead of
                // the confirmation dialog.
                if("0".equals(UserPrefs.getUid(context))){
                    LoginPopup.show(context);
                }else{
                    
                    CustomAlertDialog dialog = new CustomAlertDialog(context, true, new PhysicalCommodityEmptyAction(this), new PhysicalCommodityExchangeAction(this), "温馨提示", null, "您确定要兑换么?", "取消", "确定");
                    dialog.show();
                }
            } catch (Exception e) {
            }
        }else if(v==backButton){
            finish();
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_physical_commodity);
        context = this;
        MobclickAgent.openActivityDurationTrack(false);
        // The activity adds itself to the shared ActivityStack.activities list.
        ActivityStack.activities.add(this);
        indicators = new LinkedList<ImageView>();
        initViews();
        requestGoodsInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实物商品");
        MobclickAgent.onPause(this);
        StatisticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("实物商品");
        MobclickAgent.onResume(this);
        StatisticsAgent.onResume(this);
        // If goods has not loaded yet, scrolling starts here, and only initBanner's image-count
        // check can stop it later.
        bannerPager.startAutoScroll();
        if (goods != null && goods.getImages().size() < 2) {
            bannerPager.stopAutoScroll();
        }
    }

}
