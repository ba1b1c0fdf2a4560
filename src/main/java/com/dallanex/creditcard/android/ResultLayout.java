/*
 * Builds the payment result panel inside ContentPanel's layout. The constructor stores the result
 * code and message and reports the code to the activity immediately. buildContent overrides
 * ContentPanel's hook and branches on the code. "0000" shows a success row, the order table and a
 * return button that finishes with "0000". Any other code shows an error row, a two-row table with
 * the code and message, and retry and return buttons, the return button finishing with "1002".
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public class ResultLayout extends ContentPanel {

	public static int backBtnId = 5242881;

	public static int retryBtnId = 5242881;

	private String resultCode;
	private String resultMsg;
	/**
	 * Built when the field is initialized, holding this panel; it is attached only to the success
	 * branch's return button.
	 */
	private View.OnClickListener backClickListener = new PaySuccessClickListener(this);

	public ResultLayout(DallanexActivity activity, ViewGroup parent, int style, String code, String msg) {
		super(activity, parent, style);

		resultCode = code;
		resultMsg = msg;
		// The activity learns the code at construction, before buildContent draws anything.
		activity.setResultCode(resultCode);
	}

	/**
	 * 返回结果信息的布局 包括成功/失败信息和图标
	 * @param status
	 * @param msg
	 * @return
	 */
	private View createResultRow(int status, String msg) {
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutSizeConfig.fillWidth);
		layoutParams.setMargins(0, DensityUtil.dpToPx(activity, 10), 0, 0);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView face = new ImageView(activity);
		LinearLayout.LayoutParams faceParams = new android.widget.LinearLayout.LayoutParams(LayoutSizeConfig.wrapContent);
		faceParams.setMargins(DensityUtil.dpToPx(activity, 20), 0, 0, 0);
		faceParams.gravity = Gravity.CENTER_VERTICAL;
		face.setLayoutParams(faceParams);

		TextView msgTextView = new TextView(activity);
		LinearLayout.LayoutParams msgParams = new android.widget.LinearLayout.LayoutParams(LayoutSizeConfig.wrapContent);
		msgParams.setMargins(DensityUtil.dpToPx(activity, 5), 0, 0, 0);
		msgParams.gravity = Gravity.CENTER_VERTICAL;
		msgTextView.setLayoutParams(msgParams);
		msgTextView.setText(msg);
		msgTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		// Status 1 selects the success face and green text; any other value selects the error face
		// and Colors.errorTextColor.
		if (status == 1) {
			face.setImageResource(ResourceUtils.getDrawableId(activity, "ump_result_face_success"));
			msgTextView.setTextColor(0xff0e9700);
		} else {
			face.setImageResource(ResourceUtils.getDrawableId(activity, "ump_result_face_error"));
			msgTextView.setTextColor(Colors.errorTextColor);
		}

		layout.addView(face);
		layout.addView(msgTextView);

		return layout;
	}

	/**
	 * 支付失败按钮
	 * @param code
	 * @param msg
	 * @return
	 */
	private View createActionButtons(final String code, final String msg) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(createMatchWidthLinearParams());

		Button retryBtn = (Button) createButton(retryBtnId, "重新支付", style / 2);
		// Retry goes through RetryClickListener, which calls the activity's retryPayment; return
		// finishes with "1002".
		retryBtn.setOnClickListener(new RetryClickListener(this));
		layout.addView(retryBtn);

		Button backBtn = (Button) createButton(backBtnId, "返回应用", style / 2);
		backBtn.setOnClickListener(new ReturnAppClickListener(this));
		layout.addView(backBtn);

		return layout;
	}

	public View createErrorView(String error, String errorMessage) {
		TableLayout layout = new TableLayout(activity);
		// Column 1 may both stretch into spare width and shrink, so long text wraps inside the
		// table rather than widening it.
		layout.setColumnStretchable(1, true);
		layout.setColumnShrinkable(1, true);
		TableLayout.LayoutParams params = new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);

		layout.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_part_content_bg"));
		layout.setOrientation(LinearLayout.VERTICAL);

		layout.addView(createRow("错误编号：", error));
		layout.addView(createDivider());
		layout.addView(createRow("错误描述：", errorMessage));

		return layout;
	}

	@Override
	protected void buildContent(LinearLayout content) {

		// Compared as "0000".equals, so a null result code takes the failure branch.
		if ("0000".equals(resultCode)) {
			content.addView(createResultRow(1, "恭喜您，订单支付成功！"));

			content.addView(createDivider());

			content.addView(createLabel("订单信息"));
			content.addView(createOrderTable());

			Button backBtn = (Button) createButton(backBtnId, "返回应用", 0);
			backBtn.setOnClickListener(backClickListener);
			content.addView(backBtn);

		} else {

			content.addView(createResultRow(0, "很抱歉，订单支付失败！"));

			content.addView(createDivider());

			content.addView(createLabel("错误信息"));
			content.addView(createErrorView(resultCode, resultMsg));
			
			content.addView(createActionButtons(resultCode, resultMsg));
		}
	}
}
