/*
 * Builds the category tab. onCreateView inflates the layout, registers a receiver for login and
 * logout broadcasts, and shows the user's avatar when the stored uid is not "0". Only when a
 * network is available does it show a loading dialog, set up the ad carousel, request the category
 * list and bind the two grids' click listeners; otherwise it shows a tappable error image wired to
 * retryClick. Replies to both server requests arrive through handler, a CategoryDataHandler that
 * holds this fragment. Gallery clicks come back to onAdClick, which picks a screen or a broadcast
 * from the banner's type.
 */
package com.garretix.category;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.gameDetail.GameGoodsActivity;
import com.garretix.hall.CarouselAdapter;
import com.garretix.hall.HallWebViewActivity;
import com.garretix.market.GoodsCategoryActivity;
import com.garretix.market.InventedGiftDetailActivity;
import com.garretix.market.PhysicalCommodityActivity;
import com.garretix.pojo.CategoryGame;
import com.garretix.request.CarouselRequest;
import com.garretix.task.MyTaskDailyDetailActivity;
import com.garretix.task.MyTaskDetailActivity;
import com.garretix.task.TaskForGameActivity;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CategoryGridView;
import com.garretix.widget.CustomGallery;
import com.garretix.widget.FlowIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TABCategoryFragment extends Fragment {

    Context context;
    private TextView titleView;
    ImageView avatarView;
    ScrollView scrollView;
    CustomGallery gallery;
    FlowIndicator indicator;
    /**
     * Assigned only on the network path of onCreateView, so it stays null when the fragment starts
     * offline.
     */
    com.garretix.widget.LoadingDialog loadingDialog;
    ImageView emptyImage; // 用于展示网络连接错误等的图标
    CarouselAdapter galleryAdapter;
    /**
     * Carousel entries as string maps; onAdClick reads their "type", "is_login", "source" and
     * "name" keys, and setupGallery pushes them into the adapter when it already exists.
     */
    ArrayList<HashMap<String, String>> adBanners;
    /**
     * Maps the carousel target 3, the same value sent as the "target" parameter, to the gallery
     * view; setupGallery rebuilds it on every call.
     */
    HashMap<Integer, CustomGallery> galleryMap;
    CategoryGridView hotGridView;
    CategoryGridView newGridView;
    List<CategoryGame> firstGames;
    List<CategoryGame> secondGames;
    HashMap<String, List<CategoryGame>> gamesByCategory;
    CategoryGameAdapter firstAdapter;
    CategoryGameAdapter secondAdapter;
    private TextView firstTitle;
    private TextView secondTitle;
    /**
     * Both server requests post their results to this handler, which is given this fragment so it
     * can fill the fragment's fields.
     */
    private Handler handler = new CategoryDataHandler(this);
    /**
     * Set on emptyImage when there is no network at creation time.
     */
    private View.OnClickListener retryClick = new RetryClickListener(this);
    private View rootView;
    /**
     * Registered in onCreateView for the two login-state actions and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver loginReceiver = new LoginStateReceiver(
        this);

    // 给gridview添加点击事件：
    final void bindItemClicks() {
        // The hot grid and the new grid get different listener classes, GameCategoryClickListener
        // and PersonalCategoryClickListener, each holding this fragment.
        hotGridView.setOnItemClickListener(new GameCategoryClickListener(
            this));
        newGridView
            .setOnItemClickListener(new PersonalCategoryClickListener(
                this));
    }

    // 获取服务器数据
    final void loadCategories() {
        // Requests Game/getCategory for platform 0 as a single page of up to 10000 rows, sent as a
        // GET with the reply delivered to handler.
        com.garretix.request.CategoryListRequest request = new com.garretix.request.CategoryListRequest(
            "Game/getCategory", 293, context);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("platform", "0"));
        nvps.add(new BasicNameValuePair("page", "1"));
        nvps.add(new BasicNameValuePair("row", "10000"));
        request.onPrepared(handler, nvps, 0, "get");
    }

    /**
     * On the first call, creates an empty CarouselAdapter and requests banners from
     * Game/getCarousel with platform 0 and target 3. On later calls it reuses the adapter and, if
     * adBanners has entries, attaches the click listener and pushes the banners into it. Both
     * paths then link the adapter to the indicator, hook up the selection listeners in both
     * directions and start automatic rotation.
     */
    final void setupGallery() {
        PageSelectionListener pageSelectionListener = new PageSelectionListener(
            this);
        GallerySelectionListener gallerySelectionListener = new GallerySelectionListener(
            this);
        GalleryItemClickListener galleryItemClickListener = new GalleryItemClickListener(
            this);
        galleryMap = new HashMap();
        galleryMap.put(3, gallery);
        if (galleryAdapter == null) {
            galleryAdapter = new CarouselAdapter(context,
                new ArrayList());
            gallery.setAdapter(galleryAdapter);
            CarouselRequest cRequest = null;
            // 服务器请求
            cRequest = new CarouselRequest(gallery, "Game/getCarousel", context);
            cRequest.addParam(new BasicNameValuePair("platform", String
                .valueOf(0)));
            cRequest.addParam(new BasicNameValuePair("target", String
                .valueOf(3)));
            // Its parameters were already added with addParam, so null is passed here in place of
            // a list.
            cRequest.onPrepared(handler, null,
                295, "get");
        } else {
            gallery.setAdapter(galleryAdapter);
            try {
                if (adBanners != null && adBanners.size() > 0) {
                    // This local shadows the gallery field; it holds the view stored under key 3 a
                    // few lines above.
                    CustomGallery gallery = galleryMap.get(3);
                    gallery
                        .setOnItemClickListener(galleryItemClickListener);
                    CarouselAdapter adapter = (CarouselAdapter) gallery
                        .getAdapter();
                    adapter.setData(adBanners);
                    adapter.notifyDataSetChanged();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        galleryAdapter.setIndicator(indicator);
        // The gallery and the indicator each get a listener, so moving either one keeps the other
        // in step.
        gallery
            .setOnItemSelectedListener(gallerySelectionListener);
        indicator.setOnSelectionChangeListener(pageSelectionListener);
        indicator.setRotation(true);
        indicator.startRotation();
    }

    private void findViews() {
        scrollView = (ScrollView) rootView
            .findViewById(R.id.category_SV);
        gallery = (CustomGallery) rootView
            .findViewById(R.id.celler_gallery);
        indicator = (FlowIndicator) rootView
            .findViewById(R.id.indicator);
        hotGridView = (CategoryGridView) rootView
            .findViewById(R.id.category_firstGV);
        hotGridView.setFocusable(false);
        newGridView = (CategoryGridView) rootView
            .findViewById(R.id.category_secondGV);
        newGridView.setFocusable(false);
        emptyImage = (ImageView) rootView
            .findViewById(R.id.category_NoNetImg);
        firstTitle = (TextView) rootView
            .findViewById(R.id.category_hotTitleTV);
        secondTitle = (TextView) rootView
            .findViewById(R.id.category_newTitleTV);
        // Section title backgrounds are set to alpha 100 of 255, about 39 percent opaque; both
        // title views need a background drawable.
        firstTitle.getBackground().setAlpha(100);
        secondTitle.getBackground().setAlpha(100);
    }

    /**
     * Every lookup takes position modulo the banner count, so position 7 with 3 banners uses
     * banner 1. A banner whose is_login is "1" opens the login popup while the stored uid is "0";
     * otherwise type selects the target.
     */
    void onAdClick(int position) {
        com.statistics.agent.StatisticsAgent.onEvent(context, "ADClick");
        com.umeng.analytics.MobclickAgent.onEvent(context, "ADClick");
        // adBanners must be non-empty, because the modulo by zero would throw, and each banner's
        // "type" must be numeric or parseInt throws NumberFormatException.
        int type = Integer.parseInt(adBanners.get(position
            % adBanners.size()).get("type"));
        if ("1".equals(adBanners.get(position % adBanners.size()).get(
            "is_login"))
            && "0".equals(UserPrefs.getUid(context))) {
            LoginPopup.show(context);
        } else {
            switch (type) {
            // Type 9 opens a daily task detail, with the banner's source passed as "id".
            case 9:
                Intent intent1 = new Intent(context, MyTaskDailyDetailActivity.class);
                intent1.putExtra("id", adBanners.get(position % adBanners.size()).get("source"));
                context.startActivity(intent1);
                break;
            // 游戏详情
            case 0:
                Intent intentGD = new Intent(context,
                    GameDetailsActivity.class);
                intentGD.putExtra("gid",
                    adBanners.get(position % adBanners.size()).get(
                        "source"));
                context.startActivity(intentGD);
                break;
            // 链接
            case 1:
                Intent intentW = new Intent(context,
                    HallWebViewActivity.class);
                intentW.putExtra("title",
                    adBanners.get(position % adBanners.size()).get(
                        "name"));
                intentW.putExtra("url",
                    adBanners.get(position % adBanners.size()).get(
                        "source"));
                context.startActivity(intentW);
                break;
            // 商城
            case 2:
                // Type 2 starts no screen here and sends a broadcast with this action instead, for
                // any receiver registered for it.
                Intent intentS = new Intent();
                intentS
                    .setAction("com.garretix.market.TAB_MarketActivity");
                context.sendBroadcast(intentS);
                break;
            // 商品分类
            case 3:
                Intent intentF = new Intent();
                intentF.setClass(context, GoodsCategoryActivity.class);
                context.startActivity(intentF);
                break;
            // Type 4 opens game goods with gameinfos_type always "1"; no banner field is passed.
            case 4:
                Intent intentH = new Intent(context,
                    GameGoodsActivity.class);
                intentH.putExtra("gameinfos_type", "1");
                context.startActivity(intentH);
                break;
            case 5:
                // 商品
                Intent in = new Intent(context,
                    PhysicalCommodityActivity.class);
                in.putExtra("maket_id",
                    adBanners.get(position % adBanners.size()).get(
                        "source"));
                context.startActivity(in);
                break;
            case 6:
                //虚拟商品
                Intent intent3 = new Intent(context,
                    InventedGiftDetailActivity.class);
                intent3.putExtra("sgid",adBanners.get(position
                    % adBanners.size()).get("source"));
                // The virtual gift detail always starts with userScore "0", whatever the user's
                // real score.
                intent3.putExtra("userScore", "0");
                context.startActivity(intent3);
                break;
            case 7:
                // 游戏任务
                Intent intentT = new Intent(context,
                    TaskForGameActivity.class);
                context.startActivity(intentT);
                break;
            case 8:
                // 任务详情页
                if ("0".equals(UserPrefs.getUid(context))) {
                    LoginPopup.show(context);
                } else {
                    Intent intent2 = new Intent(context,
                        MyTaskDetailActivity.class);
                    intent2.putExtra("id",
                        adBanners.get(position % adBanners.size()).get(
                            "source"));
                    intent2.putExtra("my_tast_info_for_image_click",
                        "my_tast_info_for_image_click");
                    context.startActivity(intent2);
                }
                break;
            // Unknown types do nothing.
            default:
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
            R.layout.category_layout_under_title, container, false);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        context = getActivity();
        // Registration uses context, so it must come after context is set from getActivity.
        registerLoginReceiver();
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText("分类");
        avatarView = (ImageView) rootView.findViewById(R.id.selfselect);
        if (!UserPrefs.getUid(context).equals("0")) {
            // A random query suffix gives each load a different URL, so ImageLoader, which caches
            // by URL, fetches the current avatar rather than a stored copy.
            ImageLoader.getInstance()
                .displayImage(
                    UserPrefs.getAvatar(context)
                        + ActivityStack.formatAvatarPath(UserPrefs.getUid(context))
                        + "?" + Math.random() * 1000, avatarView,
                    BaseApplication.avatarOptions);
        }
        avatarView.setOnClickListener(new SideMenuClickListener(this));
        // Must run before the network check, which uses emptyImage, the gallery and the grids
        // found here.
        findViews();
        // 先检测网络状态，
        if (!DeviceInfo.isNetworkAvailable(context)) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setOnClickListener(retryClick);
        } else { // 有网络的话就进行数据的加载
            loadingDialog = (com.garretix.widget.LoadingDialog) DialogUtils.showProgressDialog(
                context, null, "正在获取", false, true);
            // Runs only with a network. The gallery and category requests start here, and
            // bindItemClicks then attaches listeners to grids that may still be empty.
            setupGallery();
            loadCategories();
            bindItemClicks();
        }
        return rootView;
    }

    /**
     * Listens for the login and logout actions on the stored context; context must already be set.
     */
    public void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TAB_TaskActivity.login_user_select");
        intentFilter.addAction("TAB_TaskActivity.loginout_user_select");
        context.registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so each created view registers the receiver
        // once and unregisters it once.
        context.unregisterReceiver(loginReceiver);
        super.onDestroyView();
    }

}
