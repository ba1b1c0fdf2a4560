/*
 * Reads the dot count, radius, gap and colors from XML, sizes itself to fit the row and draws it
 * centred. setCount and setSeletion change what is drawn. startRotation runs a Timer whose task is
 * given this view, and showNext advances the current dot with wrap-around and reports it. Rotation
 * must be switched on with setRotation before startRotation or refresh, and the timer is cancelled
 * when the view leaves its window.
 */
package com.garretix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.garretix.R;

import java.util.Timer;

/**
 * Row of dots under a carousel: one dot per page, the current one highlighted. While rotation is
 * on, a timer moves to the next dot every few seconds and tells the listener, which turns the
 * carousel.
 */
public class FlowIndicator extends View {

	int pages;
	private int current;
	private int radius;
	private int space;
	private int normalColor;
	private int selectedColor;
	private boolean rotation;
	private Timer timer;
	private OnPositionChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Handler handler = new FlowIndicatorHandler(this);

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);
		pages = a.getInteger(R.styleable.FlowIndicator_count, 0);
		// When the attributes are absent, the defaults are raw pixels, not dp.
		radius = a.getDimensionPixelSize(R.styleable.FlowIndicator_point_radius, 4);
		space = a.getDimensionPixelSize(R.styleable.FlowIndicator_space, 8);
		normalColor = a.getColor(R.styleable.FlowIndicator_point_normal_color, 0xffcccccc);
		selectedColor = a.getColor(R.styleable.FlowIndicator_point_seleted_color, 0xff41c56e);
		a.recycle();
	}

	public void setCount(int count) {
		pages = count;
		// The measured width depends on pages, so a new layout pass is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setSeletion(int index) {
		// There is no range check: an index outside 0..pages-1 highlights no dot, and the listener
		// is not told.
		current = index;
		invalidate();
	}

	public void setOnSelectionChangeListener(OnPositionChangedListener listener) {
		this.listener = listener;
	}

	public void setRotation(boolean rotation) {
		this.rotation = rotation;
	}

	void showNext() {
		// Wraps to the first dot: with 3 pages, current 2 becomes 0. pages must be above zero
		// here, since it is the divisor.
		current = (current + 1) % pages;
		invalidate();
		if (listener != null) {
			listener.onPositionChanged(current);
		}
	}

	/**
	 * Starts the timer again from now, so a hand-turned carousel waits a full period before it
	 * moves on.
	 */
	public void startRotation() {
		if (timer != null) {
			timer.cancel();
		}
		// With rotation off the old timer is still cancelled, so this call also stops a running
		// rotation.
		if (rotation) {
			timer = new Timer();
			// Timer runs the task on its own thread, first after 4 seconds and then every 4
			// seconds.
			timer.schedule(new FlowIndicatorTimerTask(this), 4000, 4000);
		}
	}

	public void refresh() {
		invalidate();
		startRotation();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: 5 dots, radius 4, space 8 and no padding give 5*8 + 4*8 = 72 px wide and 8 px
		// high; resolveSize lets the parent's spec cap or override this.
		int width = getPaddingLeft() + getPaddingRight() + pages * radius * 2 + Math.max(pages - 1, 0) * space;
		int height = getPaddingTop() + getPaddingBottom() + radius * 2;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int total = pages * radius * 2 + Math.max(pages - 1, 0) * space;
		// Starts at the left edge of the centred row plus one radius: width 100 and total 72 give
		// 14 + 4 = 18, then 34, 50, 66 and 82.
		float x = (getWidth() - total) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < pages; i++) {
			paint.setColor(i == current ? selectedColor : normalColor);
			canvas.drawCircle(x, y, radius, paint);
			x += radius * 2 + space;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling here keeps the timer thread from firing after the view is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDetachedFromWindow();
	}
}
