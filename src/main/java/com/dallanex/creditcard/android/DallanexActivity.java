/*
 * Hosts the payment flow: onCreate reads the order parameters and shows a loading view, whose
 * success calls onInitSuccess to build the main layout. Panels are swapped in and out of the slot
 * with id 2, and the previous panel is pushed onto the static ViewStack. Back and the id-4 button
 * pop it, and an empty stack ends the activity through onStackEmpty. The statics current and
 * footerView let other classes reach this activity and its footer.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dallanex.creditcard.android.model.OrderInfo;
import com.garretix.util.DensityUtil;

/**
 * 信用卡支付收银台。调用方以Intent附带订单参数启动(tradeNo, appId, extension, mobileId)，
 * 结束时以结果码88888返回resultCode/resultMessage。
 */
public class DallanexActivity extends Activity implements ViewStackCallback, View.OnClickListener {
	/**
	 * Set in onCreate so other classes can reach the live activity.
	 */
	static DallanexActivity current;
	/** Panels left behind, restored by the back button and the Back key. */
	static ViewStack viewStack;
	/** The footer of the payment screen (id 3); hidden while help, results and forms are shown. */
	static View footerView;

	OrderInfo orderInfo;
	String tradeNo;
	String mobileId;
	String appId;
	String extension;
	boolean initializing;

	private ContentPanel currentPanel;
	private MainLayout mainLayout;
	/**
	 * Content width in pixels, set in onInitSuccess: e.g. a 1080 px screen, with 10 dp giving 30
	 * px, yields 1080 - 2*30 = 1020.
	 */
	private int mode;
	/**
	 * Only "0000" makes onStackEmpty report success; anything else, including null, reports 1002.
	 */
	private String resultCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		current = this;
		Intent intent = getIntent();
		tradeNo = intent.getStringExtra("tradeNo");
		appId = intent.getStringExtra("appId");
		extension = intent.getStringExtra("extension");
		mobileId = intent.getStringExtra("mobileId");
		viewStack = new ViewStack(this);
		viewStack.setListener(this);
		// The loading view sends the init query (101004); its reply calls onInitSuccess.
		setContentView(new LoadingView(this));
	}

	/**
	 * Panels lay out their fixed-width buttons against the content width: the screen less the
	 * panels' 10dp side paddings.
	 */
	void onInitSuccess() {
		mode = getResources().getDisplayMetrics().widthPixels - 2 * DensityUtil.dpToPx(this, 10);
		showMainLayout();
	}

	private void showMainLayout() {
		mainLayout = new MainLayout(this, mode);
		setContentView(mainLayout);
		// Ids 4 and 5 are the back and help buttons; both route to onClick.
		mainLayout.findViewById(4).setOnClickListener(this);
		mainLayout.findViewById(5).setOnClickListener(this);
		footerView = mainLayout.findViewById(3);
	}

	void retryPayment() {
		showMainLayout();
	}

	void cancelLoading() {
		initializing = false;
	}

	ContentPanel getCurrentPanel() {
		return currentPanel;
	}

	void setCurrentPanel(ContentPanel panel) {
		currentPanel = panel;
	}

	void setResultCode(String code) {
		resultCode = code;
	}

	void finishWithResult(String code, String message) {
		Intent data = new Intent();
		data.putExtra("resultCode", code);
		data.putExtra("resultMessage", message);
		// The outcome travels in the extras; 88888 is only the activity result code.
		setResult(88888, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 4) {
			viewStack.back();
		} else if (v.getId() == 5) {
			ContentPanel help = new HelpPanel(this, mainLayout, mode).build();
			// Whatever sits in the content slot is removed first, so the slot holds a single
			// panel.
			View old = mainLayout.findViewById(2);
			if (old != null) {
				mainLayout.removeView(old);
			}
			mainLayout.addView(help);
			// Push before replacing currentPanel, so Back returns to the panel shown before help.
			viewStack.push(currentPanel);
			setCurrentPanel(help);
		}
	}

	@Override
	public void onViewRestored(ContentPanel view) {
		View old = mainLayout.findViewById(2);
		if (old != null) {
			mainLayout.removeView(old);
		}
		mainLayout.addView(view);
		setCurrentPanel(view);
		// A restored panel always gets the footer back, whatever the panel that was covering it
		// had done.
		footerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Leaving the first page ends the payment; a paid result already shown is reported as paid.
	 */
	@Override
	public void onStackEmpty() {
		if ("0000".equals(resultCode)) {
			finishWithResult("0000", " 支付成功");
		} else {
			finishWithResult("1002", "支付失败");
		}
	}

	@Override
	public void onBackPressed() {
		viewStack.back();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (currentPanel != null) {
			// Forwarded so the visible panel can relayout; stacked panels get no call.
			currentPanel.onOrientationChanged(newConfig.orientation);
		}
	}
}
