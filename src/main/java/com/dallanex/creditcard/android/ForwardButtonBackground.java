/*
 * Creates the state-list drawable for the forward button. The focus image is shown while the
 * button is pressed; the normal image is shown when it is only enabled or focused, and in every
 * other state.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ForwardButtonBackground {
    public Context context;

    public ForwardButtonBackground(Context context) {
        this.context = context;
    }

    public Drawable createDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        
        Drawable focused = context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ump_forward_btn_forcus"));
        Drawable normal = context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ump_forward_btn_normal"));

        // StateListDrawable uses the first entry whose states all match, so the pressed entries
        // must come before the plain enabled one; the empty set added last is the fallback, for
        // example for a disabled button.
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused, android.R.attr.state_pressed}, focused);
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, focused);
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, normal);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        drawable.addState(new int[0], normal);

        return drawable;
    }
}
