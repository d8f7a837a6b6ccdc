package com.sw.easydrive;

/**
 * Dimension IDs use type byte 0x07, 24 entries from 0x7f070000 to 0x7f070017. Each constant is an
 * ID, not a size; Resources.getDimensionPixelSize turns it into pixels for the current density.
 * image_thumbnail_size (0x03) is declared after image_detail_pager_margin (0x04), so declaration
 * order is not ID order.
 */
public final class R$dimen {
		public static final int activity_margin = 0x7f070000;
		public static final int activity_horizontal_margin = 0x7f070001;
		public static final int activity_vertical_margin = 0x7f070002;
		public static final int image_detail_pager_margin = 0x7f070004;
		public static final int image_thumbnail_size = 0x7f070003;
		public static final int guide_button_distance_bottom = 0x7f070005;
		public static final int main_distance_top = 0x7f070006;
		public static final int main_distance_bottom = 0x7f070007;
		public static final int main_item_text_size = 0x7f070008;
		public static final int main_today_oil_prices_text_size = 0x7f070009;
		public static final int main_oil_type_text_size = 0x7f07000a;
		public static final int mian_oil_prices_font_size = 0x7f07000b;
		public static final int common_tablerow_left_font_size = 0x7f07000c;
		public static final int common_tablerow_right_font_size = 0x7f07000d;
		public static final int utility_attribution_input_font_size = 0x7f07000e;
		public static final int utility_attribution_result_font_size = 0x7f07000f;
		public static final int utility_attribution_tip_font_size = 0x7f070010;
		public static final int utility_plate_retrieval_input_font_size = 0x7f070011;
		public static final int utility_plate_retrieval_tip_font_size = 0x7f070012;
		public static final int friends_homepage_head_portrait_size = 0x7f070013;
		public static final int friends_homepage_head_link_pictures_size = 0x7f070014;
		public static final int friends_common_head_portrait_size = 0x7f070015;
		public static final int friends_oneself_content_pictures_size = 0x7f070016;
		public static final int friends_oneself_line_height = 0x7f070017;

	}
