/*
 * Holds fixed integer IDs as compile-time constants for the scan screen, with no behavior of its
 * own. Any value that changes here must be changed wherever it is compared.
 */
package com.ralreno.oncon.barcode;

public final class ScanIds {
	
	public static final int contents_text = 0x7f090005;
	public static final int encode_view = 0x7f090006;
	public static final int possible_result_points = 0x7f090007;
	public static final int result_minor_text = 0x7f090008;
	public static final int result_points = 0x7f090009;
	public static final int result_text = 0x7f09000a;
	public static final int result_view = 0x7f09000b;
	public static final int status_text = 0x7f09000c;
	/**
	 * The same name also appears in StringIds and ViewIds with different values, so callers must
	 * use the right class.
	 */
	public static final int help = 0x7f09000d;
	public static final int transparent = 0x7f09000e;
	public static final int viewfinder_laser = 0x7f09000f;
	public static final int viewfinder_mask = 0x7f090010;
	public static final int transparency = 0x7f090011;
}
