/*
 * Callback that receives a follow tap as the tapped row view and that row's position in the list.
 */
package com.garretix.community;

import android.view.View;

public interface OnFollowClickListener3
{

    public abstract void onFollowClick(View view, int i);
}
