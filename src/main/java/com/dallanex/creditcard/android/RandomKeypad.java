/*
 * Pops up a numeric keypad for an EditText, with the ten digit keys placed in random order on each
 * build and backspace, clear and finish keys below them. With storeTags set, each digit appends
 * "*" to the visible text while the real digits build up in the field's tag, and backspace and
 * clear trim both. Without it, digits are appended as typed. Editing always happens at the end of
 * the text, and the showing flag follows show, hide and dismiss.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import java.util.Random;

public class RandomKeypad extends PopupBase implements View.OnClickListener {

	boolean showing = false;

	/**
	 * The array is static, so each build replaces it for all RandomKeypad instances.
	 */
	private static Button[] keyButtons;
	private EditText inputField;
	private TableLayout keyboardTable;
	private Context context;
	private int digitKeyWidth = 40;
	private int specialKeyWidth = 66;
	/**
	 * When true, the field's tag holds the typed digits and the text shows only mask characters.
	 */
	private boolean storeTags;

	public RandomKeypad(Activity activity, View view, EditText edit,
			Context context, boolean storeTags) {
		super(view);
		inputField = edit;
		if (inputField != null) {
			// Starts the tag empty so masked digits build up from nothing.
			inputField.setTag("");
		}
		this.context = context;
		this.storeTags = storeTags;
		buildKeyboard(activity);
	}

	private void buildKeyboard(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Widths are scaled only when this is above 1, e.g. a 720-pixel screen gives
		// 1.5, so the 40-pixel digit key becomes 60.
		float scale = (float) (screenWidth / 480.0);

		if (scale > 1) {
			digitKeyWidth = (int) (scale * digitKeyWidth);
			specialKeyWidth = (int) (scale * specialKeyWidth);
		}

		keyboardTable = new TableLayout(context);
		TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		keyboardTable.setLayoutParams(rowLayoutParams);
		int drawableId = ResourceUtils.getDrawableId(context,
				"ump_background_popup");
		keyboardTable.setBackgroundResource(drawableId);
		keyboardTable.removeAllViews();
		
		LinearLayout firstRow = new LinearLayout(anchor.getContext());
		LinearLayout secondRow = new LinearLayout(anchor.getContext());
		LinearLayout thirdRow = new LinearLayout(anchor.getContext());

		// Slots 0 to 9 hold the digit keys before shuffling; slots 10 to 12 hold backspace, clear
		// and finish, which keep their places.
		keyButtons = new Button[13];
		keyButtons[10] = createKey(true);
		keyButtons[10].setText("退格");
		keyButtons[10].setTag("backspace");
		
		keyButtons[11] = createKey(true);
		keyButtons[11].setText("清空");
		keyButtons[11].setTag("clear");
		
		keyButtons[12] = createKey(true);
		keyButtons[12].setText("完成");
		keyButtons[12].setTag("finish");

		for (int i = 0; i < 10; i++) {
			keyButtons[i] = createKey(false);
			keyButtons[i].setText("" + i);
		}
		
		for (int i = 0; i < 10; i++) {
			keyButtons[i].setWidth(digitKeyWidth);
			keyButtons[i].setHeight(25);
		}
		
		for (int i = 10; i < 13; i++) {
			keyButtons[i].setWidth(specialKeyWidth);
			keyButtons[i].setHeight(25);
		}

		// Shuffle the digit keys so their positions differ on every build
		Button[] shuffledButtons = new Button[10];
		Random rand = new Random();
		// Each pass draws one key from the 10 - i unused ones and then moves the last unused key
		// into the drawn slot. For example, with i = 0 and a draw of 3, key 3 goes first and key 9
		// takes slot 3. After the loop, slots 0 to 9 are no longer read.
		for (int i = 0; i < 10; i++) {
			int nextidx = rand.nextInt(10 - i);
			shuffledButtons[i] = keyButtons[nextidx];
			keyButtons[nextidx] = keyButtons[9 - i];
		}
		for (int i = 0; i < 5; i++) {
			firstRow.addView(shuffledButtons[i]);
		}
		for (int i = 5; i < shuffledButtons.length; i++) {
			secondRow.addView(shuffledButtons[i]);
		}
		
		// Only the special keys are read from keyButtons here.
		for (int i = 10; i < 13; i++) {
			thirdRow.addView(keyButtons[i]);
		}

		keyboardTable.addView(firstRow);
		keyboardTable.addView(secondRow);
		keyboardTable.addView(thirdRow);
		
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
		
		setOnDismissListener(new RandomKeypadDismissListener(this));
		setContentView(keyboardTable);
	}

	/**
	 * Digit keys get the pressable background, while special keys keep the default Button
	 * background.
	 */
	public Button createKey(boolean isSp) {
		Button b = new Button(anchor.getContext());
		if (!isSp) {
			PressableBackground pb = new PressableBackground(context,
					"ump_btn_default_normal", "ump_btn_default_normal");
			Drawable drawable = pb.getDrawable();
			b.setBackgroundDrawable(drawable);
		}
		return b;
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
			String key = inputField.getText().toString();
			int len = key.length();
			if (len > 0) {
				// Drops the last character whatever the cursor position, then moves the cursor to
				// the end.
				inputField.setText(key.toCharArray(), 0, key.length() - 1);
				inputField.setSelection(inputField.getText().length());
				if (storeTags) {
					String tagString = (String) inputField.getTag();
					// An empty or absent tag is left unchanged.
					if (!(tagString == null || "".equals(tagString))) {
						tagString = tagString
								.substring(0, tagString.length() - 1);
						inputField.setTag(tagString);
					}
				}
			}
		} else if (tag != null && tag.equals("clear")) {
			inputField.setText("");
			if (storeTags) {
				inputField.setTag("");
			}
		} else if (tag != null && tag.equals("finish")) {
			this.onHide();
		} else {
			if (storeTags) {
				// Show a mask character and keep the real digits in the tag
				inputField.setText(inputField.getText() + "*");
				String tagString = (String) inputField.getTag();
				if (tagString == null || "".equals(tagString)) {
					// The first digit sets the tag directly, and later digits are appended to it.
					inputField.setTag(button.getText());
				} else {
					tagString += button.getText();
					inputField.setTag(tagString);
				}
			} else {
				inputField.append(button.getText());
			}
			inputField.setSelection(inputField.getText().length());
		}
	}
}
