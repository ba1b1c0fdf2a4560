/*
 * A ScrollView that gives up a touch gesture once the gesture has moved further sideways than up
 * and down, so child views can take horizontal swipes. It reports every change in scroll position
 * to an optional listener. Distances are reset on each ACTION_DOWN and summed over the ACTION_MOVE
 * events that follow.
 */
package com.garretix.gameDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * <b>类描述：</b>
 * 横向滑动时不拦截触摸事件，交给子视图处理；纵向滚动位置回报给监听器
 * <p/>
 */
public class ExteriorScrollView extends ScrollView {

    /**
     * Last touch coordinates, used to work out the delta for each move event.
     */
    private float lastX, lastY;
    /**
     * Running totals of absolute movement since the last down event. Comparing totals rather than
     * the latest delta keeps one jittery move from flipping the decision.
     */
    private float verticalDistance, horizontalDistance;
    private ScrollListener scrollViewListener = null;

    public ExteriorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExteriorScrollView(Context context) {
        super(context);
    }

    public ScrollListener getScrollViewListener() {
        return scrollViewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset here so each gesture is judged on its own.
                verticalDistance = 0f;
                horizontalDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float dx = Math.abs(currentX - lastX);
                float dy = Math.abs(currentY - lastY);
                horizontalDistance += dx;
                verticalDistance += dy;
                lastX = currentX;
                lastY = currentY;
                // Example: moves of (10,3) then (2,8) give totals of 12 horizontal and 11
                // vertical, so the gesture is still left to the child. Returning false skips
                // ScrollView's own interception for this event.
                if (horizontalDistance > verticalDistance) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Sends getScrollY() rather than the y argument. With no listener set, nothing is
            // reported.
            scrollViewListener.onScrolled(getScrollY());
        }
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
