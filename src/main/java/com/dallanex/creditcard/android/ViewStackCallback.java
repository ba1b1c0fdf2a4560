/*
 * Callback for ViewStack.back: one method receives the panel taken off the stack, the other is
 * called when the stack holds nothing.
 */
package com.dallanex.creditcard.android;

public interface ViewStackCallback {
    public void onViewRestored(ContentPanel view);

    public void onStackEmpty();
}
