/*
 * Pops up a numeric keypad that edits a given TextView at its cursor. The constructor scales key
 * widths to the screen and builds three rows: digits 0 to 4, digits 5 to 9, then the X, backspace,
 * clear and finish keys, all routed to onClick. Clicks are dispatched by button tag, so digit keys
 * and the X key insert their own text. A showing flag is set on show and cleared on hide or
 * dismiss, and isShowing reports it.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public class FixedKeypad extends PopupBase implements View.OnClickListener {

	boolean showing;
	
	private Context context;
	/**
	 * The array is static, so building any FixedKeypad replaces it for all instances.
	 */
	private static Button[] keyButtons;
	private int digitKeyWidth = 52;
	private int specialKeyWidth = 65;
	private TextView textView;
	private int cursorPosition = 0;

	public FixedKeypad(Activity activity, View view, TextView textView,
			Context context) {
		super(view);
		this.textView = textView;
		this.context = context;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Widths only grow: a 960-pixel screen gives 2.0, turning 52 and 65 into 104 and 130,
		// while screens narrower than 480 keep the base widths.
		float scale = (float) (screenWidth / 480.0);
		if (scale > 1) {
			digitKeyWidth = (int) (scale * digitKeyWidth);
			specialKeyWidth = (int) (scale * specialKeyWidth);
		}

		this.buildKeyboard();
	}

	private void buildKeyboard() {
		TableLayout keyboardTable = new TableLayout(context);
		TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		keyboardTable.setLayoutParams(rowLayoutParams);
		int drawableId = ResourceUtils.getDrawableId(context,
				"ump_background_popup");
		keyboardTable.setBackgroundResource(drawableId);
		keyboardTable.removeAllViews();

		LinearLayout row1 = new LinearLayout(anchor.getContext());
		LinearLayout row2 = new LinearLayout(anchor.getContext());
		LinearLayout row3 = new LinearLayout(anchor.getContext());
		
		keyButtons = new Button[14];
		keyButtons[10] = new Button(anchor.getContext());
		keyButtons[10].setText("X");
		// This tag matches no branch in onClick, so the key inserts "X" as a digit key would.
		keyButtons[10].setTag("X");
		
		keyButtons[11] = new Button(anchor.getContext());
		keyButtons[11].setText("退格");
		keyButtons[11].setTag("backspace");
		
		keyButtons[12] = new Button(anchor.getContext());
		keyButtons[12].setText("清空");
		keyButtons[12].setTag("clear");
		
		keyButtons[13] = new Button(anchor.getContext());
		keyButtons[13].setText("完成");
		keyButtons[13].setTag("finish");
		
		// Digit keys get no tag, so onClick sends them to its insert branch.
		for (int i = 0; i < 10; i++) {
			keyButtons[i] = new Button(anchor.getContext());
			keyButtons[i].setText("" + i);
			if (i < 5) {
				row1.addView(keyButtons[i]);
			} else {
				row2.addView(keyButtons[i]);
			}
		}

		for (int i = 0; i < 10; i++) {
			keyButtons[i].setWidth(digitKeyWidth);
			keyButtons[i].setHeight(25);
		}
		
		for (int i = 10; i < 14; i++) {
			keyButtons[i].setWidth(specialKeyWidth);
			keyButtons[i].setHeight(25);
		}

		for (int i = 10; i < 14; i++) {
			row3.addView(keyButtons[i]);
		}

		keyboardTable.addView(row1);
		keyboardTable.addView(row2);
		keyboardTable.addView(row3);
		
		int rowCount = keyboardTable.getChildCount();
		for (int i = 0; i < rowCount; i++) {
			View row = keyboardTable.getChildAt(i);
			if (row instanceof LinearLayout) {
				LinearLayout rowLayout = (LinearLayout) row;
				int buttonCount = rowLayout.getChildCount();
				for (int j = 0; j < buttonCount; j++) {
					View button = rowLayout.getChildAt(j);
					if (button instanceof Button) {
						((Button) button).setOnClickListener(this);
					}
				}
			}
		}
		
		// Keeps the showing flag false when the popup closes other than through the finish key.
		setOnDismissListener(new FixedKeypadDismissListener(this));
		setContentView(keyboardTable);
	}

	@Override
	protected void onSetup() {
	}

	@Override
	protected void onShow() {
		super.onShow();
		showing = true;
	}

	@Override
	public void onHide() {
		super.onHide();
		showing = false;
	}

	public boolean isShowing() {
		return showing;
	}

	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		String tag = (String) button.getTag();
		if (tag != null && tag.equals("backspace")) {
			String numbers = this.textView.getText().toString();
			// Deletes the character just before the cursor: "1234" with the cursor at 2 gives
			// cursorPosition 1, text "134" and cursor 1, while a cursor at 0 gives -1 and changes
			// nothing.
			cursorPosition = this.textView.getSelectionStart() - 1;
			if (numbers.length() > 0 && (cursorPosition >= 0)) {
				numbers = numbers.substring(0, cursorPosition)
						+ numbers.substring(cursorPosition + 1, numbers.length());
				this.textView.setText(numbers);
				// The cast requires the TextView to hold Spannable text, as an EditText does.
				Selection.setSelection((Spannable) this.textView.getText(),
						cursorPosition);
			}
		} else if (tag != null && tag.equals("clear")) {
			this.textView.setText("");
		} else if (tag != null && tag.equals("finish")) {
			this.onHide();
		} else {
			// Empty text is simply appended to; otherwise, for example, "12" with the cursor at 1
			// and key 7 becomes "172" with the cursor at 2.
			if (!TextUtils.isEmpty(this.textView.getText().toString())) {
				// Insert the key text at the cursor position
				cursorPosition = this.textView.getSelectionStart();
				StringBuffer numbers = new StringBuffer(
						this.textView.getText());
				numbers.insert(cursorPosition, button.getText());
				this.textView.setText(numbers.toString());
				Selection.setSelection((Spannable) this.textView.getText(),
						cursorPosition + 1);
			} else {
				this.textView.append(button.getText());
			}
		}
	}
}
