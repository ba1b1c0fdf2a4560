/*
 * Callback given a scroll offset, which ScrollThresholdListener compares with the activity's
 * content height.
 */
package com.garretix.gameDetail;

public interface ScrollListener {
    void onScrolled(int offset);
}
