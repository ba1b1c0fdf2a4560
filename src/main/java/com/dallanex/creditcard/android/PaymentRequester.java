/*
 * Sends the payment-flow requests through the shared HttpRequestManager. Each request is built by
 * RequestFactory from an interface code and parameters. Every reply goes to one
 * PaymentResponseHandler, which calls back the ResponseListener given at construction. Some calls
 * pass a request type number and one does not; the SMS calls also show a cancelable spinner that
 * the handler dismisses when a reply arrives.
 */
package com.dallanex.creditcard.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.dallanex.creditcard.android.protocol.RequestFactory;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class PaymentRequester {
	protected Context context;
	
	private HttpRequestManager requestManager;
	
    /**
     * A no-argument Handler binds to the looper of the thread running this initializer, so the
     * requester must be created on a thread with a looper for replies to be delivered.
     */
    private Handler handler = new PaymentResponseHandler(this);
    
	ResponseListener callback;
    
    public PaymentRequester(Context context, ResponseListener callback) {
    	this.context = context;
		this.callback = callback;
		// The manager comes from a shared getInstance rather than being created per requester.
		requestManager = HttpRequestManager.getInstance(context);
	}
    
    /**
	 * 发送请求，结果交给handler处理
	 * @param reqType	请求类型
	 * @param requestParams	请求参数，KV对
	 */
	private void sendRequest(int reqType, ArrayList<BasicNameValuePair> requestParams) {
		// Both overloads hand the same handler to the manager, so all replies reach one place
		// whichever overload sent them.
		requestManager.sendRequest(requestParams, reqType, getHandler());
	}
    
    /**
	 * 发送请求，结果交给handler处理
	 * @param requestParams	请求参数，KV对
	 */
	private void sendRequest(ArrayList<BasicNameValuePair> requestParams) {
		requestManager.sendRequest(requestParams, getHandler());
	}
	
    /**
	 * 获取消息处理器
	 * @return Handler
	 */
	protected Handler getHandler() {
		return this.handler;
	}
	
	/**
	 * 请求支付<br>
	 * interfaceCode：102001
	 * @param req	请求参数
	 */
	public void requestPay(PaymentRequestParams req) {
		// The request body is the params object's toString output.
		sendRequest(4, RequestFactory.build("102001", req.toString()));
	}
	
	/**
	 * 查询<br>
	 * interfaceCode：101004
	 * @param req	请求参数
	 */
	public void requestQuery(PayRequest req) {
		sendRequest(RequestFactory.build("101004", req));
	}

	/**
	 * 加密后发送secretCardId<br>
	 * interfaceCode：100009
	 * @param secretCardId	待加密的卡标识
	 */
	public void requestCardSecret(String secretCardId) {
		// The card id is encrypted with CryptoUtil and the embedded key before being placed in the
		// request.
		sendRequest(3,
				RequestFactory.build("100009", new String[][]{
				{"secretCardId", CryptoUtil.encrypt(secretCardId,
				"30819F300D06092A864886F70D010101050003818D003081890281810092E0B4EE85A1EC525857EEDA96AB0070B1EFE456E85C560744883105C8303B9128FB114ADC63A3DE2C0D459582101AC9AAF1952E52B0D84DDA0841D020378EE519A290CE5EF6B566B6596B020823A3BEBDC60392EB3E4E79BFEB276634528331DBA18244DBF57EC4CF6C790FC6D1CDA8CCF9DB983D2FE642EF5EB38F8A258C890203010001")}}));
	}
	
	
	/**
	 * 请求发送短信验证码<br>
	 * interfaceCode：101002
	 * @param tradeNo	交易号
	 * @param mobileId	移动支付标识
	 */
	public void requestSmsCode(String tradeNo, String mobileId) {
		// Shown before sending; the handler dismisses it on a reply.
		showProgress("正在请求下发短信验证码...");
		sendRequest(513, RequestFactory.build("101002", new String[][]{
				{"tradeNo", tradeNo}, {"busiType", "1"}, {"mobileId", mobileId}}));
	}
	
	/**
	 * 校验短信验证码<br>
	 * interfaceCode：100008
	 * @param tradeNo	交易号
	 * @param verifyCode	短信验证码
	 * @param mobileId	移动支付标识
	 */
	public void verifySmsCode(String tradeNo, String verifyCode, String mobileId){
		showProgress("正在验证短信验证码...");
		// The terminal id is read from ConfigStore on each call, so it reflects the latest stored
		// value.
		ConfigStore cfgStore = new ConfigStore(context);
		String terminalId = cfgStore.getValue("terminalId");
		sendRequest(514, 
				RequestFactory.build("100008", new String[][]{
				{"tradeNo", tradeNo}, {"busiType", "1"}, {"verifyCode", verifyCode}, {"terminalId", terminalId},
				{"mobileId", mobileId}}));
	}

	/**
	 * 取消进度条显示
	 */
	public void dismissProgress() {
		// Does nothing if no dialog was ever created or it is not showing; the dialog object is
		// kept for reuse.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	private ProgressDialog progressDialog;
	/**
	 * 显示进度条
	 * 
	 * @param text
	 *            提示
	 */
	public void showProgress(String text) {
		try {
			// One dialog is reused; if it is already showing, the call returns early and the
			// earlier message stays.
			if (progressDialog == null) {
				 progressDialog = new ProgressDialog(context);
			}
			if (progressDialog.isShowing()) {
				return;
			}
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(text);
			progressDialog.setCancelable(true);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
