package com.sw.easydrive;

/**
 * Maps each string resource name to the int id that Android calls such as Context.getString and
 * Resources.getString expect. Every field is a static final int set to a constant, so Java copies
 * the value into each class that reads it at compile time. If a value here changes, every class
 * that uses it must be recompiled, or it keeps the old number. An id is packed as 0xPPTTEEEE:
 * package byte, type byte, then a 16-bit entry index. All ids here start with 0x7f06, so they
 * share package 0x7f and type 0x06. The class is final so it cannot be subclassed.
 */
public final class R$string {
	/**
	 * Fields are listed in ASCII name order, so uppercase names like these come before lowercase
	 * ones such as add_driving_licence_number. Value order does not follow name order: this field
	 * is 0x7f0601b7, yet the next one, UMBreak_Network, is 0x7f0601b2. Do not assume neighbouring
	 * names have neighbouring ids, or that a name's position tells you its id.
	 */
	public static final int UMAppUpdate = 0x7f0601b7;
	public static final int UMBreak_Network = 0x7f0601b2;
	public static final int UMContentTooLong = 0x7f060143;
	public static final int UMDeleteFeedback = 0x7f060158;
	public static final int UMDeleteMsg = 0x7f06015a;
	public static final int UMDeleteThread = 0x7f060156;
	public static final int UMDialog_InstallAPK = 0x7f0601ba;
	public static final int UMEmptyFbNotAllowed = 0x7f060142;
	public static final int UMFbList_ListItem_State_Fail = 0x7f060147;
	public static final int UMFbList_ListItem_State_ReSend = 0x7f060144;
	public static final int UMFbList_ListItem_State_Resending = 0x7f060146;
	public static final int UMFbList_ListItem_State_Sending = 0x7f060145;
	public static final int UMFb_Atom_State_Fail = 0x7f060148;
	public static final int UMFb_Atom_State_Resending = 0x7f06014a;
	public static final int UMFb_Atom_State_Sending = 0x7f060149;
	public static final int UMFeedbackContent = 0x7f06014f;
	public static final int UMFeedbackConversationTitle = 0x7f06014d;
	public static final int UMFeedbackGoBack = 0x7f060151;
	public static final int UMFeedbackGotIt = 0x7f060152;
	public static final int UMFeedbackListTitle = 0x7f06014c;
	public static final int UMFeedbackSeeDetail = 0x7f060153;
	/**
	 * UMFeedbackSummit (0x7f060150) and the lowercase summit (0x7f060160) are separate entries,
	 * even though one name contains the other.
	 */
	public static final int UMFeedbackSummit = 0x7f060150;
	public static final int UMFeedbackTitle = 0x7f06014e;
	public static final int UMFeedbackUmengTitle = 0x7f06014b;
	public static final int UMGprsCondition = 0x7f0601b5;
	public static final int UMNewReplyAlertTitle = 0x7f060155;
	public static final int UMNewReplyFlick = 0x7f060161;
	public static final int UMNewReplyHint = 0x7f060163;
	public static final int UMNewReplyTitle = 0x7f060162;
	public static final int UMNewVersion = 0x7f0601b4;
	public static final int UMNotNow = 0x7f0601b8;
	public static final int UMResendFeedback = 0x7f060159;
	public static final int UMToast_IsUpdating = 0x7f0601b9;
	public static final int UMUpdateNow = 0x7f0601b6;
	public static final int UMUpdateTitle = 0x7f0601b3;
	public static final int UMViewFeedback = 0x7f060157;
	public static final int UMViewThread = 0x7f060154;
	public static final int add_driving_licence_number = 0x7f060038;
	public static final int add_driving_licence_number_tip = 0x7f060039;
	public static final int add_driving_license = 0x7f060037;
	public static final int alert = 0x7f06015f;
	public static final int app_helpful_tips = 0x7f0600c6;
	/**
	 * Worked example: 0x7f060000 splits into package 0x7f, type 0x06 and entry 0x0000. That is the
	 * lowest entry index in this class.
	 */
	public static final int app_name = 0x7f060000;
	public static final int books = 0x7f06004a;
	public static final int books_average = 0x7f06004d;
	public static final int books_current_month = 0x7f06004e;
	public static final int books_detail_date = 0x7f060054;
	public static final int books_detail_delete = 0x7f060057;
	public static final int books_detail_money = 0x7f060052;
	public static final int books_detail_month = 0x7f060050;
	public static final int books_detail_note = 0x7f060055;
	public static final int books_detail_protect = 0x7f060051;
	public static final int books_detail_type = 0x7f060053;
	public static final int books_detail_util = 0x7f060056;
	public static final int books_record__prices = 0x7f06005a;
	public static final int books_record__prices_unit = 0x7f06005b;
	public static final int books_record_mileage = 0x7f060058;
	public static final int books_record_mileage_unit = 0x7f060059;
	public static final int books_record_oil = 0x7f06005c;
	public static final int books_record_oil_unit = 0x7f06005d;
	public static final int books_record_save = 0x7f060061;
	public static final int books_record_tip0 = 0x7f06005e;
	public static final int books_record_tip1 = 0x7f06005f;
	public static final int books_record_tip2 = 0x7f060060;
	public static final int books_spend = 0x7f06004b;
	public static final int books_total = 0x7f06004c;
	public static final int books_year_count = 0x7f06004f;
	public static final int change_password_confirm_password = 0x7f0600a7;
	public static final int change_password_hint = 0x7f0600a8;
	public static final int change_password_new_password = 0x7f0600a6;
	public static final int change_password_old_password = 0x7f0600a5;
	public static final int change_password_submit = 0x7f0600a9;
	public static final int change_password_title = 0x7f0600a4;
	public static final int consumption_buy_credits = 0x7f060041;
	public static final int consumption_buy_lottery = 0x7f06003d;
	public static final int consumption_car_supplies = 0x7f06003f;
	public static final int consumption_integral = 0x7f060040;
	public static final int consumption_lottery = 0x7f06003c;
	public static final int consumption_selling_goods = 0x7f06003e;
	public static final int consumption_service = 0x7f06003b;
	/**
	 * default_value (entry 0x0005) and default_value_zero (entry 0x0004) are separate entries.
	 * Changing the text behind one does not change the other.
	 */
	public static final int default_value = 0x7f060005;
	public static final int default_value_zero = 0x7f060004;
	public static final int ed001_defaulTcity = 0x7f0600c8;
	public static final int ed001_exit = 0x7f0600c7;
	public static final int ed001_tip = 0x7f0600c9;
	public static final int ed002_drivingLicenceInfo = 0x7f0600ca;
	public static final int ed002_scoring = 0x7f0600cb;
	public static final int ed004_illDetail = 0x7f0600cc;
	public static final int ed004_payOnline = 0x7f0600cd;
	public static final int ed008_carInfo = 0x7f0600ce;
	public static final int ed008_edit = 0x7f0600cf;
	public static final int ed008_tishi = 0x7f0600d1;
	public static final int ed008_xinx = 0x7f0600d0;
	public static final int ed009_addCar = 0x7f0600d2;
	public static final int ed009_canFill = 0x7f0600e0;
	public static final int ed009_carArea = 0x7f0600d9;
	public static final int ed009_carBrand = 0x7f0600de;
	public static final int ed009_carNumberType = 0x7f0600e2;
	public static final int ed009_carNumberType1 = 0x7f0600d6;
	public static final int ed009_carType = 0x7f0600dd;
	/**
	 * This id, 0x7f0600d4, and ed043_cardNum at 0x7f060167 share a suffix but are different
	 * entries. The ed009_ and ed043_ groups repeat several suffixes (cardType, engineNum, carArea,
	 * saveCar, mustFill, canFill), and each pair is its own entry. A screen using one prefix does
	 * not pick up text edits made under the other.
	 */
	public static final int ed009_cardNum = 0x7f0600d4;
	public static final int ed009_cardType = 0x7f0600d5;
	public static final int ed009_engineNum = 0x7f0600d7;
	public static final int ed009_idNum = 0x7f0600dc;
	public static final int ed009_idType = 0x7f0600db;
	public static final int ed009_memberNum = 0x7f0600df;
	public static final int ed009_mustFill = 0x7f0600e1;
	public static final int ed009_name = 0x7f0600d3;
	public static final int ed009_saveCar = 0x7f0600d8;
	public static final int ed009_sex = 0x7f0600da;
	public static final int ed011_carBrandNO = 0x7f0600e7;
	public static final int ed011_carBrandType = 0x7f0600e6;
	public static final int ed011_decideNO = 0x7f0600e5;
	public static final int ed011_deductPoints = 0x7f0600ec;
	public static final int ed011_exposurePhotograph = 0x7f0600ed;
	public static final int ed011_illegalAddress = 0x7f0600e9;
	public static final int ed011_illegalAmount = 0x7f0600ea;
	public static final int ed011_illegalContent = 0x7f0600e8;
	public static final int ed011_illegalTime = 0x7f0600eb;
	public static final int ed011_monitorNO = 0x7f0600e4;
	public static final int ed011_title = 0x7f0600e3;
	public static final int ed011_viewPhoto = 0x7f0600ee;
	public static final int ed012_carNumberType = 0x7f0600f0;
	public static final int ed012_title = 0x7f0600ef;
	public static final int ed015_aboutus = 0x7f0600f1;
	public static final int ed015_allrightsreserved = 0x7f060103;
	public static final int ed015_android = 0x7f0600f2;
	public static final int ed015_copyright = 0x7f060101;
	public static final int ed015_email = 0x7f0600f8;
	public static final int ed015_gongnengjies = 0x7f0600ff;
	public static final int ed015_officialWeb = 0x7f0600f6;
	public static final int ed015_serviceEmail = 0x7f0600f9;
	public static final int ed015_ssit = 0x7f060102;
	public static final int ed015_tiaokuan = 0x7f060100;
	public static final int ed015_version = 0x7f0600f4;
	public static final int ed015_versionNO = 0x7f0600f5;
	public static final int ed015_versionTel = 0x7f0600f3;
	public static final int ed015_website = 0x7f0600f7;
	public static final int ed015_webst = 0x7f0600fa;
	public static final int ed015_weibo = 0x7f0600fb;
	public static final int ed015_weibo_txt = 0x7f0600fc;
	public static final int ed015_weixin = 0x7f0600fd;
	public static final int ed015_weixin_txt = 0x7f0600fe;
	public static final int ed025_distance_describe = 0x7f060104;
	public static final int ed025_look_img = 0x7f060105;
	public static final int ed026_title = 0x7f060106;
	public static final int ed027_abcpay = 0x7f060109;
	public static final int ed027_selectPayType = 0x7f060107;
	public static final int ed027_uppay = 0x7f060108;
	public static final int ed037_ShareWeiboTitle = 0x7f06010a;
	public static final int ed038_title = 0x7f06010b;
	public static final int ed039_equal = 0x7f060112;
	public static final int ed039_integrationHelp = 0x7f060118;
	public static final int ed039_money = 0x7f060117;
	public static final int ed039_multiply = 0x7f06010f;
	public static final int ed039_number = 0x7f060114;
	public static final int ed039_onlineContributions = 0x7f060116;
	public static final int ed039_price = 0x7f060110;
	public static final int ed039_pricet = 0x7f060111;
	public static final int ed039_quantity = 0x7f06010d;
	public static final int ed039_sum = 0x7f060113;
	public static final int ed039_title = 0x7f06010c;
	public static final int ed039_zero = 0x7f06010e;
	public static final int ed041_cont = 0x7f06011b;
	public static final int ed041_integrationHelp = 0x7f06011a;
	public static final int ed041_title = 0x7f060119;
	/**
	 * The ed043_ ids run from 0x7f060164 to 0x7f060173, while the ed009_ ids with the same
	 * suffixes run from 0x7f0600d4 to 0x7f0600e2. The two groups sit in separate blocks of
	 * entries.
	 */
	public static final int ed043_canFill = 0x7f06016f;
	public static final int ed043_carArea = 0x7f06016c;
	public static final int ed043_carNumberType = 0x7f060172;
	public static final int ed043_carNumberType1 = 0x7f060169;
	public static final int ed043_cardNum = 0x7f060167;
	public static final int ed043_cardType = 0x7f060168;
	public static final int ed043_chooseOneFill = 0x7f060171;
	public static final int ed043_companyOrgStructureCode = 0x7f06016e;
	public static final int ed043_driverId = 0x7f06016d;
	public static final int ed043_engineNum = 0x7f06016a;
	public static final int ed043_expourse_img_auth = 0x7f060164;
	public static final int ed043_mustFill = 0x7f060170;
	public static final int ed043_name = 0x7f060165;
	public static final int ed043_phone = 0x7f060166;
	public static final int ed043_saveCar = 0x7f06016b;
	public static final int ed043_see_expourse_image = 0x7f060173;
	public static final int ed044_add_shipping_address = 0x7f060122;
	public static final int ed044_onlineContributions = 0x7f060121;
	public static final int ed044_other = 0x7f06011f;
	public static final int ed044_serviceContent = 0x7f06011e;
	public static final int ed044_serviceName = 0x7f06011d;
	public static final int ed044_title = 0x7f06011c;
	public static final int ed044_valid = 0x7f060120;
	public static final int ed045_can_use_credit = 0x7f060175;
	public static final int ed045_user_credit = 0x7f060174;
	public static final int ed046_add_shipping_address = 0x7f060123;
	public static final int ed046_address = 0x7f060126;
	public static final int ed046_consignee = 0x7f060124;
	public static final int ed046_delivery = 0x7f06017a;
	public static final int ed046_determine = 0x7f060127;
	public static final int ed046_goMall = 0x7f06017b;
	public static final int ed046_order_manage = 0x7f060176;
	public static final int ed046_order_record = 0x7f060177;
	public static final int ed046_paymentNo = 0x7f060179;
	public static final int ed046_paymentYes = 0x7f060178;
	public static final int ed046_phone = 0x7f060125;
	public static final int ed046_tixing = 0x7f06017c;
	public static final int ed046_tixingFuwu = 0x7f06017d;
	public static final int ed047_addShipping = 0x7f060129;
	public static final int ed047_save = 0x7f06012a;
	public static final int ed047_shippingManage = 0x7f060128;
	public static final int ed049_address = 0x7f06012e;
	public static final int ed049_consignee = 0x7f06012c;
	public static final int ed049_consignee_manage = 0x7f06012b;
	public static final int ed049_deleteAddress = 0x7f06012f;
	public static final int ed049_order_address = 0x7f060185;
	public static final int ed049_order_create_time = 0x7f060184;
	public static final int ed049_order_detail = 0x7f06017f;
	public static final int ed049_order_express_number = 0x7f060187;
	public static final int ed049_order_express_type = 0x7f060186;
	public static final int ed049_order_number = 0x7f060180;
	public static final int ed049_order_pay = 0x7f06017e;
	public static final int ed049_order_price = 0x7f060182;
	public static final int ed049_order_statu = 0x7f060183;
	public static final int ed049_order_target = 0x7f060181;
	public static final int ed049_phone = 0x7f06012d;
	public static final int ed052_modifyIllegal = 0x7f060191;
	public static final int ed052_pay_penalty_order = 0x7f060188;
	public static final int ed052_pay_penalty_order_money = 0x7f06018a;
	public static final int ed052_pay_penalty_order_no = 0x7f060189;
	public static final int ed052_pay_penalty_order_status = 0x7f06018b;
	public static final int ed052_pay_penalty_order_time = 0x7f06018c;
	public static final int ed052_paymentNo = 0x7f06018e;
	public static final int ed052_paymentYes = 0x7f06018d;
	public static final int ed052_refundYes = 0x7f06018f;
	public static final int ed052_theRefund = 0x7f060190;
	public static final int ed053_carBrandNO = 0x7f060196;
	public static final int ed053_carBrandType = 0x7f060195;
	public static final int ed053_decideNO = 0x7f060194;
	public static final int ed053_factorage = 0x7f06019a;
	public static final int ed053_illegalAmount = 0x7f060198;
	public static final int ed053_illegalContent = 0x7f060197;
	public static final int ed053_monitorNO = 0x7f060193;
	public static final int ed053_overdueFine = 0x7f060199;
	public static final int ed053_pay_penalty_order_detail = 0x7f060192;
	public static final int ed054_car_archives = 0x7f06019b;
	public static final int ed055_car_archives_list = 0x7f06019c;
	public static final int ed056_car_archives_item_detail = 0x7f06019d;
	public static final int ed061_user_agreement = 0x7f06019e;
	public static final int ed062_delete_driving_licence = 0x7f0601a0;
	public static final int ed062_driving_info = 0x7f06019f;
	public static final int ed066_album = 0x7f0601a4;
	public static final int ed066_back = 0x7f0601a2;
	public static final int ed066_resend = 0x7f0601a6;
	public static final int ed066_retake = 0x7f0601a7;
	/**
	 * ed066_send (0x7f0601a8) and ed912_send (0x7f06013f) are distinct entries. The same holds for
	 * the resend, retake and share_message_hint pairs under these two prefixes.
	 */
	public static final int ed066_send = 0x7f0601a8;
	public static final int ed066_sendLater = 0x7f0601a9;
	public static final int ed066_share_message_hint = 0x7f0601a3;
	public static final int ed066_takePhoto = 0x7f0601a5;
	public static final int ed066_title = 0x7f0601a1;
	public static final int ed070_update = 0x7f060091;
	public static final int ed906_left_title = 0x7f060130;
	public static final int ed906_zero = 0x7f060131;
	public static final int ed907_right_title = 0x7f060132;
	public static final int ed907_zero = 0x7f060133;
	public static final int ed908_backBtn = 0x7f060134;
	public static final int ed908_commentary = 0x7f060136;
	public static final int ed908_shareWeiboTxt = 0x7f060135;
	public static final int ed909_backBtn = 0x7f060137;
	public static final int ed910_accident = 0x7f060139;
	public static final int ed910_camera = 0x7f06013c;
	public static final int ed910_right_title = 0x7f060138;
	public static final int ed910_traffic_jam = 0x7f06013a;
	public static final int ed910_violate_reg = 0x7f06013b;
	public static final int ed910_weather = 0x7f06013d;
	public static final int ed912_resend = 0x7f060140;
	public static final int ed912_retake = 0x7f06013e;
	public static final int ed912_send = 0x7f06013f;
	public static final int ed912_share_message_hint = 0x7f060141;
	public static final int email = 0x7f06015e;
	public static final int friends_circle_tab_home = 0x7f060063;
	public static final int friends_circle_tab_oneself = 0x7f060064;
	public static final int friends_circle_tab_publish = 0x7f060065;
	public static final int friends_circle_tabs_title = 0x7f060062;
	public static final int homepage_reply = 0x7f060067;
	public static final int homepage_share = 0x7f060066;
	public static final int illegal_add_vehicle = 0x7f06001c;
	public static final int illegal_authenticate_no_1 = 0x7f060017;
	public static final int illegal_authenticate_no_2 = 0x7f060018;
	public static final int illegal_authenticate_yes = 0x7f060019;
	public static final int illegal_can_not_online_payment = 0x7f06001b;
	public static final int illegal_can_online_payment = 0x7f06001a;
	public static final int illegal_list_can_not_online_payment = 0x7f060020;
	public static final int illegal_list_can_online_payment = 0x7f06001f;
	public static final int illegal_list_check_the_photo = 0x7f060024;
	public static final int illegal_list_pay_online = 0x7f060023;
	public static final int illegal_list_total = 0x7f060021;
	public static final int illegal_list_traffic_violations = 0x7f06001e;
	public static final int illegal_list_unit = 0x7f060022;
	public static final int illegal_query_other_vehicles = 0x7f06001d;
	public static final int imageDescription = 0x7f060003;
	public static final int link_detail_title = 0x7f06006c;
	/**
	 * login (0x7f06008e), register (0x7f06008f) and settings_login (0x7f06007e) are three
	 * different ids. Swapping one for another still compiles, because all are plain ints, but it
	 * points to a different entry.
	 */
	public static final int login = 0x7f06008e;
	public static final int login_account = 0x7f06008c;
	public static final int login_forgot_password = 0x7f060090;
	public static final int login_password = 0x7f06008d;
	public static final int login_title = 0x7f06008b;
	public static final int main_consumption = 0x7f06000f;
	public static final int main_friends_circle = 0x7f06000e;
	public static final int main_illegal_management = 0x7f06000c;
	public static final int main_oil0 = 0x7f060016;
	public static final int main_oil92 = 0x7f060014;
	public static final int main_oil95 = 0x7f060015;
	public static final int main_oil_prices1 = 0x7f060012;
	public static final int main_oil_prices2 = 0x7f060013;
	public static final int main_remind_helper = 0x7f06000d;
	public static final int main_settings = 0x7f060011;
	public static final int main_utility = 0x7f060010;
	public static final int name = 0x7f06015c;
	public static final int oneself_no_login = 0x7f06006d;
	public static final int original_and_comments_title = 0x7f06006a;
	public static final int original_and_comments_write_comments = 0x7f06006b;
	public static final int other_vehicles_end_time = 0x7f06002f;
	public static final int other_vehicles_engine_number_key = 0x7f06002a;
	public static final int other_vehicles_engine_number_value = 0x7f06002b;
	public static final int other_vehicles_license_number_key = 0x7f060028;
	public static final int other_vehicles_license_number_value = 0x7f060029;
	public static final int other_vehicles_plate_type_key = 0x7f060026;
	public static final int other_vehicles_plate_type_value = 0x7f060027;
	public static final int other_vehicles_query = 0x7f06002d;
	public static final int other_vehicles_start_time = 0x7f06002e;
	public static final int other_vehicles_title = 0x7f060025;
	public static final int other_vericles_tips_hint = 0x7f06002c;
	public static final int picture_popwindow_cancel = 0x7f0600c5;
	public static final int picture_popwindow_choose_local_image = 0x7f0600c4;
	public static final int picture_popwindow_photograph = 0x7f0600c3;
	public static final int publish_cancle = 0x7f060072;
	public static final int publish_input_hint = 0x7f060074;
	public static final int publish_picture = 0x7f06006f;
	public static final int publish_send = 0x7f060073;
	public static final int publish_text = 0x7f06006e;
	public static final int publish_text_picture = 0x7f060071;
	public static final int publish_text_title = 0x7f060070;
	public static final int register = 0x7f06008f;
	/**
	 * register_auth_code (0x7f060097) and reset_password_auth_code (0x7f0600a0) are separate
	 * entries. The same is true of the other register_ and reset_password_ fields with matching
	 * suffixes.
	 */
	public static final int register_auth_code = 0x7f060097;
	public static final int register_auth_code_hint = 0x7f060098;
	public static final int register_confirm_password = 0x7f060095;
	public static final int register_get_auth_code = 0x7f060099;
	public static final int register_password = 0x7f060094;
	public static final int register_password_hint = 0x7f060096;
	public static final int register_phone_number = 0x7f060093;
	public static final int register_submit = 0x7f06009a;
	public static final int register_title = 0x7f060092;
	public static final int reset_password_auth_code = 0x7f0600a0;
	public static final int reset_password_auth_code_hint = 0x7f0600a1;
	public static final int reset_password_confirm_password = 0x7f06009e;
	public static final int reset_password_get_auth_code = 0x7f0600a2;
	public static final int reset_password_new_password = 0x7f06009d;
	public static final int reset_password_password_hint = 0x7f06009f;
	public static final int reset_password_phone_number = 0x7f06009c;
	public static final int reset_password_submit = 0x7f0600a3;
	public static final int reset_password_title = 0x7f06009b;
	public static final int rlply = 0x7f06015d;
	public static final int services_charge_service = 0x7f0600b6;
	public static final int services_charge_service_card_end_time = 0x7f0600ba;
	public static final int services_charge_service_card_name = 0x7f0600b8;
	public static final int services_charge_service_card_no = 0x7f0600b7;
	public static final int services_charge_service_card_start_time = 0x7f0600b9;
	public static final int services_detail_select_car = 0x7f0600bd;
	public static final int services_detail_service_content = 0x7f0600bc;
	public static final int services_free_service = 0x7f0600b0;
	public static final int services_free_service_clbx = 0x7f0600b2;
	public static final int services_free_service_clnj = 0x7f0600b1;
	public static final int services_free_service_jzjf = 0x7f0600b5;
	public static final int services_free_service_jznj = 0x7f0600b4;
	public static final int services_free_service_xctj = 0x7f0600b3;
	public static final int services_go_to_mall = 0x7f0600bb;
	public static final int services_message_sevice_car = 0x7f0600c0;
	public static final int services_message_sevice_phone_number = 0x7f0600be;
	public static final int services_message_sevice_submit = 0x7f0600c2;
	public static final int services_message_sevice_tip1 = 0x7f0600bf;
	public static final int services_message_sevice_tip2 = 0x7f0600c1;
	public static final int settings_about = 0x7f060089;
	public static final int settings_common = 0x7f060085;
	public static final int settings_common_problems = 0x7f060080;
	public static final int settings_fa_jiao = 0x7f060084;
	public static final int settings_feedback = 0x7f060088;
	public static final int settings_integral = 0x7f060083;
	public static final int settings_login = 0x7f06007e;
	public static final int settings_logout = 0x7f06008a;
	public static final int settings_note = 0x7f060086;
	public static final int settings_order = 0x7f060082;
	public static final int settings_service = 0x7f060081;
	public static final int settings_user = 0x7f06007d;
	public static final int settings_userinfo = 0x7f06007f;
	public static final int settings_weibo = 0x7f060087;
	public static final int share_popwindow_cancel = 0x7f060078;
	public static final int share_popwindow_sina_weibo = 0x7f060075;
	public static final int share_popwindow_weixin_friend = 0x7f060076;
	public static final int share_popwindow_weixin_friends_circle = 0x7f060077;
	public static final int share_weixin_return_code_cancel = 0x7f06007a;
	public static final int share_weixin_return_code_deny = 0x7f06007b;
	public static final int share_weixin_return_code_success = 0x7f060079;
	public static final int share_weixin_return_code_unknown = 0x7f06007c;
	public static final int startExperience = 0x7f060001;
	public static final int summit = 0x7f060160;
	public static final int tell = 0x7f06015b;
	public static final int top_back = 0x7f060002;
	public static final int umeng_common_action_cancel = 0x7f0601ae;
	public static final int umeng_common_action_continue = 0x7f0601ad;
	public static final int umeng_common_action_info_exist = 0x7f0601aa;
	public static final int umeng_common_action_pause = 0x7f0601ac;
	public static final int umeng_common_download_failed = 0x7f0601b1;
	public static final int umeng_common_download_notification_prefix = 0x7f0601af;
	public static final int umeng_common_info_interrupt = 0x7f0601ab;
	public static final int umeng_common_network_break_alert = 0x7f0601b0;
	/**
	 * This id, 0x7f060115, falls inside the range used by the ed039_ names (0x7f06010c to
	 * 0x7f060118). It sorts far from them by name, which is another case where name order and
	 * value order differ.
	 */
	public static final int upomp_bypay_pay_main_checkinfocarefully = 0x7f060115;
	public static final int userinfo_area = 0x7f0600ae;
	public static final int userinfo_confirm = 0x7f0600af;
	public static final int userinfo_nickname = 0x7f0600ac;
	public static final int userinfo_replace_picture = 0x7f0600ab;
	public static final int userinfo_sex = 0x7f0600ad;
	public static final int userinfo_title = 0x7f0600aa;
	public static final int utility_attribution = 0x7f060047;
	public static final int utility_menu_choose = 0x7f060042;
	public static final int utility_menu_plate_number = 0x7f060043;
	public static final int utility_plate_retrieval_note = 0x7f060046;
	public static final int utility_plate_retrieval_query = 0x7f060045;
	public static final int utility_plate_retrieval_su = 0x7f060044;
	public static final int utility_select = 0x7f060048;
	public static final int utility_tip = 0x7f060049;
	public static final int vehicle_info_remove_the_vehicle = 0x7f06003a;
	public static final int vehicle_steward = 0x7f060030;
	public static final int vehicle_steward_coverage_end_date = 0x7f060034;
	public static final int vehicle_steward_driving_licenses = 0x7f060032;
	public static final int vehicle_steward_driving_licenses_item_jzyxqz = 0x7f060035;
	public static final int vehicle_steward_driving_licenses_item_xytjrq = 0x7f060036;
	public static final int vehicle_steward_vehicles = 0x7f060031;
	public static final int vehicle_steward_yearly_check_due = 0x7f060033;
	public static final int write_or_reply_comment_input_hint = 0x7f060069;
	public static final int write_or_reply_comment_title = 0x7f060068;
	/**
	 * The xlistview_ ids take entries 0x0006 through 0x000b, a contiguous run. Their name order
	 * (footer before header) does not match their value order (header entries are lower).
	 */
	public static final int xlistview_footer_hint_normal = 0x7f06000a;
	public static final int xlistview_footer_hint_ready = 0x7f06000b;
	public static final int xlistview_header_hint_loading = 0x7f060008;
	public static final int xlistview_header_hint_normal = 0x7f060006;
	public static final int xlistview_header_hint_ready = 0x7f060007;
	/**
	 * This class has 443 constants, and their entries run from 0x0000 to 0x01ba, which is 443
	 * slots (0x01ba is 442). So if no value repeats, every entry index in that range is used
	 * exactly once. Any new field must take an index outside this range, or it will share a value
	 * with an existing name. Lookups tell strings apart only by value, so two names with one value
	 * would return the same text. Because every field is a plain int, the compiler accepts this id
	 * wherever any int resource id is expected. Passing it to an API that wants a different
	 * resource type compiles, but fails or misbehaves at run time. An id with no entry in the
	 * loaded resource table makes Resources.getString throw Resources.NotFoundException.
	 */
	public static final int xlistview_header_last_time = 0x7f060009;
}
