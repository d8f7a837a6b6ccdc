package com.sw.easydrive;

/**
 * Drawable IDs use type byte 0x02 and run from 0x7f020000 to 0x7f0200c8, 201 entries. Entry
 * numbers follow the alphabetical order of the names, not the order written here. For example,
 * add_drivebtn_xml is 0x7f020000 because '_' sorts before the 'c' in addcar_btn (0x7f020001). As
 * static final ints these are compile-time constants that javac copies into every class using
 * them. A class built against other values keeps those values until it is recompiled.
 */
public final class R$drawable {
		public static final int guide_bg00 = 0x7f020044;
		public static final int guide_bg01 = 0x7f020045;
		public static final int guide_bg02 = 0x7f020046;
		public static final int guide_bg03 = 0x7f020047;
		/**
		 * A trailing underscore or an _xml suffix makes a distinct resource with its own ID:
		 * main_top_logo_img 0x71, main_top_logo_img_ 0x72, main_top_logo_xml 0x73. Dropping the
		 * underscore quietly selects the other image instead of failing to compile.
		 */
		public static final int main_top_logo_img = 0x7f020071;
		public static final int main_top_logo_img_ = 0x7f020072;
		public static final int main_top_logo_xml = 0x7f020073;
		public static final int main_item_bg_icon = 0x7f020066;
		public static final int main_item_bg_icon_ = 0x7f020067;
		public static final int main_oil_price_bg_icon = 0x7f02006f;
		public static final int main_search_icon = 0x7f020070;
		public static final int main_item_settings_icon = 0x7f02006c;
		public static final int main_item_remind_helper_icon = 0x7f02006b;
		public static final int main_item_shopping_mall_icon = 0x7f02006d;
		public static final int main_item_friends_circle_icon = 0x7f020069;
		public static final int main_item_utility_icon = 0x7f02006e;
		public static final int main_item_illegal_management_icon = 0x7f02006a;
		public static final int main_item_bg_xml = 0x7f020068;
		/**
		 * The digits in these names are plain text and sort as characters, so 0, 92 and 95 get
		 * 0x63, 0x64 and 0x65.
		 */
		public static final int main_gasoline_0_icon = 0x7f020063;
		public static final int main_gasoline_92_icon = 0x7f020064;
		public static final int main_gasoline_95_icon = 0x7f020065;
		/**
		 * title_background (0x96, declared later) sorts between title_back_btn 0x95 and
		 * title_right_btn 0x97. That is why these two IDs are not consecutive.
		 */
		public static final int title_back_btn = 0x7f020095;
		public static final int title_right_btn = 0x7f020097;
		public static final int illegal_main_list_item_bg_icon = 0x7f020050;
		public static final int illegal_main_list_item_selector_xml = 0x7f020051;
		public static final int illegal_can_not_online_payment_icon = 0x7f02004d;
		public static final int illegal_can_online_payment_icon = 0x7f02004e;
		public static final int illegal_count_icon = 0x7f02004f;
		public static final int illegal_authenticate_yes_icon = 0x7f02004c;
		public static final int illegal_authenticate_no_icon = 0x7f02004b;
		public static final int welcome_bg_img = 0x7f0200c6;
		public static final int ic_launcher = 0x7f020049;
		public static final int login_password_icon = 0x7f020062;
		public static final int login_account_icon = 0x7f02005b;
		public static final int sina_login_icon = 0x7f02008b;
		public static final int sina_login_icon_ = 0x7f02008c;
		public static final int register_sina_login_xml = 0x7f020082;
		public static final int app_shading_img = 0x7f020007;
		public static final int app_shading_xml = 0x7f020008;
		public static final int app_default_bg_img = 0x7f020006;
		public static final int warning_btn_xml = 0x7f0200c5;
		public static final int illegal_add_vehicle_icon = 0x7f02004a;
		public static final int drive_message_count_bg_icon = 0x7f02001e;
		public static final int drive_message_reply_to_my_icon = 0x7f020020;
		public static final int title_background = 0x7f020096;
		public static final int drive_message_my_comment_icon = 0x7f02001f;
		public static final int tips_get_failed_icon = 0x7f020091;
		public static final int tips_no_network_icon = 0x7f020093;
		public static final int tips_no_illegal_icon = 0x7f020092;
		/**
		 * The common_ icons are numbered alphabetically, not in the order declared: clickable
		 * 0x19, error 0x1a, loading 0x1b, no 0x1c.
		 */
		public static final int common_clickable_icon = 0x7f020019;
		public static final int common_loading_icon = 0x7f02001b;
		public static final int common_no_icon = 0x7f02001c;
		public static final int common_error_icon = 0x7f02001a;
		public static final int illegal_tip_img = 0x7f020052;
		public static final int line_vertical_white_gray = 0x7f020058;
		/**
		 * line_horizontal_wide 0x57 comes after white 0x55 and white_gray 0x56, because "wi" sorts
		 * after "wh".
		 */
		public static final int line_horizontal_intermittent = 0x7f020054;
		public static final int line_horizontal_white_gray = 0x7f020056;
		public static final int line_horizontal_white = 0x7f020055;
		public static final int line_horizontal_black = 0x7f020053;
		public static final int line_horizontal_wide = 0x7f020057;
		public static final int books_record_button_bg_xml = 0x7f02000e;
		public static final int books_record = 0x7f02000c;
		public static final int books_record_ = 0x7f02000d;
		public static final int back_pressed = 0x7f020009;
		public static final int back_unpressed = 0x7f02000a;
		public static final int utility_alcoholtester_bg = 0x7f0200bb;
		public static final int utility_menu_attribution_icon = 0x7f0200bc;
		public static final int utility_menu_attribution_icon_ = 0x7f0200bd;
		public static final int utility_menu_attribution_xml = 0x7f0200be;
		public static final int utility_menu_books_icon = 0x7f0200bf;
		public static final int utility_menu_books_icon_ = 0x7f0200c0;
		public static final int utility_menu_books_xml = 0x7f0200c1;
		public static final int utility_menu_plate_retrieval_icon = 0x7f0200c2;
		public static final int utility_menu_plate_retrieval_icon_ = 0x7f0200c3;
		public static final int utility_menu_plate_retrieval_xml = 0x7f0200c4;
		public static final int list_item_selector_icon = 0x7f020059;
		public static final int list_item_selector_xml = 0x7f02005a;
		public static final int tishidingdan = 0x7f020094;
		public static final int color_progress2 = 0x7f020018;
		public static final int submenutitlebg = 0x7f02008d;
		public static final int background_div = 0x7f02000b;
		/**
		 * Each base name and its _password variant are separate IDs, for example remind_button
		 * 0x83 and remind_button_password 0x84. The same holds for sina_btn, login_button and
		 * addcar_btn.
		 */
		public static final int remind_button = 0x7f020083;
		public static final int remind_button_password = 0x7f020084;
		public static final int rtalertsitembg = 0x7f020087;
		public static final int sina_btn = 0x7f020088;
		public static final int sina_btn_password = 0x7f020089;
		public static final int sina_input_xml = 0x7f02008a;
		/**
		 * txt_color is a drawable ID (type byte 0x02), not a color. R$color has no entry of that
		 * name, so it must be loaded as a drawable.
		 */
		public static final int txt_color = 0x7f020099;
		public static final int content_box = 0x7f02001d;
		public static final int no_car = 0x7f020075;
		public static final int guoqi = 0x7f020048;
		public static final int no_super = 0x7f020076;
		public static final int character = 0x7f020017;
		public static final int orange = 0x7f020078;
		public static final int xinrenweb = 0x7f0200c7;
		/**
		 * Field names mirror resource names exactly, so the spelling passworid cannot be changed
		 * here alone.
		 */
		public static final int umeng_back = 0x7f02009a;
		public static final int umeng_back_passworid = 0x7f02009b;
		
		public static final int submit_bnt = 0x7f02008e;
		public static final int submit_bnt_pressed = 0x7f02008f;
		public static final int submit_bnt_xml = 0x7f020090;
		public static final int login_button = 0x7f02005c;
		public static final int login_button_password = 0x7f02005d;
		public static final int login_button_xml = 0x7f02005e;
		public static final int login_input = 0x7f02005f;
		public static final int login_input_pressed = 0x7f020060;
		public static final int login_input_xml = 0x7f020061;
		public static final int regist_input = 0x7f02007f;
		public static final int regist_input_pressed = 0x7f020080;
		public static final int regist_input_xml = 0x7f020081;
		public static final int friends_circle_tab_background_xml = 0x7f020021;
		public static final int friends_circle_tab_bg_pressed = 0x7f020022;
		public static final int friends_circle_tab_bg_selected = 0x7f020023;
		public static final int friends_circle_tab_home_icon = 0x7f020024;
		public static final int friends_circle_tab_home_icon_ = 0x7f020025;
		public static final int friends_circle_tab_home_xml = 0x7f020026;
		public static final int friends_circle_tab_oneself_icon = 0x7f020027;
		public static final int friends_circle_tab_oneself_icon_ = 0x7f020028;
		public static final int friends_circle_tab_oneself_xml = 0x7f020029;
		public static final int friends_circle_tab_release_icon = 0x7f02002a;
		public static final int friends_circle_tab_release_icon_ = 0x7f02002b;
		public static final int friends_circle_tab_release_xml = 0x7f02002c;
		public static final int friends_circle_tabs_background = 0x7f02002d;
		public static final int or = 0x7f020077;
		public static final int picframe = 0x7f020079;
		/**
		 * unpressedimgframe 0xb6 and pressedimgframe 0x7b are far apart because their names sort
		 * under different letters.
		 */
		public static final int unpressedimgframe = 0x7f0200b6;
		public static final int pressedimgframe = 0x7f02007b;
		public static final int titlegradual = 0x7f020098;
		public static final int friends_common_reply_icon = 0x7f02002e;
		public static final int friends_common_reply_icon_ = 0x7f02002f;
		public static final int friends_homepage_comments_icon = 0x7f020030;
		public static final int friends_homepage_comments_icon_ = 0x7f020031;
		public static final int friends_homepage_comments_xml = 0x7f020032;
		/**
		 * Despite the _color_xml ending, this entry is a drawable (0x7f020033), separate from
		 * R$color.
		 */
		public static final int friends_homepage_common_click_text_color_xml = 0x7f020033;
		public static final int friends_homepage_delete_icon = 0x7f020034;
		public static final int friends_homepage_delete_icon_ = 0x7f020035;
		public static final int friends_homepage_delete_xml = 0x7f020036;
		public static final int friends_homepage_praise_icon = 0x7f020037;
		public static final int friends_homepage_praise_icon_ = 0x7f020038;
		public static final int friends_homepage_praise_xml = 0x7f020039;
		public static final int friends_homepage_reply_icon = 0x7f02003a;
		public static final int friends_homepage_reply_icon_ = 0x7f02003b;
		public static final int friends_homepage_reply_xml = 0x7f02003c;
		public static final int friends_homepage_share_icon = 0x7f02003d;
		public static final int friends_homepage_share_icon_ = 0x7f02003e;
		public static final int friends_homepage_share_xml = 0x7f02003f;
		public static final int friends_homepage_vertical_line = 0x7f020040;
		public static final int friends_release_picture_icon = 0x7f020041;
		public static final int friends_release_text_bg = 0x7f020042;
		public static final int friends_release_text_icon = 0x7f020043;
		/**
		 * These are written out of ID order: button 0x11, button_normal 0x12, button_pressed 0x13,
		 * cancel 0x14, cancel_normal 0x15.
		 */
		public static final int btn_style_alert_dialog_button_normal = 0x7f020012;
		public static final int btn_style_alert_dialog_cancel = 0x7f020014;
		public static final int btn_style_alert_dialog_cancel_normal = 0x7f020015;
		public static final int btn_style_alert_dialog_button = 0x7f020011;
		public static final int btn_style_alert_dialog_button_pressed = 0x7f020013;
		public static final int btn_check_off = 0x7f02000f;
		public static final int btn_check_on = 0x7f020010;
		
		public static final int addcar_btn = 0x7f020001;
		public static final int addcar_btn_password = 0x7f020002;
		public static final int addcar_button_xml = 0x7f020003;
		public static final int adddrive_button = 0x7f020004;
		public static final int adddrive_button_password = 0x7f020005;
		public static final int add_drivebtn_xml = 0x7f020000;
		public static final int car_arrow = 0x7f020016;
		
		
		public static final int publish_menu_empty = 0x7f02007c;
		public static final int publish_sub_menu_bg = 0x7f02007d;
		public static final int publish_sub_menu_title = 0x7f02007e;
		public static final int popupwindow_layout_bg = 0x7f02007a;
		
		public static final int upomp_bypay_tips_bg = 0x7f0200b7;
		public static final int upomp_bypay_tips_bot = 0x7f0200b8;
		public static final int upomp_bypay_tips_title = 0x7f0200b9;
		public static final int right_btn_unpressed = 0x7f020086;
		public static final int right_btn_pressed = 0x7f020085;
		public static final int my_checkbox = 0x7f020074;
		public static final int umeng_xml = 0x7f0200b5;
		
		public static final int user_top = 0x7f0200ba;
		
		/**
		 * The umeng_fb_ entries form one unbroken run from 0x9f to 0xb4, 22 IDs. umeng_common_
		 * sorts before them at 0x9c to 0x9e.
		 */
		public static final int umeng_fb_bar_bg = 0x7f02009f;
		public static final int umeng_fb_blank_selector = 0x7f0200a0;
		public static final int umeng_fb_bottom_banner = 0x7f0200a1;
		public static final int umeng_fb_dev_bubble = 0x7f0200a2;
		public static final int umeng_fb_gradient_green = 0x7f0200a3;
		public static final int umeng_fb_gradient_orange = 0x7f0200a4;
		public static final int umeng_fb_gray_frame = 0x7f0200a5;
		public static final int umeng_fb_list_item = 0x7f0200a6;
		public static final int umeng_fb_list_item_pressed = 0x7f0200a7;
		public static final int umeng_fb_list_item_selector = 0x7f0200a8;
		public static final int umeng_fb_point_new = 0x7f0200a9;
		public static final int umeng_fb_point_normal = 0x7f0200aa;
		public static final int umeng_fb_see_list_normal = 0x7f0200ab;
		public static final int umeng_fb_see_list_pressed = 0x7f0200ac;
		public static final int umeng_fb_see_list_selector = 0x7f0200ad;
		public static final int umeng_fb_statusbar_icon = 0x7f0200ae;
		public static final int umeng_fb_submit_selector = 0x7f0200af;
		public static final int umeng_fb_top_banner = 0x7f0200b0;
		public static final int umeng_fb_user_bubble = 0x7f0200b1;
		public static final int umeng_fb_write_normal = 0x7f0200b2;
		public static final int umeng_fb_write_pressed = 0x7f0200b3;
		public static final int umeng_fb_write_selector = 0x7f0200b4;
		public static final int umeng_common_gradient_green = 0x7f02009c;
		public static final int umeng_common_gradient_orange = 0x7f02009d;
		public static final int umeng_common_gradient_red = 0x7f02009e;
		
		/**
		 * This is the last name alphabetically and the highest ID: 0xc8 = 200, so entries 0 to 200
		 * make 201 in total.
		 */
		public static final int xlistview_arrow = 0x7f0200c8;
	}
