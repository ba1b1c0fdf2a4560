/*
 * Popup screen whose work is split between listener and handler classes that receive this
 * activity. onCreate sets the text from the "description" extra, attaches NoticeCloseListener to
 * the close view and schedules the handler's delayed step.
 */
package com.garretix.activitis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;

/**
 * The notice popup MainActivity opens for a System/notification notice; the close button and the
 * image show after a short delay.
 */
public class NoticeActivity extends Activity {

	public static final String AD_CATION = "ad_cation";

	View skipButton;
	ImageView adImage;
	private Handler handler = new NoticeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_ad_activity);
		adImage = (ImageView) findViewById(R.id.announcement);
		skipButton = findViewById(R.id.announcement_description);
		skipButton.setOnClickListener(new NoticeCloseListener(this));
		TextView descriptionView = (TextView) findViewById(R.id.announcement_text);
		descriptionView.setText(getIntent().getStringExtra("description"));
		// Delivered to NoticeHandler after 1000 ms; adImage and skipButton are already assigned
		// above by the time it can arrive.
		handler.sendEmptyMessageDelayed(2457, 1000);
	}
}
