/*
 * Becomes the pager's page-change listener, keeps the selected page and redraws. onDraw reads the
 * page count from the pager's adapter each time, so nothing is drawn until a pager with an adapter
 * is set.
 */
package com.garretix.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int currentPage;
	private float radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4 dp converted to pixels: at density 2 this is 8 px.
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This takes the pager's single listener slot and replaces any earlier listener.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is whatever size the spec carries; only the height is derived from the dots.
		int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float step = radius * 4;
		// Dots are 4 radii apart from centre to centre: width 200, radius 8 and 3 pages give a
		// step of 32, a first centre at (200 - 64) / 2 = 68, then 100 and 132.
		float x = (getWidth() - step * (count - 1)) / 2f;
		float y = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(i == currentPage ? 0xffffffff : 0xffcccccc);
			canvas.drawCircle(x + i * step, y, radius, paint);
		}
	}

	/**
	 * Left empty, so the filled dot moves only when a page is selected, not while the user drags.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
