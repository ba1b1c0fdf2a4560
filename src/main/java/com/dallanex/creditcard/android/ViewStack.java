/*
 * Back stack of ContentPanels. push hides the keyboard and appends non-null panels. back hides the
 * keyboard, removes the most recent panel, gives it focus and passes it to the listener's
 * onViewRestored, or calls onStackEmpty when the stack is empty. setListener must be called before
 * back, since every branch of back calls the listener.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;

import java.util.ArrayList;

public class ViewStack {
    private ArrayList<ContentPanel> views = new ArrayList<ContentPanel>();
    private ViewStackCallback listener = null;

    private Activity activity;

    public ViewStack(Activity activity) {
        this.activity = activity;
    }

    public void back() {
        int pos = views.size() - 1;
        if (pos >= 0) {
            CommonUtils.hideKeyboardFromWindow(activity);
            ContentPanel view = views.remove(pos);
            view.clearFocus();
            // Clearing and then requesting focus moves focus onto the panel being restored.
            if (!view.hasFocus()) {
                view.requestFocus();
            }

            if (view != null) {
                listener.onViewRestored(view);
            } else {
                listener.onStackEmpty();
            }
        } else {
            listener.onStackEmpty();
        }
    }

    public void setListener(ViewStackCallback listener) {
        this.listener = listener;
    }

    public void push(ContentPanel view) {
        CommonUtils.hideKeyboardFromWindow(activity);
        if (view != null) {
            views.add(view);
        }
    }
}
