package com.garretix.market;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose durations are multiplied by scaleFactor, for example 400 ms at scale 2 becomes
 * 800 ms.
 */
public class ScaledScroller extends Scroller {
    private double scaleFactor = 1; // default

    public ScaledScroller(Context p_context, Interpolator p_interpolator) {
        super(p_context, p_interpolator);
    }

    /**
     * Set the factor by which the duration will change
     * @param scale Scale at which time should be modified. Scale values larger than one
     * 				will slow down the animation, between zero and one will speed it up.
     */
    public void setScaleFactor(double scale) { this.scaleFactor = scale; }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Modify duration of the scrolling animation
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
