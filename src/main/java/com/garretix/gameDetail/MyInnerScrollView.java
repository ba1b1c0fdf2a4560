/*
 * Lets a ScrollView nested inside another ScrollView share touch scrolling with its parent. When a
 * touch starts while the parent is scrolled to its very bottom, the parent is asked not to
 * intercept, so this view scrolls. Once this view is at its top and the finger moves down, the
 * parent is allowed to intercept again. setParentScrollView must be called for any of this to
 * happen; without a parent this acts as a plain ScrollView.
 */
package com.garretix.gameDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyInnerScrollView extends ScrollView {
    /**
     * The y position of the last touch used as the move baseline. It is updated on down, and on
     * every move except the one handed back to the parent.
     */
    private int lastTouchY;
    private ScrollView parentScrollView;
    public MyInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean rt = false;
        int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN: {
            // 首次触摸屏幕时,记录点击位置的y坐标.
            this.lastTouchY = (int) ev.getY();
            // 父scrollview滑动到底部时,禁止父scrollview拦截触摸事件
            if (null != parentScrollView) {
                int scrollY = parentScrollView.getScrollY();
                int sHeight = parentScrollView.getHeight();//可见高度
                int cHeight = parentScrollView.getChildAt(0).getHeight();//内容真实高度
                // Example: scrollY 400 plus visible height 600 equals content height 1000, so the
                // parent is at its bottom and is told not to intercept. An off-by-one pixel would
                // miss this exact equality. The content height is taken from the parent's first
                // child.
                if (scrollY + sHeight == cHeight) {
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                }
             }
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // 手指在屏幕上滑动时,判断y坐标与上次移动点的y坐标的差.
            int nowY = (int) ev.getY();
            int deltaY = nowY - lastTouchY;

            // Screen y grows downward, so a positive deltaY means the finger moved down while this
            // view is already at its top.
            if (this.getScrollY() == 0 && deltaY > 0) {
                // 手指向下滑动,且scrollView已在顶部,则让父scrollView拦截点击事件.
                if (null != parentScrollView) {
                    parentScrollView.requestDisallowInterceptTouchEvent(false);
                }
                // Returns false without calling super, so this view does not consume the move and
                // the parent can take it.
                return rt;
            } else {
                // 否者,更新手指滑动坐标保存的y坐标.
                this.lastTouchY = nowY;
            }
            break;
        }
        // Lifting the finger restores the parent's interception. This case has no break and falls
        // into default, which only breaks.
        case MotionEvent.ACTION_UP: {
            if (null != parentScrollView) {
                parentScrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        default:
            break;
        }
        // Every event not returned early above is handled by the normal ScrollView scrolling.
        rt = super.onTouchEvent(ev);
        return rt;
    }
 
    /**
     * 设置父scrollView对象引用
     * 
     * @param parentScrollView
     *            父scrollView对象
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

}
