/*
 * Handles editing the user's signature. onCreate calls findViews and then setupListeners, and that
 * order is required because setupListeners uses the views findViews assigns. onClick checks which
 * view was clicked: the save button validates the trimmed text and posts it to
 * Forum/Describe/saveDescribe, and the back button only finishes the activity. Results go to the
 * handler built from ModifyUserSignatureHandler.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.request.CreateIdRequest;
import com.garretix.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyUserSignature extends Activity implements View.OnClickListener {


	private EditText signatureInput;
	private Button saveButton;
	private TextView titleText;
	private ImageView backButton;
	/**
	 * Passed both to the CreateIdRequest constructor and to onPrepared.
	 */
	private final int requestCode = 289;
	String signature;
	Context context;

	private void setupListeners(){
		titleText.setText("签名");
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void findViews(){
		signatureInput = (EditText)findViewById(R.id.signature_input);
		saveButton = (Button)findViewById(R.id.profile_done);
		titleText = (TextView)findViewById(R.id.special_header_title);
		backButton = (ImageView)findViewById(R.id.special_close);
	}


	@Override
	public void onClick(View arg0) {
		if(arg0 == saveButton){
			signature = signatureInput.getText().toString().trim();
			// Input that is empty after trimming shows the "enter a signature" toast. Any other
			// input goes to ActivityStack.isValidUsername, and a rejection shows the 2-20 letters
			// or Chinese characters hint without sending a request.
			if(!"".equals(signature) && signature != null){
				if (ActivityStack.isValidUsername(signature)) {
					CreateIdRequest saveRequest = new CreateIdRequest("Forum/Describe/saveDescribe", requestCode);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("describe", signature));
					saveRequest.onPrepared(handler, params, requestCode, "post");
				} else{
					Toast.makeText(context, "签名2-20个字母或汉字", Toast.LENGTH_SHORT).show();
				}
			} else{
				Toast.makeText(context, "请输入签名", Toast.LENGTH_SHORT).show();
			}
		} else if(arg0 == backButton){
			finish();
		}
	}
	/**
	 * Field initializers run when the instance is constructed, before onCreate, so the handler
	 * exists by the time onClick can be called.
	 */
	private Handler handler = new ModifyUserSignatureHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_user_signature);
		context = this;
		findViews();
		setupListeners();
	}
}
