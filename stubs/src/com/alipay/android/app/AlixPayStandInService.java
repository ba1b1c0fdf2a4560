package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the Alipay client's payment service (bound with the action
 * "com.alipay.android.app.IAlixPay"). Nothing is paid: every order answers as cancelled by the
 * user (resultStatus 6001).
 */
public class AlixPayStandInService extends Service {

	private final IAlixPay.Stub binder = new IAlixPay.Stub() {
		@Override
		public String Pay(String orderInfo) {
			Log.i("AlixPay", "Pay " + orderInfo);
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}

		@Override
		public void registerCallback(IRemoteServiceCallback callback) {
		}

		@Override
		public void unregisterCallback(IRemoteServiceCallback callback) {
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
