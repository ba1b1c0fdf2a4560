/*
 * Single-method callback with no arguments and no result, invoked to signal that an action
 * happened.
 */
package com.garretix.community;

public interface ActionCallback {
	void onAction();
}
