/*
 * Holds two fixed layout ID constants; warnings are suppressed class-wide.
 */
package com.ralreno.oncon.barcode;

@SuppressWarnings("all")
public final class LayoutIds {
	
	public static final int capture = 0x7f03001e;
	public static final int common_title = 0x7f030025;
}
