package com.sw.easydrive;

/**
 * Color IDs use type byte 0x06 and run from 0x00 to 0x10 with no gaps. These are IDs, not ARGB
 * values. Passing one where a color int is expected draws a wrong color without any error.
 */
public final class R$color {
		public static final int black = 0x7f060000;
		public static final int blue = 0x7f060003;
		public static final int white = 0x7f060001;
		public static final int red = 0x7f060002;
		public static final int color_1 = 0x7f06000b;
		public static final int color_2 = 0x7f06000c;
		public static final int color_3 = 0x7f06000d;
		public static final int color_7 = 0x7f06000e;
		public static final int color_8 = 0x7f06000f;
		//朋友圈背景色
		public static final int friends_circle_background_color = 0x7f060008;
		//朋友圈常用文字颜色(灰色)
		public static final int friends_circle_common_text_color_gray = 0x7f060009;
		//朋友圈常用文字颜色(蓝色)
		public static final int friends_circle_common_text_color_blue = 0x7f06000a;
		public static final int gray = 0x7f060004;
		public static final int transparent = 0x7f060005;
		public static final int popupwindow_bg_color = 0x7f060006;
		//stroke string with shadow color
		public static final int text_with_shadow_color = 0x7f060007;
		//朋友圈Tab字体颜色
		public static final int friends_circle_tab_text_color_xml = 0x7f060010;
	}
