/*
 * Holds fixed integer IDs for title-bar views, scan-screen views and decode and preview actions,
 * all as compile-time constants. Names such as help also exist in other ID classes with other
 * values, so the class name decides which value is used.
 */
package com.ralreno.oncon.barcode;

@SuppressWarnings("all")
public final class ViewIds {
	
	public static final int actionbar_back = 0x7f0a0025;
	public static final int actionbar_title_name = 0x7f0a0024;
	
	public static final int launch_product_query = 0x7f0a0008;
	
	public static final int decode = 0x7f0a0005;
	public static final int decode_failed = 0x7f0a0006;
	public static final int decode_succeeded = 0x7f0a0007;
	
	public static final int quit = 0x7f0a0009;
	public static final int restart_preview = 0x7f0a000a;
	public static final int return_scan_result = 0x7f0a000b;
	
	public static final int help_rl = 0x7f0a0089;
	public static final int preview_view = 0x7f0a0086;
	public static final int viewfinder_view = 0x7f0a0087;
	public static final int help_title = 0x7f0a008a;
	public static final int line2 = 0x7f0a008b;
	public static final int help_content = 0x7f0a008c;
	public static final int status_view = 0x7f0a008d;
	public static final int help = 0x7f0a008e;
	
	public static final int common_title_RL = 0x7f0a0088;
	public static final int common_title_TV_left = 0x7f0a009f;
	public static final int common_title_TV_center = 0x7f0a00a1;
	/**
	 * The right-hand value is lower than the centre one, so the values do not follow left, centre,
	 * right order.
	 */
	public static final int common_title_TV_right = 0x7f0a00a0;
}
