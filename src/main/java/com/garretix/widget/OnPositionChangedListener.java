/*
 * Single-method callback that reports a screen index as whichScreen.
 */
package com.garretix.widget;

public interface OnPositionChangedListener {
    public void onPositionChanged(int whichScreen);
}
