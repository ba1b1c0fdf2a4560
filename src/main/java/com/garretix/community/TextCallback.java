/*
 * Single-method callback that hands one piece of text to its implementer.
 */
package com.garretix.community;

public interface TextCallback {
	void onText(String text);
}
