/*
 * Redeems an exchange code. A click on the exchange button reads the typed code and, if it is not
 * empty, shows a progress dialog and sends the code with SimpleMessageRequest, whose replies go to
 * resultHandler. An empty entry only shows a prompt toast, and the back image finishes the screen.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.request.SimpleMessageRequest;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserExchangeActivity extends Activity implements View.OnClickListener{
	TextView headerText;
	EditText codeInput;
	// 布局
	LinearLayout containerLayout;
	Button exchangeButton;
	private ImageView backView;
	private String code;
	Context activityContext;
	/**
	 * Built in the field initializer, before onCreate runs, holding a reference to this activity.
	 */
	private Handler resultHandler = new ExchangeHandler(this);
	private final int exchangeRequestCode = 289;
	LoadingDialog progressDialog;
	private void bindViews() {
		backView = (ImageView) findViewById(R.id.trade_img_back);
		codeInput=(EditText) findViewById(R.id.edit_code_input);
		exchangeButton=(Button)findViewById(R.id.submit_code_button);
		containerLayout=(LinearLayout) findViewById(R.id.huhu_top_header_container);
		headerText=(TextView)findViewById(R.id.exchange_result_text);
	}

	private void initListeners() {
		backView.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == exchangeButton) {
			// Surrounding spaces are trimmed first, so an input of only spaces counts as empty and
			// gets the prompt.
			code=codeInput.getText().toString().trim();
			if(!"".equals(code)&&code!=null){
				// The dialog is shown before the request is sent, and it cannot be cancelled from
				// here.
				progressDialog = (LoadingDialog) DialogUtils.showProgressDialog(activityContext, null, "正在获取",
						false, true);
				String url = "Cdk/exchangeCdk";
				SimpleMessageRequest request = new SimpleMessageRequest(url, exchangeRequestCode);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("code",code));
				// Sent as a GET with the single "code" parameter.
				request.onPrepared(resultHandler, nameValuePairs, 0, "get");
			}else{
				Toast.makeText(activityContext, "请输入兑换码", Toast.LENGTH_SHORT).show();
			}
		} else if (arg0 == backView) {
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package_trade);
		// activityContext must be set before any click, because the toast and the progress dialog
		// use it.
		activityContext=this;
		bindViews();
		initListeners();
	}
}
