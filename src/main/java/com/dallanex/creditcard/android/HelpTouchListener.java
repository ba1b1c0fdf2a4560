/*
 * Handles touches on help list rows. When the finger lifts, it replaces the panel shown in the
 * help panel's container with a DetailPanel for the tapped entry and pushes the previous panel
 * onto the activity's view stack.
 */
package com.dallanex.creditcard.android;

import android.view.MotionEvent;
import android.view.View;

class HelpTouchListener implements View.OnTouchListener {

    final HelpPanel panel;

    HelpTouchListener(HelpPanel helpPanel) {
        this.panel = helpPanel;
    }

    /**
     * Returns true for every event so the row keeps receiving the gesture; otherwise ACTION_UP
     * would not arrive.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 1 is MotionEvent.ACTION_UP.
            case 1:
                // The row id minus idBase gives the FAQ index, for example 0x21012 - 0x21010 = 2.
                int index = view.getId();
                // Id 2 is the one every ContentPanel gives itself, so this finds the panel
                // currently shown.
                View oldLayout = this.panel.container
                        .findViewById(2);
                if (oldLayout != null) {
                    this.panel.container.removeView(oldLayout);
                }

                ContentPanel detailPanel = new DetailPanel(this.panel.activity,
                        this.panel.style, index - this.panel.idBase,
                        this.panel.container).build();

                this.panel.container.addView(detailPanel);
                // The outgoing panel is pushed before the new one becomes current, so popping the
                // stack returns to it.
                DallanexActivity.viewStack.push(this.panel.activity.getCurrentPanel());
                this.panel.activity.setCurrentPanel(detailPanel);
                view.setBackgroundColor(0);
                break;
        }
        return true;
    }
}
