/*
 * Touch listener that consumes every ACTION_MOVE event itself and passes every other action to the
 * activity's onTouchEvent, returning that call's result as whether the touch was consumed.
 */
package com.garretix.usercenter;

import android.view.MotionEvent;
import android.view.View;

class AboutTouchListener implements View.OnTouchListener {

    final AboutActivity activity;

    AboutTouchListener(AboutActivity activity) {
	this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	boolean isConsume = false;  
	switch (event.getAction()) {  
	
	case MotionEvent.ACTION_MOVE: 
	    // move events are consumed here
		isConsume = true;  
	        break;  
	default:  
		isConsume = activity.onTouchEvent(event);  
	 
	}  
	return isConsume;  
    }

}
