/*
 * A concrete StateButtonBackground that only passes the normal and pressed drawable names to the
 * base class, which builds the state list.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

public class PressableBackground extends StateButtonBackground {
    public PressableBackground(Context context, String drawableName, String pressedName) {
        super(context, drawableName, pressedName);
    }
}
