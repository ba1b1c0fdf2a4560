/*
 * Shows a grid of gift bag goods for one category, which is passed in as the serializable
 * "goods_infos" extra. onCreate builds the views, shows a loading dialog, and sends a
 * MallGoodsListTask request only when that extra is present. The result is delivered to
 * GiftBagHandler, and listeners are attached last. The package-visible grid, adapter, dialog,
 * footer and info fields are used by the handler and listener classes built with this activity.
 */
package com.garretix.market;

import com.garretix.R;
import com.umeng.analytics.MobclickAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.pojo.MaketCreditsExchangeInfo.MaketInfo;
import com.garretix.request.MallGoodsListTask;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.CategoryGridView;
import com.garretix.widget.LoadingDialog;
import com.statistics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RealGiftBagActivity extends Activity {
    CategoryGridView gridView;
    /**
     * Asking for 99999 rows in one request loads the whole category at once, with no further
     * paging.
     */
    private int pageRows = 99999;
    GiftBagAdapter giftAdapter;
    private TextView titleView;
    private ImageView backButton;
    private CategoryInfo giftInfo;
    LoadingDialog loadingDialog;
    Context context;
    ImageView footerButton;
    MaketCreditsExchangeInfo exchangeInfo;
    private View emptyView;
    MaketInfo marketInfo;

    @SuppressLint("HandlerLeak")
    private Handler handler = new GiftBagHandler(this);

    private void initViews() {
        gridView = (CategoryGridView) findViewById(R.id.real_gift_gridview);
        gridView.setFocusable(false);
        // A fully transparent selector removes the default highlight when an item is touched.
        gridView.setSelector(new ColorDrawable(0));
        
        titleView = (TextView) findViewById(R.id.middle_title);
        backButton = (ImageView) findViewById(R.id.left_menu_back);
        footerButton = (ImageView) findViewById(R.id.not_more_footer_image);
        emptyView = findViewById(R.id.empty_available_view);
        
        // The dialog is shown before the extra is checked. If the extra is missing, no request is
        // sent and nothing here dismisses the dialog.
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true); 
    }

    private void loadGiftInfo(){
        giftInfo = (CategoryInfo) getIntent().getSerializableExtra("goods_infos");
        // Without the extra, the title is left unset and no request is made.
        if(giftInfo != null){
            requestGiftList();
            titleView.setText(giftInfo.getCode());
        }
    }
    
    private void bindListeners(){
        backButton.setOnClickListener(new GiftBagCloseListener(this));
        gridView.setOnItemClickListener(new GiftItemClickListener(this));
        footerButton.setOnClickListener(new NoOpClickListener(this));
    }
    
    private void requestGiftList(){
        MallGoodsListTask request = new MallGoodsListTask(context);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        
        // The channel value is looked up under the key "CHANNEL".
        pairs.add(new BasicNameValuePair("channel_code", DeviceInfo.getChannel(this, "CHANNEL")));
        // The category's getIconUrl value is sent as "type" and its getName value as
        // "category_id". getCode supplies the title.
        pairs.add(new BasicNameValuePair("type", giftInfo.getIconUrl()));
        pairs.add(new BasicNameValuePair("page", "0"));
        pairs.add(new BasicNameValuePair("row", String.valueOf(pageRows)));
        pairs.add(new BasicNameValuePair("category_id", giftInfo.getName()));
        // The code 306 is passed through with the handler, so the grid data arrives in
        // GiftBagHandler.
        request.onPrepared(handler, pairs, 306, "get");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_gift_bag);
        MobclickAgent.openActivityDurationTrack(false);
        ActivityStack.activities.add(this);
        // context must be assigned before initViews, because the loading dialog there is built
        // from it.
        context = this;
        initViews();
        // loadGiftInfo uses titleView, so it must run after initViews.
        loadGiftInfo();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实物礼包界面");
        MobclickAgent.onPause(this);
        StatisticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("实物礼包界面");
        MobclickAgent.onResume(this);
        StatisticsAgent.onResume(this);
    }

}
