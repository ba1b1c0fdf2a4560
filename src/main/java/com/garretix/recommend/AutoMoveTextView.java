/*
 * Draws one string scrolling from the right edge of the view to past its left edge, then repeats.
 * startMarquee must run before startScroll, because onDraw uses the paint and positions that
 * startMarquee sets. Once running, each frame shifts the text by speed pixels and calls invalidate
 * to request the next frame.
 */
package com.garretix.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

public class AutoMoveTextView extends TextView {
	private boolean running = false;
	private float currentX = 0;
	private float baselineY = 0;
	private float speed;
	private float textWidth = 0;
	private float viewWidth = 0;
	private Paint paint = null;
	private String text = "";
	private float endX = 0;
	private float resetX = 15;

	public AutoMoveTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (running) {
			paint.setARGB(255, 200, 200, 200);
			canvas.drawText(text, this.endX - this.currentX, this.baselineY,
					paint);

			this.currentX += speed;// 移动

			// With textWidth 100 and viewWidth 300, endX is 400 and resetX is 500. currentX moves
			// from 100, where the text is drawn at x 300 on the right edge, to past 500, below x
			// -100 and fully off the left, then returns to 100.
			if (this.currentX > this.resetX) {
				this.currentX = this.textWidth;
			}

			this.invalidate();// 循环执行
		}
		super.onDraw(canvas);
	}

	public void startScroll() {
		running = true;
		this.invalidate();
	}

	public void startMarquee(WindowManager windowManager,String marqueestr,float textspeed) {
		paint = this.getPaint();
		this.text = marqueestr;
		this.speed = textspeed;
		this.textWidth = paint.measureText(marqueestr);
		this.viewWidth = this.getWidth();
		// getWidth() is 0 before layout, so the display width is used as the view width.
		if (viewWidth == 0) {
			WindowManager wm = windowManager;
			viewWidth = wm.getDefaultDisplay().getWidth();
		}
		this.currentX = this.textWidth;
		this.endX = this.textWidth + this.viewWidth;
		this.resetX = this.textWidth * 2 + this.viewWidth;
		this.baselineY = this.getTextSize() + this.getPaddingTop();
	}
}
