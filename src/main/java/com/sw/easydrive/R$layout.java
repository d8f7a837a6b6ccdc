package com.sw.easydrive;

/**
 * Layout IDs use type byte 0x03 and run from 0x7f030000 (activity_abc_pay) to 0x7f030068
 * (xlistview_header), 105 entries. They are numbered in alphabetical order of name, not in the
 * order written.
 */
public final class R$layout {
		public static final int activity_guide = 0x7f030017;
		public static final int activity_main = 0x7f03001e;
		public static final int activity_illegal_main = 0x7f03001b;
		public static final int activity_illegal_main_list_item = 0x7f03001c;
		public static final int activity_illegal_list_item = 0x7f030019;
		/**
		 * The _new layouts are separate resources from their plain namesakes, for example
		 * activity_vehicle_add_vehicle 0x3f and activity_vehicle_add_vehicle_new 0x40. If you
		 * inflate one and call findViewById for a view that exists only in the other, it returns
		 * null.
		 */
		public static final int activity_account_register_new = 0x7f030003;
		public static final int activity_account_login_new = 0x7f030002;
		public static final int activity_account_reset_password_new = 0x7f030004;
		public static final int activity_account_userinfo_new = 0x7f030005;
		public static final int activity_account_change_password_new = 0x7f030001;
		public static final int activity_weibo_webview = 0x7f030047;
		public static final int activity_tips = 0x7f030032;
		public static final int activity_illegal_detail = 0x7f030018;
		public static final int activity_illegal_list_new = 0x7f03001a;
		public static final int activity_vehicle_add_vehicle_new = 0x7f030040;
		public static final int activity_illegal_other_vehicles_new = 0x7f03001d;
		public static final int activity_consignee_details = 0x7f030007;
		
		public static final int activity_consignee_manage = 0x7f030008;
		public static final int consignee_manage_item = 0x7f03004d;
		/**
		 * title and app_title_layout are two unrelated layout IDs, 0x5b and 0x49.
		 */
		public static final int title = 0x7f03005b;
		public static final int popupwindow_layout_picture = 0x7f030059;
		public static final int activity_abc_pay = 0x7f030000;
		public static final int popupwindow_layout_share = 0x7f03005a;
		public static final int activity_settings = 0x7f030021;
		public static final int activity_settings_payment_detail = 0x7f030028;
		public static final int activity_settings_payment_record = 0x7f030029;
		public static final int activity_settings_order_management = 0x7f030027;
		public static final int activity_settings_order_detail = 0x7f030026;
		public static final int activity_settings_integral_record = 0x7f030025;
		public static final int activity_settings_common_problems = 0x7f030024;
		public static final int activity_settings_about_service_terms = 0x7f030022;
		public static final int activity_settings_about_us = 0x7f030023;
		public static final int user_credit_info_item = 0x7f030066;
		public static final int order_detail_item = 0x7f030055;
		public static final int order_info_item = 0x7f030056;
		public static final int common_listview_loadmore = 0x7f03004c;
		
		
		public static final int activity_settings_services_detail = 0x7f03002a;
		public static final int activity_settings_services_detail_item = 0x7f03002b;
		public static final int activity_settings_services_message_service = 0x7f03002e;
		
		public static final int activity_utility_menu = 0x7f03003c;
		public static final int activity_utility_books_menu = 0x7f030036;
		public static final int activity_utility_attribution = 0x7f030033;
		public static final int activity_utility_plate_retrieval = 0x7f03003d;
		public static final int activity_utility_books_current_month_list = 0x7f030035;
		public static final int activity_utility_books_common_list_item = 0x7f030034;
		public static final int activity_utility_books_record = 0x7f030037;
		/**
		 * repense is part of the resource name, so correcting the spelling here alone breaks the
		 * reference.
		 */
		public static final int activity_utility_books_repense_detail = 0x7f030038;
		public static final int activity_utility_books_year_detail_list = 0x7f03003b;
		public static final int activity_utility_books_year_count_list = 0x7f030039;
		public static final int activity_utility_books_year_count_list_item = 0x7f03003a;
		
		public static final int pay_penalty_detail_item = 0x7f030057;
		public static final int pay_penalty_order_item = 0x7f030058;
		/**
		 * activity_show_ill_pic 0x2f, activity_show_ill_pic_list 0x30 and activity_show_pic 0x31
		 * are three different layouts. Only the _list suffix separates the first two.
		 */
		public static final int activity_show_ill_pic = 0x7f03002f;
		public static final int activity_show_ill_pic_list = 0x7f030030;
		public static final int activity_show_pic = 0x7f030031;
		
		public static final int activity_consumption = 0x7f030009;
		public static final int activity_consumption_item = 0x7f03000d;
		public static final int activity_consumption_credit_direction = 0x7f03000c;
		
		public static final int car_detail = 0x7f03004a;
		
		public static final int activity_settings_services_existing_services = 0x7f03002c;
		public static final int activity_settings_services_existing_services_item = 0x7f03002d;
		/**
		 * driving_licence_info_item uses "licence" while activity_vehicle_driving_license_info
		 * (0x41) uses "license". Each constant compiles only with its own spelling.
		 */
		public static final int driving_licence_info_item = 0x7f03004e;
		public static final int illimage_detail_fragment = 0x7f030054;
		
		public static final int activity_consumption_car_accessories = 0x7f03000b;
		
		public static final int activity_consumption_service_detail = 0x7f03000e;
		
		public static final int activity_consumption_buy_credits = 0x7f03000a;
		
		public static final int activity_consumption_verify_phone = 0x7f03000f;
		
		//add New Favourite consignee information
		public static final int activity_add_consignee_address = 0x7f030006;
		public static final int activity_friends_circle_tabs = 0x7f030011;
		public static final int fragment_friends_homepage_list = 0x7f03004f;
		public static final int fragment_friends_homepage_list_item = 0x7f030050;
		public static final int activity_friends_homepage_detail = 0x7f030012;
		public static final int fragment_friends_oneself = 0x7f030051;
		public static final int fragment_friends_oneself_list_item = 0x7f030052;
		public static final int fragment_friends_publish = 0x7f030053;
		public static final int activity_friends_homepage_original_and_comments = 0x7f030013;
		public static final int activity_friends_homepage_original_and_comments_item = 0x7f030014;
		public static final int activity_friends_homepage_write_or_reply_comment = 0x7f030015;
		public static final int activity_friends_publish_published = 0x7f030016;
		public static final int activity_vehicle_info_new = 0x7f030043;
		public static final int activity_vehicle_steward_new = 0x7f030045;
		public static final int activity_vehicle_steward_vehicles_item = 0x7f030046;
		public static final int activity_vehicle_editor_vehicle_info = 0x7f030042;
		/**
		 * This is declared after the _new form at 0x40, yet numbered 0x3f because its name sorts
		 * first.
		 */
		public static final int activity_vehicle_add_vehicle = 0x7f03003f;
		public static final int activity_vehicle_steward_driving_license_item = 0x7f030044;
		public static final int activity_vehicle_add_driving_license = 0x7f03003e;
		public static final int activity_vehicle_driving_license_info = 0x7f030041;
		public static final int activity_expourse_image_authorization = 0x7f030010;
		public static final int channel_detail_fragment = 0x7f03004b;
		public static final int app_title_layout = 0x7f030049;
		public static final int activity_picture_detail = 0x7f03001f;
		public static final int activity_picture_detail_item = 0x7f030020;
		public static final int activity_welcome = 0x7f030048;
		
		/**
		 * The umeng_fb_ layouts run from 0x5e to 0x65 in name order: atom, conversation,
		 * conversation_item, conversations, conversations_item, list_item, new_reply_alert_dialog,
		 * send_feedback. conversation (0x5f) and conversations (0x61) are different layouts.
		 */
		public static final int umeng_fb_conversation_item = 0x7f030060;
		public static final int umeng_fb_send_feedback = 0x7f030065;
		public static final int umeng_fb_new_reply_alert_dialog = 0x7f030064;
		public static final int umeng_fb_conversations_item = 0x7f030062;
		public static final int umeng_fb_atom = 0x7f03005e;
		public static final int topfloatclosebar = 0x7f03005c;
		public static final int umeng_fb_conversation = 0x7f03005f;
		public static final int umeng_fb_conversations = 0x7f030061;
		public static final int umeng_fb_list_item = 0x7f030063;
		public static final int umeng_common_download_notification = 0x7f03005d;
		
		/**
		 * Footer 0x67 and header 0x68 are the two highest layout IDs.
		 */
		public static final int xlistview_footer = 0x7f030067;
		public static final int xlistview_header = 0x7f030068;
	}
