/*
 * Shows the market tab: a list whose header is an image carousel, under a title bar with the
 * user's avatar. onCreateView registers a login receiver, finds the views, loads data when the
 * network is up and wires the listeners; onDestroyView unregisters the receiver. Carousel and
 * home-list requests post their replies to one handler, under request codes 295 and 297. A tap on
 * a carousel item routes by the item's "type" to a target screen.
 */
package com.garretix.market;

import com.garretix.R;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.gameDetail.GameGoodsActivity;
import com.garretix.hall.HallWebViewActivity;
import com.garretix.pojo.MarketInfo;
import com.garretix.request.CarouselRequest;
import com.garretix.request.MarketListRequest;
import com.garretix.task.MyTaskDailyDetailActivity;
import com.garretix.task.MyTaskDetailActivity;
import com.garretix.task.TaskForGameActivity;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomGallery;
import com.garretix.widget.FlowIndicator;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description 交易集市
 * 
 */
public class TABMarketFragment extends Fragment {
	
	
	/**
	 * Null until setupCarousel first runs. Whether it is set decides if setupCarousel requests
	 * carousel data or reuses carouselItems.
	 */
	com.garretix.hall.CarouselAdapter carouselAdapter;
	/**
	 * Read by onCarouselClick. Each map needs "type" and, depending on the type, "source", "name"
	 * and "is_login".
	 */
	ArrayList<HashMap<String, String>> carouselItems;
	
	CustomGallery gallery;//画廊
	FlowIndicator flowIndicator;
	
	private View prevButton;
	private View nextButton;
	private View galleryContainer;	
	
	/**
	 * Rebuilt on each setupCarousel call, holding only the gallery under key 4, the same value
	 * sent as the request's "target".
	 */
	HashMap<Integer, CustomGallery> galleries;	
	
	private ListView listView;
	PullToRefreshListView refreshListView;
	protected MarketListAdapter homeAdapter;

	private List<MarketInfo> marketInfos;

	private View rootView; 
	ImageView reloadButton;
	private TextView titleView;
	
	ImageView networkErrorView;//用户没有网络提示
	
	/**
	 * Set from getActivity() in onCreateView. Every helper here uses it, so none may run before
	 * then.
	 */
	Context context;
	
	/**
	 * Created by loadData just before requestHomeData is called.
	 */
	LoadingDialog loadingDialog;
	
	/**
	 * Registered in registerLoginReceiver and unregistered in onDestroyView; both use this same
	 * instance.
	 */
	private BroadcastReceiver loginReceiver = new MarketUserReceiver(this);
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.tab_main_title);
		reloadButton = (ImageView) rootView.findViewById(R.id.iv_openmenu);

		// For a logged-in user, whose uid is not "0", the avatar URL gets a random query value
		// such as "?523.7". Each load then uses a new URL, so the image loader cannot reuse a
		// cached copy under the old one.
		if(!UserPrefs.getUid(context).equals("0")){
			ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(context) +
					ActivityStack.formatAvatarPath(UserPrefs.getUid(context)) +"?"
					+ Math.random()*1000,reloadButton,BaseApplication.avatarOptions);
		}

		networkErrorView = (ImageView)rootView.findViewById(R.id.if_network_error);

		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.tab_content_list);
		// The pull-to-refresh gesture is turned off for this list.
		refreshListView.setPullToRefreshEnabled(false);
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		titleView.setText("商城");

		// When offline, the list is hidden and the error image shown; bindListeners gives that
		// image its own click listener.
		if (DeviceInfo.isNetworkAvailable(context)) {
			refreshListView.setVisibility(View.VISIBLE);
			networkErrorView.setVisibility(View.GONE);
			
			loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context,
					null, "正在获取", false, true);
			requestHomeData();
		}else{
			refreshListView.setVisibility(View.GONE);
			networkErrorView.setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		reloadButton.setOnClickListener(new OpenSideMenuListener(this));
		networkErrorView.setOnClickListener(new RefreshUserListener(this));
	}
	
	
	/**
	 * 轮播广告位
	 */
	final void setupCarousel() {
		// Each call inflates a new header view, wires its buttons and adds it to the list's
		// headers.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_carousel, null);
		
		gallery = (CustomGallery) view.findViewById(R.id.carousel_container);
		flowIndicator = (FlowIndicator) view.findViewById(R.id.carousel_indicator);
		galleryContainer = (RelativeLayout) view.findViewById(R.id.carousel_parent);
		prevButton = view.findViewById(R.id.left_menu);
		nextButton = view.findViewById(R.id.right_menu);
		
		// The left and right header buttons get OpenCategoryListener and MyGoodsClickListener,
		// both built with this fragment.
		prevButton.setOnClickListener(new OpenCategoryListener(this));
		nextButton.setOnClickListener(new MyGoodsClickListener(this));

		
		gallery.setVisibility(View.VISIBLE);
		flowIndicator.setVisibility(View.VISIBLE);
		galleryContainer.setVisibility(View.VISIBLE);

		PageSelectListener changeListener = new PageSelectListener(this);
		CarouselItemSelectedListener selectedListener = new CarouselItemSelectedListener(this);
		CarouselItemClickListener clickListener = new CarouselItemClickListener(this);

		galleries = new HashMap<Integer, CustomGallery>();
		galleries.put(4, gallery);
		
		// On the first call an empty adapter is attached and carousel data is requested for
		// platform 0, target 4, under request code 295. Later calls reuse the adapter and refill
		// it from carouselItems when any exist.
		if (carouselAdapter == null) {
			carouselAdapter = new com.garretix.hall.CarouselAdapter(context, new ArrayList<HashMap<String, String>>());
			gallery.setAdapter(carouselAdapter);
			
			CarouselRequest request = new CarouselRequest(gallery, "Game/getCarousel", context);
			request.addParam(new BasicNameValuePair("platform", String.valueOf(0)));
			request.addParam(new BasicNameValuePair("target", String.valueOf(4)));
			request.onPrepared(handler, null, 295, "get");
		} else {
			gallery.setAdapter(carouselAdapter);
			try {
				if (carouselItems != null && carouselItems.size() > 0) {
					// The item click listener is attached only in this branch, when loaded items
					// are being reused.
					CustomGallery mCGallery = galleries.get(4);
					
					// 设置广告条目的点击事件
					mCGallery.setOnItemClickListener(clickListener);
					com.garretix.hall.CarouselAdapter carouselAdapter = (com.garretix.hall.CarouselAdapter) mCGallery.getAdapter();
					carouselAdapter.setData(carouselItems);
					carouselAdapter.notifyDataSetChanged();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		// 为适配器设置指示器
		carouselAdapter.setIndicator(flowIndicator);

		// 设置给定gallery的选择监听
		gallery.setOnItemSelectedListener(selectedListener);

		// 设置所给指示器条目改变的监听
		flowIndicator.setOnSelectionChangeListener(changeListener);
		flowIndicator.setRotation(true);
		flowIndicator.refresh();

		// The header is added to the ListView inside the pull-to-refresh wrapper, and a null
		// divider removes the row separators.
		listView = refreshListView.getRefreshableView();
		listView.addHeaderView(view);
		
		listView.setDivider(null);
	}	
	
	/**
	 * http请求更新数据
	 */
    final void requestHomeData(){
    	// Home-list request for platform 0; the reply comes back on handler under request code
    	// 297.
    	MarketListRequest categoryRequest = new MarketListRequest("Mall/home", context);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "0"));
		categoryRequest.onPrepared(handler, params, 297, "get");
    }
    
    /**
     * As a field initializer this exists before onCreateView, so setupCarousel and requestHomeData
     * always have a target for their replies.
     */
    @SuppressLint("HandlerLeak")
	private Handler handler = new MarketFragmentHandler(this);

	/**
	 * Static forwarder that lets other classes call onCarouselClick on a given fragment.
	 */
	static void access$1200(TABMarketFragment fragment, int position) {
		fragment.onCarouselClick(position);
	}

	/**
	 * 处理轮播广告点击
	 * @param position
	 */
	void onCarouselClick(int position) {
		// 广告条点击事件
		StatisticsAgent.onEvent(context, "ADClick");
		// Both analytics services count the click before any checks, so clicks later stopped by
		// the login check are still recorded.
		MobclickAgent.onEvent(context, "ADClick");
		
		//0 游戏内页 1 活动链接 2 任务首页 3 分类页（游戏列表） 4 游戏列表 5 商品 6 虚拟商品详情页 7 任务页面（游戏任务列表页）8 任务详情页 9 每日任务
		int type = Integer.parseInt(carouselItems.get(position % carouselItems.size()).get("type"));

		//判断是否需要登录
		if("1".equals(carouselItems.get(position % carouselItems.size()).get("is_login"))) {
			// Items whose is_login is "1" need a logged-in user. Otherwise the login popup opens
			// and no screen is started.
			if ("0".equals(UserPrefs.getUid(context))) {
				LoginPopup.show(context);
				return;
			}
		}
		
		// Every item lookup takes position modulo the item count, e.g. position 7 with 3 items
		// reads item 1. "type" was parsed with parseInt, so a non-numeric type throws before this
		// switch.
		switch (type) {
		case 0:// 游戏内页
			Intent gameIntent = new Intent(context, GameDetailsActivity.class);
			gameIntent.putExtra("gid",carouselItems.get(position % carouselItems.size()).get("source"));
			context.startActivity(gameIntent);
			break;
		case 1:// 活动链接
			Intent activityIntent = new Intent(context, HallWebViewActivity.class);
			activityIntent.putExtra("title",carouselItems.get(position % carouselItems.size()).get("name"));
			activityIntent.putExtra("url",carouselItems.get(position % carouselItems.size()).get("source"));
			context.startActivity(activityIntent);
			break;
		case 2:// 任务首页
			// Type 2 starts no screen; it only broadcasts an action for whichever receiver is
			// registered for it.
			Intent iintent = new Intent();
			iintent.setAction("com.garretix.market.TAB_MarketActivity");
			context.sendBroadcast(iintent);
			
			break;
		case 3:// 分类页（游戏列表）
			Intent classifyIntent = new Intent();
			classifyIntent.setClass(context, GoodsCategoryActivity.class);
			context.startActivity(classifyIntent);
			break;
		case 4:// 游戏列表
			Intent gameListIntent = new Intent(context,
					GameGoodsActivity.class);
			gameListIntent.putExtra("gameinfos_type", "1");
			context.startActivity(gameListIntent);
			break;
		case 5:// 商品
			Intent goodsIntent = new Intent(context,
					PhysicalCommodityActivity.class);
			goodsIntent.putExtra("maket_id", carouselItems.get(position % carouselItems.size()).get("source"));
			context.startActivity(goodsIntent);

			break;
		case 6:// 虚拟商品详情页
			Intent vgoodsIntent = new Intent(context, InventedGiftDetailActivity.class);
			vgoodsIntent.putExtra("sgid", carouselItems.get(position % carouselItems.size()).get("source"));
			// Gifts opened from the carousel always get userScore "0".
			vgoodsIntent.putExtra("userScore", "0");
			context.startActivity(vgoodsIntent);
			break;
		case 7:// 任务页面（游戏任务列表页）
			Intent mytaskIntent = new Intent(context, TaskForGameActivity.class);
			context.startActivity(mytaskIntent);
			break;
		case 8:// 任务详情页
			// Type 8 checks login again, even when the item's is_login is not "1".
			if ("0".equals(UserPrefs.getUid(context))) {
				LoginPopup.show(context);
				return;
			}
			Intent taskdetailIntent = new Intent(context,MyTaskDetailActivity.class);
			taskdetailIntent.putExtra("id", carouselItems.get(position % carouselItems.size()).get("source"));
			taskdetailIntent.putExtra("my_tast_info_for_image_click", "my_tast_info_for_image_click");
			context.startActivity(taskdetailIntent);
			break;
		case 9:// 每日任务
			Intent dailyIntent = new Intent(context, MyTaskDailyDetailActivity.class);
			dailyIntent.putExtra("id", carouselItems.get(position % carouselItems.size()).get("source"));
			context.startActivity(dailyIntent);
			break;
		// Unknown types do nothing beyond the analytics events already sent.
		default:
			break;
		}
	}

	
	/**
	 * 登录注册观察者
	 */
	public void registerLoginReceiver(){		
		// Listens for both the login and logout actions; the receiver must later be unregistered
		// with the same instance.
		IntentFilter intentFilter = new IntentFilter() ;
		intentFilter.addAction("TAB_MarketActivity.login_user_select");
		intentFilter.addAction("TAB_MarketActivity.loginout_user_select");
		context.registerReceiver(loginReceiver, intentFilter);	
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tab_market, container,
				false);
		// context is set before registerLoginReceiver, initViews and loadData, which all use it.
		// bindListeners comes after initViews because it needs the views found there.
		context = getActivity();
		registerLoginReceiver();
		initViews();
		loadData();
		bindListeners();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Balances the registration made in onCreateView, giving one receiver registration per
		// view lifetime.
		context.unregisterReceiver(loginReceiver);
		super.onDestroyView();
	}

	public void setMarketInfos(List<MarketInfo> marketInfos) {
		this.marketInfos = marketInfos;
	}

	public List<MarketInfo> getMarketInfos() {
		return marketInfos;
	}
	

}
