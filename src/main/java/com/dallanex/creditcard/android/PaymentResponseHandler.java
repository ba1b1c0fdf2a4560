/*
 * Dispatches replies posted by HttpRequestManager on msg.what. A 0 dismisses the spinner and
 * reports success. A 1 reports failure when the payload is an HttpRequest; otherwise it reports
 * success with that payload and leaves the spinner up. Other codes are ignored.
 */
package com.dallanex.creditcard.android;

import android.os.Handler;
import android.os.Message;

/**
 * 处理支付请求响应结果
 */
class PaymentResponseHandler extends Handler {
	final PaymentRequester presenter;

	PaymentResponseHandler(PaymentRequester paymentPresenter) {
		this.presenter = paymentPresenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			presenter.dismissProgress();
			// The callback is checked for null before each call, so a requester built without a
			// listener only dismisses the spinner.
			if (presenter.callback != null) {
				presenter.callback.onSuccess((HttpRequest)msg.obj);
			} 
			break;
		case 1:
			if (msg.obj != null && msg.obj instanceof HttpRequest) {
				presenter.dismissProgress();
				if (presenter.callback != null) {
					presenter.callback.onFailure((HttpRequest)msg.obj);
				} 
			} else {
				if (presenter.callback != null) {
					presenter.callback.onSuccess((HttpRequest)msg.obj);
				} 
			}
			break;
		default:
			break;
		}
	}

}
