/*
 * Shows the full-screen loading panel while the initialization query runs, then acts on the reply.
 * The constructor flags the activity as initializing and builds the logo, title, trailing dot and
 * lower-right badge. It positions them for the current orientation, assembles a PayRequest from
 * device data and values saved in ConfigStore, and sends it through PaymentRequester with itself
 * as the listener. onSuccess shows a network-error alert. onFailure parses the reply: a non-"0000"
 * code gives an init-failure alert, while "0000" stores the order on the activity and writes the
 * terminal id and newest versions back to ConfigStore, where the next buildRequest reads them.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.creditcard.android.model.OrderInfo;
import com.dallanex.creditcard.android.protocol.ResponseParser;

public class LoadingView extends RelativeLayout implements ResponseListener {
	public TextView dotView;
	private DallanexActivity activity;// 上下文
	/**
	 * Minimum height of the center logo drawable, refreshed by updateOrientation before any margin
	 * is computed from it.
	 */
	private int logoHeight;
	private int logoOffset;// logo的偏移像素
	private RelativeLayout.LayoutParams logoParams, titleParams;
	private ImageView logoView;
	private PaymentRequester presenter;

	public LoadingView(Context context) {
		super(context);
		// The context must be an DallanexActivity, or this cast throws ClassCastException.
		this.activity = (DallanexActivity) context;
		presenter = new PaymentRequester(context, this);
		// Stays true until a "0000" reply clears it in onFailure; failure paths end the activity
		// instead.
		activity.initializing = true;
		// initViews must run before updateOrientation, because it creates logoParams and
		// titleParams, which setTopMargins then mutates; in the other order those fields are null.
		initViews(context, 100, 150);
		updateOrientation(context);
		PayRequest request = buildRequest();
		presenter.requestQuery(request);
	}

	/**
	 * 组装初始化请求信息
	 * @return
	 */
	private PayRequest buildRequest() {
		PayRequest payRequest = new PayRequest();
		ConfigStore configStore = new ConfigStore(activity);
		String temp = "";//用于临时变量的存放
		payRequest.setBusinessCode("100000");
		// 屏幕尺寸：高×宽
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		float width = displayMetrics.widthPixels;
		// Height comes first, and both parts print as floats, so a 1080×1920 portrait screen gives
		// "1920.0×1080.0".
		payRequest.setScreenSize((float) displayMetrics.heightPixels + "×" + width);
		payRequest.setProductId("Z3000000");
		payRequest.setClientType("1");
		payRequest.setChannelType("3");
		payRequest.setDeviceId(com.garretix.util.DeviceInfo.getDeviceId2(activity));
		payRequest.setSubscriberId(com.garretix.util.DeviceInfo.getSubscriberId2(activity));
		payRequest.setRemark("");
		temp = String.valueOf(activity.appId);
			payRequest.setAppId(temp);
		//系统版本号
		temp = DeviceInfo.getOsVersion();
			payRequest.setOsVersion(temp);
		//sdk版本号
		temp = DeviceInfo.getSdkVersion();
			payRequest.setSdkVersion(temp);
		//终端标识号
		temp  = configStore.getValue("terminalId");
			payRequest.setTerminalId(temp);
		//扩展参数
		payRequest.setExtension(activity.extension);
		
		// 未保存版本时默认为"1"
		String ver = configStore.getValue("newestUmpVer");
		// TextUtils.isEmpty covers both null and "", so a version never saved is sent as "1"; the
		// same default applies to the upop version below.
		ver = TextUtils.isEmpty(ver) ? "1" : ver;
		payRequest.setUmpVersion(ver);
		ver = configStore.getValue("newestUpopVer");
		ver = TextUtils.isEmpty(ver) ? "1" : ver;
		payRequest.setUpopVersion(ver);
		return payRequest;
	}

	/**
	 * 设置Logo和提示文字的顶部边距
	 * @param logo
	 * @param title
	 */
	private void setTopMargins(int logo, int title) {
		// Mutates the LayoutParams objects already attached to the logo and title views rather
		// than creating new ones.
		logoParams.topMargin = logo;
		titleParams.topMargin = title;
	}

	/**
	 * 初始化UI
	 * @param context
	 * @param logoOffset
	 * @param titleOffset
	 */
	private void initViews(Context context, int logoOffset, int titleOffset) {
		// 创建logo
		logoView = new ImageView(context);
		logoView.setBackgroundResource(ResourceUtils.getDrawableId(context, "ump_logo_loading_center"));
		logoView.setId(2310948);
		logoParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 居中显示
		logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		logoView.setLayoutParams(logoParams);
		addView(logoView, logoParams);

		// 创建提示文字
		titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 居中显示
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		TextView title = new TextView(context);
		// 设置固定ID，方便后面引用
		int titleID = 3556643;
		title.setId(titleID);
		title.setLayoutParams(titleParams);
		title.setTextColor(Color.WHITE);
		title.setTextSize(DimenRes.textSizeMedium);
		title.setText("正在进入安全支付环境");
		addView(title);

		// 创建文字后的点
		RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 依赖于前文字
		dotParams.addRule(RelativeLayout.RIGHT_OF, titleID);
		dotParams.addRule(RelativeLayout.ALIGN_BOTTOM, titleID);
		dotView = new TextView(context);
		dotView.setLayoutParams(dotParams);
		dotView.setTextColor(Color.WHITE);
		dotView.setTextSize(DimenRes.textSizeMedium);
		dotView.setText(".");
		addView(dotView);

		// 创建底部标志
		ImageView bottom = new ImageView(context);
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// 10dp converted to pixels becomes both the right and bottom margin, insetting the
			// badge from the lower-right corner.
			int right = DensityUtil.dpToPx(context, 10);
			bottomParams.setMargins(0, 0, right / 1, right / 1);
		bottom.setBackgroundResource(ResourceUtils.getDrawableId(context, "ump_logo_loading_bottom"));
		// 居右下角
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottom.setLayoutParams(bottomParams);
		addView(bottom);
	}

	/**
	 * 关闭对话框并返回支付失败
	 * @param dialog
	 */
	void onPayFailed(DialogInterface dialog) {
		// Order is cancel loading, dismiss the alert, then finish with code "1002"; every alert
		// listener in this package routes here.
		activity.cancelLoading();
		dialog.dismiss();
		activity.finishWithResult("1002", "支付失败");
	}

	/**
	 * 设置横屏loading
	 * @param context
	 */
	private void applyLandscape(Context context) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		int logo = 0, title = 0;

		// Worked example: screen height 720 and logoHeight 132 give 720 / 480 × 104 = 156 px; with
		// logoOffset 0 the title margin is 720 / 480 × 330 = 495 px.
		logo = (int) ((screenHeight / (348d + logoHeight)) * 104d);
		title = (int) ((screenHeight / 480d) * (330 - logoOffset));

		setBackgroundResource(ResourceUtils.getDrawableId(context, "ump_background_loading_landscape"));
		setTopMargins(logo, title);
	}

	/**
	 * 设置竖屏loading
	 * @param context
	 */
	private void applyPortrait(Context context) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		int logo = 0, title = 0;
		// Worked example: height 1280 and logoHeight 212 give 1280 / 640 × 154 = 308 px; with
		// logoOffset 0 the title margin is 1280 / 510 × 340 ≈ 853.3, truncated to 853 by the cast.
		logo = (int) ((screenHeight / (428d + logoHeight)) * 154d);
		title = (int) ((screenHeight / 510d) * (340 - logoOffset));

		setBackgroundResource(ResourceUtils.getDrawableId(context, "ump_background_loading_portrait"));
		setTopMargins(logo, title);
	}

	/**
	 * 更新屏幕方向
	 * @param context
	 */
	public void updateOrientation(Context context) {
		Configuration config = getResources().getConfiguration();
		Drawable image = context.getResources().getDrawable(
				ResourceUtils.getDrawableId(context, "ump_logo_loading_center"));
		// Read before choosing a layout, since both apply methods divide by a base plus this
		// height.
		logoHeight = image.getMinimumHeight();

		// An orientation that is neither portrait nor landscape leaves the background and margins
		// as they were.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			applyPortrait(context);
		} else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			applyLandscape(context);
		}
	}
	
	/**
	 * 网络异常回调
	 */
	@Override
	public void onSuccess(HttpRequest containers) {
		// Ignores the callback once the activity is finishing, so no alert is attached to a
		// closing window.
		if (activity.isFinishing()) {
			return;
		}
		// Either listener leads to onPayFailed: a button click, or the Back key.
		CommonUtils.showAlertWithListeners(activity, "提示",
				"网络异常，请重试", new PayFailClickListener(this),
				new PayFailKeyListener(this));
	}

	/**
	 * 解析httpResponse，
	 * 进行多样化的界面展现
	 */
	@Override
	public void onFailure(HttpRequest containers) {
		if (activity.isFinishing()) {
			return;
		}
		ConfigStore configStore = new ConfigStore(activity);
		
		// containers.result must be non-null, since toString is called on it before parsing.
		OrderInfo orderInfo = ResponseParser.parseOrderInfo(ResponseParser
				.parse(containers.result.toString()));

		// Only the exact string "0000" counts as success; a null or any other code shows the
		// init-failure alert, whose listeners also end with onPayFailed.
		if (!"0000".equals(orderInfo.getRetCode())) {
			CommonUtils.showAlertWithListeners(activity, "提示",
					"很抱歉，初始化失败，请重试", new InitFailClickListener(this),
					new InitFailKeyListener(this));
		} else {
			// A payType of "2" is stored as "1"; all other values, including null, pass through
			// unchanged.
			if (orderInfo.getPayType() != null && orderInfo.getPayType().equals("2")) {
				orderInfo.setPayType("1");
			}

			activity.orderInfo = orderInfo;
			String key = orderInfo.getTerminalId();
			// Only a non-empty terminal id overwrites the saved one, so a blank reply keeps the
			// previous value for the next request.
			if (key != null && !key.equals("")) {
				configStore.setValue("terminalId", key);
			}

			String newestUmpSeq = orderInfo.getNewestUmpSeq();
			String newestUmpVer = null;
			// A version is saved only when its sequence is non-empty, so a version sent without a
			// sequence is ignored. The saved version becomes the umpVersion of the next
			// buildRequest; the upop block below works the same way.
			if (!TextUtils.isEmpty(newestUmpSeq)) {
				configStore.setValue("newestUmpSeq", newestUmpSeq);
				newestUmpVer = orderInfo.getNewestUmpVer();
				if (!TextUtils.isEmpty(newestUmpVer)) {
					configStore.setValue("newestUmpVer", newestUmpVer);
				}
			}
			
			String newestUpopSeq = orderInfo.getNewestUpopSeq();
			String newestUpopVer = null;
			if (!TextUtils.isEmpty(newestUpopSeq)) {
				configStore.setValue("newestUpopSeq", newestUpopSeq);
				newestUpopVer = orderInfo.getNewestUpopVer();
				if (!TextUtils.isEmpty(newestUpopVer)) {
					configStore.setValue("newestUpopVer", newestUpopVer);
				}
			}
			
			// The flag is cleared before onInitSuccess runs, so that code already sees
			// initialization as finished.
			activity.initializing = false;
			activity.onInitSuccess();
		}
	}
}
