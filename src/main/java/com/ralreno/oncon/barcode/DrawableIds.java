/*
 * Holds fixed integer IDs for drawable entries as public static final constants, and nothing here
 * computes or checks them. Because they are compile-time constants, other code gets the values
 * copied in when compiled, so changing one means recompiling the code that uses it.
 */
package com.ralreno.oncon.barcode;

public final class DrawableIds {
	
	public static final int ic_back = 0x7f020084;
	public static final int ic_back_nor = 0x7f020085;
	public static final int ic_back_sel = 0x7f020086;
	public static final int ic_but_bg = 0x7f020087;
	public static final int ic_but_bg_nor = 0x7f020088;
	public static final int ic_but_bg_sel = 0x7f020089;
	public static final int ic_camera = 0x7f02008a;
	/**
	 * This value is lower than its neighbours; the constants are read by name, so their order
	 * means nothing.
	 */
	public static final int back = 0x7f02000a;
	
	
	public static final int common_title_bg = 0x7f02005a;
	public static final int line = 0x7f0200be;
	public static final int scanline = 0x7f020110;
	public static final int weibo = 0x7f02015b;
	public static final int testerwei = 0x7f02013e;
	public static final int barcode_gallery = 0x7f02000e;
	public static final int barcode_gallery_sel = 0x7f02000f;
	public static final int launcher_icon = 0x7f0200b6;
}
