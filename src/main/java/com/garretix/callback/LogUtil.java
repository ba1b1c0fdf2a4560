/*
 * An empty public class with no fields or methods.
 */
package com.garretix.callback;

public class LogUtil {
}
