/*
 * Builds the main payment screen: a header bar with back and help buttons at the top, a content
 * panel, and a footer image at the bottom. The content panel is chosen from activity.orderInfo. If
 * the source code, pay-way code and pay type are all present and findPayType finds a matching bank
 * and card, it shows a PaymentCardView for that card; otherwise it shows a BankSelectView. Both
 * show methods first remove the child with id 2, add the new panel, and register it with the
 * activity as its current panel.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dallanex.creditcard.android.model.BankInfo;
import com.dallanex.creditcard.android.model.CardInfo;
import com.dallanex.creditcard.android.model.OrderInfo;

import java.util.ArrayList;

public class MainLayout extends RelativeLayout {
	/**
	 * Passed unchanged to whichever content panel is built.
	 */
	private int mode;

	private RelativeLayout footerLayout;
	
	private DallanexActivity activity;

	public MainLayout(DallanexActivity activity, int mode) {
		super(activity);
		this.activity = activity;
		this.mode = mode;
		setLayoutParams(new LayoutParams(
				LayoutSizeConfig.fillParent));
		setBackgroundColor(Color.WHITE);

		buildHeader();
		showHistoryCard();
		buildFooter();
	}

	/**
	 * Returns {bank pay type, card product id} from the first bank whose code equals payType and
	 * whose card has the given pay-way code. Example: payType "B1" and payWayCode "07" match bank
	 * "B1"'s card with pay-way "07". Null, empty input or no match gives null.
	 */
	private String[] findPayType(String payType, String payWayCode,
			ArrayList<BankInfo> bankInfos) {
		if (TextUtils.isEmpty(payType) || TextUtils.isEmpty(payWayCode)
				|| bankInfos == null || bankInfos.isEmpty()) {
			return null;
		}

		for (BankInfo bankInfo : bankInfos) {
			if (!payType.equals(bankInfo.getCode())) {
				continue;
			}

			// getCards must not return null for a matching bank, or this loop throws.
			for (CardInfo cardInfo : bankInfo.getCards()) {
				if (payWayCode.equals(cardInfo.getPayWayCode())) {
					return new String[] { bankInfo.getPayType(), cardInfo.getCardProId() };
				}
			}
		}

		return null;
	}

	private void showHistoryCard() {
		// activity.orderInfo must already be set, as LoadingView does on a "0000" reply, or this
		// throws a NullPointerException.
		OrderInfo orderInfo = activity.orderInfo;
		String sourceCode = orderInfo.getSourceCode();
		String payWayCode = orderInfo.getPayWayCode();
		String payType = orderInfo.getPayType();

		if (TextUtils.isEmpty(sourceCode) || TextUtils.isEmpty(payWayCode)
				|| TextUtils.isEmpty(payType)) {
			showDefaultPanel(this);
			return;
		}

		final String[] results = findPayType(payType, payWayCode, orderInfo.getBankInfos());
		if (results != null) {
			String cardProId = results[1];
			String cardPayWay = results[0];
			CompareStub.compareStrings("UmpMainLayout", "历史卡查询支付要素结果:" + cardProId
					+ "PayType:" + cardPayWay);
			// A match whose pay type or product id is empty still falls back to the bank-selection
			// panel.
			if (!TextUtils.isEmpty(cardProId) && !TextUtils.isEmpty(cardPayWay)) {
				showHistoryCardPanel(this, orderInfo, cardProId, cardPayWay);
			} else {
				showDefaultPanel(this);
			}
		} else {
			showDefaultPanel(this);
		}
	}

	protected void buildHeader() {
		RelativeLayout header = new RelativeLayout(activity);
		// The fixed ids 1 (header), 3 (footer), 4 (back) and 5 (help) keep clear of id 2, which
		// the show methods remove.
		header.setId(1);
		LayoutParams params = new LayoutParams(
				LayoutSizeConfig.fillWidth);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		header.setLayoutParams(params);
		header.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_header_bg"));

		Button backBtn = new Button(activity);
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
				LayoutSizeConfig.wrapContent);
		// The back button is offset 3dp from the left and 1dp from the top; the help button
		// mirrors this on the right.
		backParams.setMargins(DensityUtil.dpToPx(activity, 3),
				DensityUtil.dpToPx(activity, 1), 0, 0);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backBtn.setLayoutParams(backParams);
		backBtn.setBackgroundDrawable(new PressableBackground(activity,
				"ump_header_back_btn_normal", "ump_header_back_btn_forcus").getDrawable());
		backBtn.setId(4);
		header.addView(backBtn);

		Button helpBtn = new Button(activity);
		RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(
				LayoutSizeConfig.wrapContent);
		helpParams.setMargins(0, DensityUtil.dpToPx(activity, 1),
				DensityUtil.dpToPx(activity, 3), 0);
		helpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		helpBtn.setLayoutParams(helpParams);
		helpBtn.setId(5);
		helpBtn.setBackgroundDrawable(new PressableBackground(activity,
				"ump_header_help_btn_normal", "ump_header_help_btn_forcus")
				.getDrawable());
		header.addView(helpBtn);

		addView(header);
	}

	public void showDefaultPanel(ViewGroup parent) {
		final ContentPanel view = new BankSelectView(activity, parent, mode).build();

		// Only a child with id 2 is removed, so an earlier panel is replaced only if it carries
		// that id; otherwise panels accumulate.
		final View currentView = parent.findViewById(2);
		if (currentView != null) {
			parent.removeView(currentView);
		}

		parent.addView(view);
		// Lets the activity know which panel is now on screen.
		activity.setCurrentPanel(view);
	}

	public void showHistoryCardPanel(ViewGroup parent, OrderInfo orderInfo, String cardProId,
			String payType) {
		ContentPanel view = new PaymentCardView(activity, parent,mode, cardProId,payType).build();

		final View currentView = parent.findViewById(2);
		if (currentView != null) {
			parent.removeView(currentView);
		}

		parent.addView(view);
		activity.setCurrentPanel(view);
	}

	protected void buildFooter() {
		footerLayout = new RelativeLayout(activity);
		LayoutParams params = new LayoutParams(
				LayoutSizeConfig.fillWidth);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerLayout.setLayoutParams(params);
		footerLayout.setId(3);

		ImageView footer = new ImageView(activity);
		android.widget.LinearLayout.LayoutParams footerParams = 
		new android.widget.LinearLayout.LayoutParams(LayoutSizeConfig.fillWidth);
		footer.setLayoutParams(footerParams);
		footer.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_footer_bg"));

		footerLayout.addView(footer);

		addView(footerLayout);
	}
}
