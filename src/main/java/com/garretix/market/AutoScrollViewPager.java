package com.garretix.market;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * ViewPager that advances itself every interval milliseconds through a Handler, pausing while
 * touched and optionally wrapping at either end.
 */
public class AutoScrollViewPager extends ViewPager {
	private static final int SLIDE_BORDER_MODE_NONE = 0;
	private static final int SLIDE_BORDER_MODE_TO_PARENT = 2;
	private static final int SLIDE_BORDER_MODE_CYCLE = 1;
	private static final int DIRECTION_LEFT = 0;
	private static final int DIRECTION_RIGHT = 1;

	private int direction = DIRECTION_RIGHT;
	private boolean cycle = true;
	private boolean stopOnTouch = true;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private boolean borderAnimation = true;
	/**
	 * 滑动间隔
	 */
	long interval = 1500;

	private boolean autoScrolling = false;
	private boolean touchHeld = false;
	private ScaledScroller scroller = null;
	private Handler scrollHandler;

	private float touchX = 0, downX = 0;

	/**
	 * Constructor of <code>AutoScrollViewPager</code> {@link AutoScrollViewPager}.
	 * 
	 * @param context
	 */
	public AutoScrollViewPager(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Constructor of <code>AutoScrollViewPager</code> {@link AutoScrollViewPager}.
	 * 
	 * @param context
	 * @param attrs
	 */
	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	/**
	 * Clearing pending messages first keeps at most one scheduled scroll, so repeated starts do
	 * not stack up and speed the paging.
	 */
	void scheduleNext(long delay) {
		scrollHandler.removeMessages(0);
		scrollHandler.sendEmptyMessageDelayed(0, delay);
	}

	// 初始化
	private void initialize() {
		scrollHandler = new PagerHandler(this);
		installScroller();
	}

	/**
	 * Swaps in a ScaledScroller through reflection on private ViewPager fields, so the animation
	 * duration can be scaled; on failure the stack trace is printed and scroller stays null.
	 */
	private void installScroller() {
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			// The interpolator field is static, hence get(null).
			scroller = new ScaledScroller(getContext(), (Interpolator) interpolatorField.get(null));

			scrollerField.set(this, scroller);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * @return the auto scroll direction.
	 *         {@link AutoScrollViewPager#DIRECTION_LEFT} or
	 *         {@link AutoScrollViewPager#DIRECTION_RIGHT}
	 */
	public int getDirection() {
		return (direction == DIRECTION_LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT);
	}

	/**
	 * @return the current auto scroll interval, in milliseconds.
	 */
	public long getInterval() {
		return interval;
	}

	/**
	 * @return the current slide border mode. {@link AutoScrollViewPager#SLIDE_BORDER_MODE_NONE}
	 *         , {@link AutoScrollViewPager#SLIDE_BORDER_MODE_TO_PARENT} or
	 *         {@link AutoScrollViewPager#SLIDE_BORDER_MODE_CYCLE}.
	 */
	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	/**
	 * Start auto scroll
	 */
	public void startAutoScroll() {
		autoScrolling = true;
		scheduleNext(interval);
	}

	/**
	 * Stop auto scroll
	 */
	public void stopAutoScroll() {
		autoScrolling = false;
		scrollHandler.removeMessages(0);
	}

	/**
	 * Scroll to the next item
	 */
	public void scrollToNext() {
		PagerAdapter adapter = this.getAdapter();
		int position = this.getCurrentItem();
		if (adapter == null) {
			return;
		}

		// With zero or one page there is nowhere to move, so auto scroll does nothing.
		int count = adapter.getCount();
		if (count <= 1) {
			return;
		}

		if (direction == DIRECTION_LEFT)
			position--;
		else
			position++;

		// Stepping past either end wraps only when cycle is set; otherwise the pager stays put.
		// Example: count 5, current 4, moving right gives 5, so it goes to page 0.
		if (position < 0) {
			if (cycle) {
				setCurrentItem(count - 1, borderAnimation);
			}
		} else if (position == count) {
			if (cycle) {
				setCurrentItem(0, borderAnimation);
			}
		} else {
			setCurrentItem(position, true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (stopOnTouch) {
			// touchHeld records that auto scroll was running at touch-down, so lifting the finger
			// restarts it only in that case.
			if (ev.getAction() == MotionEvent.ACTION_DOWN && autoScrolling) {
				touchHeld = true;
				stopAutoScroll();
			} else if (ev.getAction() == MotionEvent.ACTION_UP && touchHeld) {
				startAutoScroll();
			}
		}
		if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE || slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
			touchX = ev.getX();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = touchX;
			}
			int position = getCurrentItem();
			PagerAdapter adapter = getAdapter();
			int pageCount = adapter == null ? 0 : adapter.getCount();
			// The finger is dragging past the first or last page: right on page 0 or left on the
			// last page.
			if ((position == 0 && downX <= touchX) || (position == pageCount - 1 && downX >= touchX)) {
				if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					if (pageCount > 1) {
						// Cycle mode jumps to the mirrored page, for example position 0 of 5 pages
						// goes to page 4.
						setCurrentItem(pageCount - position - 1, borderAnimation);
					}
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return super.onTouchEvent(ev);
			}
		}
		// Outside the border cases the pager keeps the gesture from the parent.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(ev);
	}

	/**
	 * Set the border animation.
	 * 
	 * @param borderAnimation
	 */
	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	/**
	 * Set whether automatic cycle when auto scroll reaching the last or first item.
	 * 
	 * @param cycle
	 */
	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	/**
	 * Set the auto scroll direction
	 * 
	 * @param direction
	 *            {@link AutoScrollViewPager#DIRECTION_LEFT} or {@link AutoScrollViewPager#DIRECTION_RIGHT}
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Set the current auto scroll interval, in milliseconds.
	 * 
	 * @param interval
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Set the scroll factor for auto scroll animation
	 * 
	 * @param scaleFactor
	 */
	public void setScrollDurationFactor(double scaleFactor) {
		// Throws NullPointerException if the reflective scroller install failed.
		scroller.setScaleFactor(scaleFactor);
	}

	/**
	 * Set slide border mode. {@link AutoScrollViewPager#SLIDE_BORDER_MODE_NONE},
	 * {@link AutoScrollViewPager#SLIDE_BORDER_MODE_TO_PARENT} or
	 * {@link AutoScrollViewPager#SLIDE_BORDER_MODE_CYCLE}.
	 * 
	 * @param slideBorderMode
	 */
	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	/**
	 * Set whether stop auto scroll when touching
	 * 
	 * @param stopOnTouch
	 */
	public void setStopScrollWhenTouch(boolean stopOnTouch) {
		this.stopOnTouch = stopOnTouch;
	}
}
