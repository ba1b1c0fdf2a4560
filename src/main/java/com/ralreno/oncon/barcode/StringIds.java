/*
 * Holds fixed string ID constants for titles, buttons and barcode scan messages; nothing reads or
 * checks them here.
 */
package com.ralreno.oncon.barcode;

public final class StringIds {

	public static final int app_name = 0x7f070003;
	
	public static final int title = 0x7f07000a;
	public static final int from_gallery = 0x7f07000b;
	public static final int help = 0x7f07000d;
	public static final int confirm = 0x7f07000e;
	/**
	 * It is declared after confirm, yet its value is lower; order here carries no meaning.
	 */
	public static final int cancel = 0x7f07000c;
	
	public static final int msg_camera_framework_bug = 0x7f07000f;
	public static final int msg_default_status = 0x7f070010;
	
	public static final int memo = 0x7f070011;
	public static final int barcode_msg_fail = 0x7f070012;
	public static final int barcode_tow_dimen_success = 0x7f070013;
	public static final int barcode_one_dimen_success = 0x7f070014;
}
