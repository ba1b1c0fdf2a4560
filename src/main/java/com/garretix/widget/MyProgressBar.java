/*
 * Progress bar that draws its progress as a centred whole percentage over itself. setProgress
 * rebuilds the text before the bar updates, and onDraw paints the last text built on top of the
 * normal bar.
 */
package com.garretix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {
	String text;
	Paint paint;

// ====================================================================
	// constructors
// ====================================================================
		public MyProgressBar(Context context) {
			super(context);
			initPaint();
		}

		public MyProgressBar(Context context, AttributeSet attrs) {
			super(context, attrs);
			initPaint();
		}

		public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initPaint();
		}
// ====================================================================
// private methods
// ====================================================================
		private void initPaint(){
			paint = new Paint();
			// Size 40 is in pixels, so the text does not scale with screen density.
			paint.setColor(Color.parseColor("#3a3a3a"));
			paint.setTextSize(40);
		}
		
		private void setText(int progress) {
			// Integer division truncates: progress 37 with max 200 gives 3700 / 200 = 18, shown as
			// "18%".
			int i = (progress * 100) / this.getMax();
			text = String.valueOf(i) + "%";
		}

// ====================================================================
// superclass methods
// ====================================================================
		@Override
		protected synchronized void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			Rect rect = new Rect();

			this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
			// The text bounds are measured from the baseline origin, so subtracting the bounds
			// centre from the view centre puts the text's centre at the view's centre on both
			// axes.
			int x = (getWidth() / 2) - rect.centerX();
			int y = (getHeight() / 2) - rect.centerY();

			canvas.drawText(this.text, x, y, this.paint);
		}
		@Override
		public synchronized void setProgress(int progress) {
			// The text is rebuilt first so any redraw that super triggers already sees the new
			// percentage.
			setText(progress);
			super.setProgress(progress);
		}

}
