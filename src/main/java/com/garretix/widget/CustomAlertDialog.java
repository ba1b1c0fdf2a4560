/*
 * Alert dialog with a title, subtitle, message and up to two buttons, built in steps. The
 * constructor only stores strings and callbacks. onCreate sets the layout, initViews looks up the
 * views, and bindData fills them. A titled layout and an untitled one are switched by whether a
 * title is present. Each button click goes through a listener object that reads confirmListener or
 * cancelListener from this dialog at click time and then dismisses it.
 */
package com.garretix.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretix.R;

public class CustomAlertDialog extends Dialog {
	private String title, subtitle, message;
	private String confirmText, cancelText;
	/**
	 * Package-private so DialogConfirmClickListener can read it on click; it may be null, and the
	 * click handler checks for that.
	 */
	OnConfirmListener confirmListener;
	/**
	 * Fully qualified to tell it apart from DialogInterface.OnCancelListener;
	 * DialogCancelClickListener reads it and it may be null.
	 */
	com.garretix.widget.OnCancelListener cancelListener;
	private Context context;
	private LinearLayout titleLayout;
	private LinearLayout noTitleLayout;
	private TextView titleView;
	private TextView subtitleView;
	private TextView messageTitleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private ImageView iconView;
	private Window window;
	

	/**
	 * The theme comes from a fixed style; the cancelable flag decides whether back or an outside
	 * touch can close the dialog.
	 */
	public CustomAlertDialog(Context context, boolean cancelable, OnConfirmListener confirmListener, com.garretix.widget.OnCancelListener cancelListener, String title, String subtitle, String message, String confirmText, String cancelText) {
        // dialog theme style
        super(context, R.style.dialog2);
        setCancelable(cancelable);
        this.context = context;
        this.title = title;
		this.subtitle = subtitle;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.confirmListener = confirmListener;
		this.cancelListener = cancelListener;
    }
	
	/**
	 * Must run after setContentView in onCreate, because before that the lookups find no views and
	 * the fields below stay null.
	 */
	private void initViews(){
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		noTitleLayout = (LinearLayout) findViewById(R.id.noTitleLayout);
		titleView = (TextView) findViewById(R.id.titleView);
		subtitleView = (TextView) findViewById(R.id.subtitleView);
		messageTitleView = (TextView) findViewById(R.id.messageTitleView);
		messageView = (TextView) findViewById(R.id.messageView);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		iconView = (ImageView) findViewById(R.id.iconView);
	}

	private void bindData(){
		// A null context or an empty message dismisses the dialog before any view is filled, so a
		// message is required to show anything.
		if(context==null || TextUtils.isEmpty(this.message)){
			dismiss();
			return;
		}  
		
		// With a title, the message goes into messageTitleView in the titled layout. Without one,
		// it goes into messageView in the untitled layout and the confirm button is hidden, though
		// the confirmText check further down can show it again.
		if(!TextUtils.isEmpty(this.title)){
			noTitleLayout.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			titleView.setText(this.title);
			subtitleView.setText(this.subtitle);
			// Newlines become <br> because the message is parsed as HTML, where plain line breaks
			// collapse; any tags in the message are rendered too.
			messageTitleView.setText(Html.fromHtml(this.message.replace("\n", "<br>")));
		}else{
			noTitleLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			messageView.setText(Html.fromHtml(this.message.replace("\n", "<br>")));
		}
			
		// Each button's visibility follows only whether its text is empty, and this overrides what
		// the title branch set above.
		if(TextUtils.isEmpty(this.confirmText)){
			confirmButton.setVisibility(View.GONE);
		}else{
			confirmButton.setVisibility(View.VISIBLE);
		}
		confirmButton.setText(this.confirmText);
		// The listener holds this dialog and reads confirmListener only when clicked, so it must
		// stay on this instance.
		confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
		
		if(TextUtils.isEmpty(this.cancelText)){
			cancelButton.setVisibility(View.GONE);
		}else{
			cancelButton.setVisibility(View.VISIBLE);
		}
		cancelButton.setText(this.cancelText);
		cancelButton.setOnClickListener(new DialogCancelClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);
		initViews();
		bindData();
		// The window exists only after onCreate has set the content.
		window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setAttributes(lp);
	}
	
}
