/*
 * Progress bar that overlays a line of SD card storage figures, used and free space in gigabytes,
 * taken from DeviceInfo. Each setProgress call rebuilds the text from fresh storage readings,
 * while the bar itself shows the progress value. The text size is chosen once from the screen
 * width when the bar is constructed.
 */
package com.garretix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.garretix.util.DeviceInfo;

import java.text.DecimalFormat;

public class SdCardProgressBar extends ProgressBar {
	String text;
	Paint paint;

// ====================================================================
	// constructors
// ====================================================================
		public SdCardProgressBar(Context context) {
			super(context);
			initPaint(context);
		}

		public SdCardProgressBar(Context context, AttributeSet attrs) {
			super(context, attrs);
			initPaint(context);
		}

		public SdCardProgressBar(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initPaint(context);
		}
// ====================================================================
// private methods
// ====================================================================
		private void initPaint(Context context) {
			paint = new Paint();
			paint.setColor(Color.parseColor("#646464"));
			// Text size steps by screen width in pixels: above 540 gives 40, from 321 to 540 gives
			// 20, and 320 or less gives 10. For example, a 480 px wide screen gets 20.
			int resolution_width = context.getResources().getDisplayMetrics().widthPixels;
			if(resolution_width > 540){
				paint.setTextSize(40);
			}else if(resolution_width <= 540 && resolution_width > 320){
				paint.setTextSize(20);
			}else{
				paint.setTextSize(10);
			}
		}
		
		/**
		 * The progress argument is not used. Used space is total minus available, for example 14.5
		 * minus 6.25 gives 8.25.
		 */
		private void setText(int progress) {
			double sdTotalGb = DeviceInfo.getSdTotalGb();
			double sdAvailableGb = DeviceInfo.getSdAvailableGb();
			double used = sdTotalGb - sdAvailableGb;
			// The pattern keeps at least one integer digit and exactly two decimals, so 8.25
			// prints as 8.25 and 0.5 prints as 0.50.
			DecimalFormat df = new DecimalFormat("#####0.00");
			// The line holds a filled marker, a label, the used value with G, two spaces, a hollow
			// marker, a label, and the free value with G.
			text = "● 已用空间" + df.format(used) + "G  ○ 剩余空间" + df.format(sdAvailableGb) + "G";
		}

// ====================================================================
// superclass methods
// ====================================================================
		@Override
		protected synchronized void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			Rect rect = new Rect();

			this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
			// The text sits at a fixed 45 px from the left edge; only its vertical position is
			// centred, in the same way as MyProgressBar.
			int x = 45;
			int y = (getHeight() / 2) - rect.centerY();

			// setFlags replaces all paint flags with just anti-aliasing, and this runs on every
			// draw.
			this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawText(this.text, x, y, this.paint);
		}
		@Override
		public synchronized void setProgress(int progress) {
			// The text is rebuilt before super so a redraw triggered there shows the current
			// figures.
			setText(progress);
			super.setProgress(progress);
		}

}
