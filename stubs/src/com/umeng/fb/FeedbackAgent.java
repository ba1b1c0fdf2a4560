package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (its feedback service can't be had here).
 * startFeedbackActivity is logged under tag "FeedbackAgent" and shows a plain feedback dialog: a
 * text box and a send button. Empty text gets a toast and sends nothing; sent text is logged, kept
 * in memory in {@link #SENT}, and the dialog closes with a toast.
 */
public class FeedbackAgent {
	/** The feedback sent so far, oldest first. */
	public static final List<String> SENT = new ArrayList<String>();

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "startFeedbackActivity " + context.getClass().getName());
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见和建议");
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", null).create();
		dialog.show();
		// set after show, so that an empty text keeps the dialog open
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				synchronized (SENT) {
					SENT.add(text);
				}
				Log.i("FeedbackAgent", "feedback sent: " + text);
				dialog.dismiss();
				Toast.makeText(context, "感谢您的反馈", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
