/*
 * Draws a circular progress ring: a full background circle, an arc whose sweep is progress out of
 * max, and optionally the percentage in the middle. XML attributes fix the colours, stroke width,
 * text size and max once, at construction. setProgress clamps the value and schedules a redraw,
 * and onDraw reads the stored value.
 */
package com.garretix.recommend;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garretix.R;

/**
 * Ring-shaped download progress with the percentage written in the middle.
 */
public class RoundProgressBar extends View {

	/**
	 * One Paint and one RectF are reused on every draw, so onDraw allocates nothing; because the
	 * Paint is shared, onDraw resets style, width and colour before each shape.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// When an attribute is absent its default applies: stroke width 4 and text size 20 in
		// pixels, max 100, text shown.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xffdddddd);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xff41c56e);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, 0xff41c56e);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 20);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		// recycle returns the TypedArray to the pool, so it must come after the last read.
		a.recycle();
	}

	public synchronized void setProgress(int progress) {
		// Clamps into 0..max: with max 100, 150 is stored as 100 and -5 as 0. postInvalidate may
		// be called from any thread, so a worker thread can push progress.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centre = getWidth() / 2f;
		// The radius is pulled in by half the stroke so the ring's outer edge meets the view edge.
		// The vertical centre also uses the width, so the ring is placed for a square view.
		float radius = centre - roundWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		// The sweep starts at -90 degrees, which is 12 o'clock, and runs clockwise; progress 25 of
		// max 100 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

		if (textIsDisplayable) {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			// Integer division truncates: progress 2 of max 3 shows 66%.
			String percent = (100 * progress / max) + "%";
			// Text is centred horizontally by its measured width; adding half the text size to the
			// baseline roughly centres it vertically.
			canvas.drawText(percent, centre - paint.measureText(percent) / 2, centre + textSize / 2, paint);
		}
	}
}
