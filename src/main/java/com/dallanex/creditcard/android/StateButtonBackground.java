/*
 * Base for button backgrounds. It builds one StateListDrawable from two drawable resources looked
 * up by name: the pressed one is shown while the button is pressed, and the normal one whenever it
 * is enabled. getDrawable returns that same instance on every call.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public abstract class StateButtonBackground {
    protected Context context;
    private StateListDrawable stateDrawable;

    public StateButtonBackground(Context context, String drawableName, String pressedName) {
        this.context = context;
        this.stateDrawable = new StateListDrawable();

        Drawable normalState = context.getResources().
                getDrawable(ResourceUtils.getDrawableId(context, drawableName));
        Drawable pressedState = context.getResources().
                getDrawable(ResourceUtils.getDrawableId(context, pressedName));

        // The pressed entry is added first because a StateListDrawable uses the first entry that
        // matches, and an enabled button that is pressed matches both entries.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, normalState);
    }

    public Drawable getDrawable() {
        return stateDrawable;
    }
}
