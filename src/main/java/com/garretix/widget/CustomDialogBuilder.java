/*
 * Collects dialog texts and callbacks through chained setters, then builds one themed dialog from
 * a shared layout. build shows or hides the title, checkbox, buttons, message or custom content by
 * which fields are non-null. Button clicks go through PositiveClickListener and
 * NegativeClickListener, which read this builder's listener fields at click time. Because of that,
 * later setter calls change what an already built dialog's buttons invoke.
 */
package com.garretix.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretix.R;

public class CustomDialogBuilder {

	private Context context;
	private String title;
	private String positiveText;
	private String negativeText;
	private String message;
	private String checkBoxText;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	private String extraText;
	private View customView;
	/**
	 * Package-private so the click listener classes can reach them; each is called with the dialog
	 * and a button code.
	 */
	DialogInterface.OnClickListener positiveListener, negativeListener;

	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialog build() {
		// The string is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		final CustomDialog dialog = new CustomDialog(this.context, R.style.dialog);
		View layout = inflater.inflate(R.layout.common_dialog_layout, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) layout.findViewById(R.id.title)).setText(title);
		// The checkbox needs both text and a listener. With text but no listener it is made
		// visible and then hidden again.
		if (null != checkBoxText) {
			layout.findViewById(R.id.checkBox).setVisibility(View.VISIBLE);
			((CheckBox)layout.findViewById(R.id.checkBox)).setText(checkBoxText);
			if (checkedListener != null)
				((CheckBox)layout.findViewById(R.id.checkBox)).setOnCheckedChangeListener(checkedListener);
			else
				layout.findViewById(R.id.checkBox).setVisibility(View.GONE);
		}
		// Without text the button is hidden. With text but no listener it shows, but no click
		// handler is attached here.
		if (null != positiveText) {
			((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
			if (positiveListener != null)
			{
				((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		if (null != this.negativeText) {
			((Button) layout.findViewById(R.id.negativeButton)).setText(this.negativeText);
			if (this.negativeListener != null)
				((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, dialog));
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}
		// A message takes priority; customView replaces everything in the content container only
		// when no message is set.
		if (null != this.message) {
			((TextView) layout.findViewById(R.id.message)).setText(this.message);
		} else if (null != this.customView) {
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(this.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (null != this.extraText) {
			((Button) layout.findViewById(R.id.extraButton)).showContextMenu();

		}
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Takes a string resource id and resolves it right away, so the builder's context must be
	 * usable at this point.
	 */
	public CustomDialogBuilder setExtraText(int msg) {
		this.extraText = (String) this.context.getText(msg);
		return this;
	}

	public CustomDialogBuilder setMessage(String msg) {
		this.message = msg;
		return this;
	}

	/**
	 * A null text hides the button in build; the listener receives the dialog and -1, the value of
	 * DialogInterface.BUTTON_POSITIVE.
	 */
	public CustomDialogBuilder setPositiveButton(String msg,final DialogInterface.OnClickListener listener) {
		this.positiveText = msg;
		this.positiveListener = listener;
		return this;
	}

	/**
	 * Both text and listener must be non-null for the checkbox to stay visible.
	 */
	public CustomDialogBuilder setCheckBox(String msg,final CompoundButton.OnCheckedChangeListener checkedListener){
		this.checkBoxText = msg;
		this.checkedListener = checkedListener;
		return this;
	}
	public CustomDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * A null text hides the button; the listener receives -2, the value of
	 * DialogInterface.BUTTON_NEGATIVE.
	 */
	public CustomDialogBuilder setNegativeButton(String msg,DialogInterface.OnClickListener listener) {
		this.negativeText = msg;
		this.negativeListener = listener;
		return this;
	}
}
