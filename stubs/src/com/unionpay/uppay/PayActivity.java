package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the UnionPay payment plugin's payment screen: nothing is paid; it closes at once
 * and answers pay_result "cancel".
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("UPPay", "startPay mode=" + getIntent().getStringExtra("mode") + " tn=" + getIntent().getStringExtra("tn"));
		Intent data = new Intent();
		data.putExtra("pay_result", "cancel");
		setResult(RESULT_OK, data);
		finish();
	}
}
