/*
 * Lets the user pick a recharge amount and pay for it. The "tag" extra read in setupTitle selects
 * the payment kind, which sets the title; kind 3 also restricts the amount options. createOrder
 * checks the amount and posts a PaymentRecharge request. Its reply, order queries and the
 * MobileSecurePayer callback all come back through responseHandler. Results returned through
 * onActivityResult are shown in a dialog, sent to callbackHandler and set as this activity's
 * result code.
 */
package com.garretix.market;

import com.garretix.R;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.pay.MobileSecurePayer;
import com.garretix.pay.PayDialogs;
import com.garretix.pay.PayHelper;
import com.garretix.request.OrderInfoRequest;
import com.garretix.request.PaymentRecharge;
import com.garretix.util.DeviceInfo;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 支付页面
 */
public class RechargePayActivity extends Activity {
	/**
	 * 选择金额选项
	 */
	Button btnAmount10, btnAmount20, btnAmount30,btnAmount50 ,btnAmount100,btnAmountOther;
	/**
	 * 标题
	 */
	TextView titleView;
	/**
	 * 其它金额输入框
	 */
	EditText amountInput;
	/**
	 * 确定按钮
	 */
	private Button btnConfirm;
	/**
	 * 充值并支付按钮
	 */
	private Button btnRecharge;
	
	/**
	 * Payment kind from the "tag" extra, 0 when the extra is absent; values 0 to 3 choose the
	 * title in setupTitle.
	 */
	int payType;
	/**
	 * Set to true once a status has been handed to callbackHandler, or once onActivityResult has
	 * handled a pay result.
	 */
	boolean paid;
	
	private String userId;
	
	String payCode;
	/**
	 * Sent to the server as the "amount" parameter. It is parsed as a number only for payment "3",
	 * so it must be numeric in that case.
	 */
	String amount;
	String payRecord;
	
	/**
	 * Null whenever no progress dialog is tracked; dismissProgress resets it so the next
	 * createOrder starts from a clean state.
	 */
	ProgressDialog progressDialog;
	
	HashMap<String, String> payParams;
	/**
	 * Receives what-4 messages with the pay status in arg1. While it is null, sendPayResult does
	 * nothing and leaves paid unchanged.
	 */
	Handler callbackHandler;
	String orderNumber;
	String tradeUrl;
	String payStatus;
	

	public RechargePayActivity() {
		payCode = "00";
	}

	/**
	 * Every request started here posts its reply to this handler, tagged with the request code it
	 * was given.
	 */
	Handler responseHandler = new RechargePayHandler(this);
	

	/**
	 * 金额10 监听器
	 */
	@SuppressLint("ResourceAsColor")
	private View.OnClickListener onClickAmount10 = new Amount10Listener(
			RechargePayActivity.this);

	/**
	 * 金额20 监听器
	 */
	private View.OnClickListener onClickAmount20 = new Amount20Or50Listener(
			RechargePayActivity.this);

	/**
	 * 金额30 监听器
	 */
	private View.OnClickListener onClickAmount30 = new Amount30Or100Listener(
			RechargePayActivity.this);

	/**
	 * 金额50 监听器
	 */
	private View.OnClickListener onClickAmount50 = new Amount50Or500Listener(
			RechargePayActivity.this);

	/**
	 * 金额100 监听器
	 */
	private View.OnClickListener onClickAmount100 = new Amount100Or1000Listener(
			RechargePayActivity.this);
	/**
	 * 金额other 监听器
	 */

	private View.OnClickListener onClickAmountOther = new Amount2000Listener(
			RechargePayActivity.this);

	/**
	 * 确定按钮监听器
	 */
	private View.OnClickListener onClickConfirm = new FinishListener(
			RechargePayActivity.this);
	/**
	 * 充值支付按钮监听器
	 */
	private View.OnClickListener onClickRecharge = new RechargeSubmitListener(
			RechargePayActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_recharge_pay);
		// Automatic per-activity duration tracking is turned off, so the manual
		// onPageStart/onPageEnd calls in onResume and onPause measure the page.
		MobclickAgent.openActivityDurationTrack(false);
		
		// Read once here and reused as the "uid" parameter of every order this page creates.
		userId = UserPrefs.getUid(this);


		// 关闭页面按钮
		ImageView btnBack = (ImageView) findViewById(R.id.recharge_pay_back);
		btnBack.setOnClickListener(new FinishOnClickListener(this));

		titleView = (TextView) findViewById(R.id.recharge_pay_title);

		btnAmount10 = (Button) findViewById(R.id.bt_10);
		btnAmount20 = (Button) findViewById(R.id.bt_20);
		btnAmount30 = (Button) findViewById(R.id.bt_30);
		btnAmount50 = (Button) findViewById(R.id.bt_50);
		btnAmount100 = (Button) findViewById(R.id.bt_100);
		btnAmountOther = (Button) findViewById(R.id.bt_other);

		btnAmount10.setOnClickListener(onClickAmount10);
		btnAmount20.setOnClickListener(onClickAmount20);
		btnAmount30.setOnClickListener(onClickAmount30);
		btnAmount50.setOnClickListener(onClickAmount50);
		btnAmount100.setOnClickListener(onClickAmount100);
		btnAmountOther.setOnClickListener(onClickAmountOther);

		amountInput = (EditText) findViewById(R.id.et_other_price);
		amountInput.setOnClickListener(new ClearAmountListener(this));
		amountInput.addTextChangedListener(new AmountWatcher(this));

		btnConfirm = (Button) findViewById(R.id.bt_set_price);
		btnConfirm.setOnClickListener(onClickConfirm);

		btnRecharge = (Button) findViewById(R.id.bt_pay);
		btnRecharge.setOnClickListener(onClickRecharge);
		
		// Must run last: it reads the intent and changes the amount buttons and the input box, so
		// those must already be found.
		setupTitle(titleView);
	}
	
	/**
	 * 关闭进度对话框
	 */
	final void dismissProgress() {
		// If dismiss throws, the exception is printed and progressDialog keeps its old reference.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 通过回调Handler发送支付结果
	 * @param payStatus
	 */
	void sendPayResult(int payStatus){
		// The message uses what 4 and carries the status in arg1, e.g. PayRequests.PAGE_SIZE after
		// a result reported as success.
		if (callbackHandler != null) {
			Message msg = callbackHandler.obtainMessage(4);
			msg.arg1 = payStatus;
			
			callbackHandler.sendMessage(msg);
			paid = true;
		}
	}

	/**
	 * Static forwarder that lets other classes call sendPayResult on a given activity.
	 */
	static void access$1200(RechargePayActivity activity, int payStatus) {
		activity.sendPayResult(payStatus);
	}
	
	/**
	 * 根据支付方式设置标题和金额选项
	 * @param title
	 */
	private void setupTitle(TextView title){
		Intent intent = getIntent();
		// A missing "tag" falls back to 0. Values outside 0 to 3 leave the layout's own title in
		// place.
		payType = intent.getIntExtra("tag", 0);
		
		switch(payType){
		case 0:
			title.setText("支付宝支付");
			break;
		case 1:
			title.setText("银联支付");
			break;
		case 2:
			title.setText("易宝支付");
			break;
		case 3:
			// Kind 3 hides the custom-amount button, disables the input box and relabels four
			// buttons with fixed amounts. createOrder also applies a range check for payment "3".
			title.setText("短代支付");
			btnAmountOther.setVisibility(View.INVISIBLE);
			btnAmount20.setText("￥20");
			btnAmount30.setText("￥30");
			btnAmount50.setText("￥50");
			btnAmount100.setText("￥100");
			
			amountInput.setEnabled(false);
			break;
		}
	}
	
	/**
	 * 发起支付
	 * @param orderInfo
	 */
	void requestPay(String orderInfo){
		PayHelper payHelper = new PayHelper(this);
		// The order string goes to MobileSecurePayer only when PayHelper reports it available;
		// otherwise the call is skipped and no reply is requested.
		if (payHelper.isAvailable()) {
			new MobileSecurePayer().pay(orderInfo, responseHandler, 1, this);
		}		
	}

	/**
	 * Static forwarder that lets other classes call requestPay on a given activity.
	 */
	static void access$2400(RechargePayActivity activity, String orderInfo) {
		activity.requestPay(orderInfo);
	}

	/**
	 * 查询订单
	 * @param orderNumber
	 * @param requestCode
	 */
	private void queryOrder(String orderNumber, int requestCode){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// order_number is the only parameter. The reply arrives on responseHandler under
		// requestCode, e.g. 305 when called from onActivityResult.
		params.add(new BasicNameValuePair("order_number", orderNumber));
		
		OrderInfoRequest orderInfoRequest = new OrderInfoRequest(params);
		orderInfoRequest.startRequest(responseHandler, requestCode);
	}
	
	final void createOrder(String payment, int requestCode){
		// Any earlier dialog is closed first, so only one progress dialog is tracked at a time.
		dismissProgress();
		
		progressDialog = PayDialogs.show(this, null, "正在生成订单", false, true);
		double payAmount = 0d;
		
		// Only payment "3" is range-checked. Amounts above 100 are rejected, and so are amounts of
		// 10 or more that are not multiples of 10. For example, 5 and 30 pass, while 35 and 150
		// fail. A non-numeric amount makes parseDouble throw.
		if (payment.equals("3")) {
			payAmount = Double.parseDouble(amount);
			if (payAmount > 100.0 || ((payAmount / 10.0) >= 1.0 && payAmount % 10.0 != 0.0)) {
				Toast.makeText(
						getApplicationContext(),
						"短代支付支持支付金额:\n1-10元，10-100元10的整数倍。\n请重新选择！",
						Toast.LENGTH_LONG).show();
				dismissProgress();
				return;
			}
		}
		
		// All five parameters go out in one POST, and the reply is posted to responseHandler under
		// requestCode.
		PaymentRecharge paymentRequest = new PaymentRecharge(requestCode);
		String channel = DeviceInfo.getChannel(this, "CHANNEL");
		paymentRequest.addParam(new BasicNameValuePair("uid", userId));
		paymentRequest.addParam(new BasicNameValuePair("amount", amount));
		paymentRequest.addParam(new BasicNameValuePair("payment", payment));
		paymentRequest.addParam(new BasicNameValuePair("channel_code", channel));
		paymentRequest.addParam(new BasicNameValuePair("platform", "0"));
		paymentRequest.onPrepared(responseHandler, null, requestCode, "post");
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 888 with result 88888 only toasts the returned resultMessage and resultCode;
		// this is the only branch that calls super.
		if (888 == requestCode&&resultCode==88888) {
			String text= resultCode+"  "+data.getStringExtra("resultMessage")+"retCode"+data.getStringExtra("resultCode");
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
			
			super.onActivityResult(requestCode, resultCode, data);
		}
		//默认处理
		else if (data != null) {
			// Any other result that carries data is treated as a pay result. The status starts as
			// PayRequests.REQUEST_CODE and becomes PayRequests.PAGE_SIZE only for "success".
			int statusCode = PayRequests.REQUEST_CODE;
			
			Bundle bundle = data.getExtras(); 
			// Callers must return a "pay_result" extra. Matching ignores case, and any value other
			// than the three below leaves the message empty.
			String result = bundle.getString("pay_result");
			
			String title = "支付结果通知";
			String message = "";
			
			if (result.equalsIgnoreCase("success")) {
				message = "支付成功！";
				statusCode = PayRequests.PAGE_SIZE;
			} else if (result.equalsIgnoreCase("fail")) {
				message = "支付失败！";
			} else if (result.equalsIgnoreCase("cancel")) {
				message = "用户取消了支付";
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setInverseBackgroundForced(true);
			// StatusDialogListener receives the raw result string for use when the dialog button
			// is pressed.
			builder.setNegativeButton("确定", new StatusDialogListener(this, result));
			builder.create().show();
			
			// The same status is sent to callbackHandler, which is skipped when null, and set as
			// this activity's result code.
			paid = true;
			sendPayResult(statusCode);
			setResult(statusCode);
		}
		else if(requestCode == 295 && resultCode == 12) {
			queryOrder(orderNumber, 305);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event is reported as handled, but only Back does anything: it finishes the
		// page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RechargePayActivity.this.finish();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so the analytics
		// start and end pair up.
		MobclickAgent.onPageEnd("充值金额选择");
		MobclickAgent.onPause(this);
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("充值金额选择");
		MobclickAgent.onResume(this);
		StatisticsAgent.onResume(this);
	}

}
