/*
 * Lists the gift goods for one game in a pull-to-refresh list. onCreate reads the game id, name
 * and category from the intent, then binds the views. It then shows a loading dialog and requests
 * page 1 through MallGoodsListTask, with the result delivered to the shared handler under code
 * 312. When no game id is supplied, a carousel header is also inflated and requested under code
 * 322 through the same handler. Carousel taps are routed by handleAdClick, which picks a target
 * screen from each item's numeric "type".
 */
package com.garretix.gameDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.hall.CarouselAdapter;
import com.garretix.hall.HallWebViewActivity;
import com.garretix.market.GoodsCategoryActivity;
import com.garretix.market.InventedGiftDetailActivity;
import com.garretix.market.PhysicalCommodityActivity;
import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.request.CarouselRequest;
import com.garretix.request.MallGoodsListTask;
import com.garretix.task.MyTaskDailyDetailActivity;
import com.garretix.task.MyTaskDetailActivity;
import com.garretix.task.TaskForGameActivity;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomGallery;
import com.garretix.widget.FlowIndicator;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 通过游戏名称查看所有礼包的界面
 */
@SuppressLint("HandlerLeak")
public class GameGoodsActivity extends Activity {

	// 初始化分页加载器需要的数据
	private String categoryId;
	/**
	 * Never created in this class. setExchangeInfos must assign a list before addExchangeInfos is
	 * called, or addAll fails on null.
	 */
	private List<MaketCreditsExchangeInfo.MaketInfo> exchangeInfos;// contentListView的结果集

	private ListView contentListView;
	private ImageView backButton;
	private TextView titleView;
	/**
	 * Holds the single carousel gallery under key 0. The rebind branch of setupCarousel reads it
	 * back from here.
	 */
	HashMap<Integer,CustomGallery> galleries;
	ArrayList<HashMap<String, String>> carouselItems;
	String gameId;
	private String gameName;
	Context context;
	ExchangeListAdapter goodsLoader;
	LoadingDialog loadingDialog;

	// 轮播图
	CustomGallery gallery;
	CarouselAdapter adapter;
	FlowIndicator indicator;
	private View galleryFrame;

	// 下拉刷新
	PullToRefreshListView refreshListView;

	/**
	 * Created during field initialisation with this activity, so it exists before onCreate issues
	 * any request. Both the goods request (code 312) and the carousel request (code 322) post to
	 * this one handler.
	 */
	private Handler handler = new GameGoodsHandler(this);

	/**
	 * Builds the query for one page of 10 rows with type "1", the channel code, the game id and
	 * the category id. Any of these may be null if the extra was absent. Page 1 drops the current
	 * goodsLoader reference first. Requesting any later page keeps that reference untouched.
	 */
	void loadPage(int page) {
		if (page == 1) {
			goodsLoader = null;
		}

		MallGoodsListTask task = new MallGoodsListTask(context);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("channel_code", DeviceInfo.getChannel(this, "CHANNEL")));
		params.add(new BasicNameValuePair("game_id", gameId));
		params.add(new BasicNameValuePair("type",  "1"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("row", String.valueOf(10)));
		params.add(new BasicNameValuePair("category_id",  categoryId));
		// The handler and the code 312 passed here are how the response finds its way back to this
		// activity.
		task.onPrepared(handler, params, 312, "get");

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title_bar);
		backButton = (ImageView) findViewById(R.id.iv_back);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list1);
		// BOTH allows both pulling down from the top and pulling up from the bottom.
		refreshListView.setMode(Mode.BOTH);
		// The carousel appears only when no game id was passed. For example, handleAdClick case 4
		// starts this activity with only "gameinfos_type", so gameId is null and the header is
		// built.
		if (gameId == null) {
			setupCarousel();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_list_for_game_name);
		context = this;
		MobclickAgent.openActivityDurationTrack(false);
		Intent intent = getIntent();
		// Missing extras come back as null. A null categoryId is still sent as the "category_id"
		// parameter by loadPage.
		gameId = intent.getStringExtra("gameinfos_id");
		gameName = intent.getStringExtra("gameinfos_name");
		categoryId=intent.getStringExtra("gameinfos_category_id");

		// The order matters. setupTitle writes into titleView and starts loadPage(1), and
		// setupListeners needs backButton and refreshListView. Both therefore depend on initViews
		// having run first.
		initViews();
		setupTitle();
		setupListeners();
	}

	/**
	 * Carousel positions are reduced modulo the item count, so a looping gallery at position 7
	 * with 3 items maps to index 1. carouselItems must be non-empty, and each item's "type" must
	 * parse as an int, or parseInt throws NumberFormatException.
	 */
	void handleAdClick(int position) {
		StatisticsAgent.onEvent(context, "ADClick");
		MobclickAgent.onEvent(context,"ADClick");
		int type = Integer.parseInt(carouselItems.get(position % carouselItems.size()).get("type"));
		// An item marked is_login "1" while the stored uid is "0" (no logged-in user) shows the
		// login popup instead of navigating, whatever its type.
		if(("1".equals(carouselItems.get(position % carouselItems.size()).get("is_login")))&&("0".equals(UserPrefs.getUid(context)))){
			LoginPopup.show(context);
		}else{
			switch (type) {
				case 1:// 打开网页
					Intent httpIntent = new Intent(context, HallWebViewActivity.class);
					httpIntent.putExtra("title", carouselItems.get(position % carouselItems.size()).get("name"));
					httpIntent.putExtra("url", carouselItems.get(position % carouselItems.size()).get("source"));
					context.startActivity(httpIntent);
	
					break;
				case 0:// 打开游戏详情页
					Intent detailIntent = new Intent(context, GameDetailsActivity.class);
					detailIntent.putExtra("gid", carouselItems.get(position % carouselItems.size()).get("source"));
					context.startActivity(detailIntent);
	
					break;
				case 3:// 商品分类
					Intent gameCategoryIntent = new Intent();
					gameCategoryIntent.setClass(context, GoodsCategoryActivity.class);
					context.startActivity(gameCategoryIntent);
					break;
				case 5:// 实物商品详情页
					Intent virtualGoodIntent = new Intent(context, PhysicalCommodityActivity.class);
					virtualGoodIntent.putExtra("maket_id", carouselItems.get(position % carouselItems.size()).get("source"));
					context.startActivity(virtualGoodIntent);
	
					break;
				case 6:// 虚拟礼包详情页
					Intent inventedGiftIntent = new Intent(context, InventedGiftDetailActivity.class);
					inventedGiftIntent.putExtra("sgid", carouselItems.get(position % carouselItems.size()).get("source"));
					inventedGiftIntent.putExtra("userScore", "0");
					context.startActivity(inventedGiftIntent);
	
					break;
				case 7:// 游戏任务
					Intent taskIntent = new Intent(context, TaskForGameActivity.class);
					context.startActivity(taskIntent);
	
					break;
				// Type 8 repeats the uid check itself. Its task detail needs a user even when the
				// item's is_login flag is not "1".
				case 8:// 任务详情
					if("0".equals(UserPrefs.getUid(context))){
						LoginPopup.show(context);
					}else {
						Intent mytaskDetailIntent = new Intent(context, MyTaskDetailActivity.class);
						mytaskDetailIntent.putExtra("id", carouselItems.get(position % carouselItems.size()).get("source"));
						mytaskDetailIntent.putExtra("my_tast_info_for_image_click", "my_tast_info_for_image_click");
						context.startActivity(mytaskDetailIntent);
					}
					break;
				case 9:// 每日任务详情
					Intent mytaskDailyDetailIntent = new Intent(context, MyTaskDailyDetailActivity.class);
					mytaskDailyDetailIntent.putExtra("id", carouselItems.get(position % carouselItems.size()).get("source"));
					context.startActivity(mytaskDailyDetailIntent);
	
					break;
					// Unlike the other types, this sends a broadcast with the market tab action
					// rather than starting an activity directly.
					case 2://换购页
						Intent marketIntent=new Intent();
						marketIntent.setAction("com.garretix.market.TAB_MarketActivity");
						context.sendBroadcast(marketIntent);
	
						break;
				// Restarts this activity without a game id, so the new instance shows the carousel
				// and loads goods without a game filter.
				case 4:
					//礼包页
					Intent giftIntent=new Intent(context, GameGoodsActivity.class);
						giftIntent.putExtra("gameinfos_type","1");
						context.startActivity(giftIntent);
	
					break;
				// Unrecognised type values are ignored silently.
				default:
					break;
			}
		}

	}

	/** 全局变量exchangeInfos添加信息 */
	void addExchangeInfos(List<MaketCreditsExchangeInfo.MaketInfo> sub) {
		exchangeInfos.addAll(sub);
	}

	/**
	 * Inflates the carousel header and wires its gallery, indicator and listeners. The header is
	 * then added to the list view. On first entry the adapter is null, so an empty adapter is
	 * attached and a "Game/getCarousel" request is sent (platform 0, target 5, code 322). When an
	 * adapter already exists, it is reattached and refilled from carouselItems if any are held.
	 */
	private void setupCarousel() {
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.carousel_view, null);
		gallery = (CustomGallery) view.findViewById(R.id.custom_gallery);
		indicator = (FlowIndicator) view.findViewById(R.id.popular_indic);
		galleryFrame = (RelativeLayout) view.findViewById(R.id.rl_outer_gallery);

		gallery.setVisibility(View.VISIBLE);
		indicator.setVisibility(View.VISIBLE);
		galleryFrame.setVisibility(View.VISIBLE);
		GalleryPositionListener listener = new GalleryPositionListener(this);
		GoodsItemSelectedListener selectListener = new GoodsItemSelectedListener(this);

		GoodsItemClickListener clickListener = new GoodsItemClickListener(this);

		galleries = new HashMap<Integer,CustomGallery>();
		galleries.put(0, gallery);
		if (adapter == null) {
			// 第一次进入时无轮播图，需要进行请求
			adapter = new CarouselAdapter(context, new ArrayList<HashMap<String, String>>());
			gallery.setAdapter(adapter);

			// 获取轮播图
			CarouselRequest commonCarouselTask = new CarouselRequest(gallery, "Game/getCarousel", context);
			commonCarouselTask.addParam(new BasicNameValuePair("platform", String.valueOf(0)));
			commonCarouselTask.addParam(new BasicNameValuePair("target", String.valueOf(5)));
			commonCarouselTask.onPrepared(handler, null, 322, "get");

		} else {
			gallery.setAdapter(adapter);
			try {
				if (carouselItems != null && carouselItems.size() > 0) {
					// These locals shadow the gallery and adapter fields. They resolve to the same
					// gallery stored under key 0 and its adapter.
					CustomGallery gallery = galleries.get(0);
					gallery.setOnItemClickListener(clickListener);
					CarouselAdapter adapter = (CarouselAdapter) gallery.getAdapter();
					adapter.setData(carouselItems);
					adapter.notifyDataSetChanged();
				}
			} catch (NumberFormatException e) {

				// A NumberFormatException here is only printed, and setup continues with the
				// indicator wiring below.
				e.printStackTrace();
			}

		}

		// Runs in both branches, so the indicator is linked and rotation is started whether the
		// adapter was new or reused.
		adapter.setIndicator(indicator);
		gallery.setOnItemSelectedListener(selectListener);
		indicator.setOnSelectionChangeListener(listener);
		indicator.setRotation(true);
		indicator.startRotation();
		// The header is added during onCreate, before any goods response can arrive. Before API
		// level 19, ListView requires headers to be added before an adapter is set.
		contentListView = refreshListView.getRefreshableView();
		contentListView.setDividerHeight(5);

		contentListView.addHeaderView(view);
		contentListView.setDivider(null);
	}

	private void setupTitle() {
		// For a name such as "X" the title becomes "X礼包". A null or empty name shows just "礼包".
		if (gameName != null && !"".equals(gameName)) {
			titleView.setText(gameName + "礼包");
		} else {
			titleView.setText("礼包");
		}
		// The dialog is created just before the first page request and stored in loadingDialog for
		// later access.
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		loadPage(1);

	}

	private void setupListeners() {
		// The back button, item taps and pull-to-refresh each get a listener holding this
		// activity.
		backButton.setOnClickListener(new CloseClickListener2(this));
		refreshListView.setOnItemClickListener(new GiftItemClickListener(this));
		refreshListView.setOnRefreshListener(new GoodsRefreshListener(this));

	}

	public List<MaketCreditsExchangeInfo.MaketInfo> getExchangeInfos() {
		return exchangeInfos;
	}

	public void setExchangeInfos(List<MaketCreditsExchangeInfo.MaketInfo> exchangeInfos) {
		this.exchangeInfos = exchangeInfos;
	}

	/**
	 * 在onPause和onResume中进行页面统计
	 */
	@Override
	public void onPause() {
		 // This manual page tracking is paired with onResume under the same page name. It is
		 // needed because onCreate turns off MobclickAgent's automatic activity duration tracking.
		 super.onPause();
		 MobclickAgent.onPageEnd("游戏名称礼包");
		 MobclickAgent.onPause(this);
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		 super.onResume();
		 MobclickAgent.onPageStart("游戏名称礼包");
		 MobclickAgent.onResume(this);
		StatisticsAgent.onResume(this);
		
	}

}
