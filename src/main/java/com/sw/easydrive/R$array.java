package com.sw.easydrive;

/**
 * Array IDs use type byte 0x05 and run from 0x7f050000 to 0x7f050045, 70 entries. Their numbers do
 * not follow name order: numberplates_type_item_array is 0x00, sex_array 0x01, pay_type_array 0x02
 * and area_array 0x03.
 */
public final class R$array {
		public static final int area_array = 0x7f050003;
		public static final int attribution_array = 0x7f050005;
		//北京(京)区域数据
		public static final int beijing_jing_nr = 0x7f050025;
		//上海(沪)区域数据
		public static final int shanghai_lu_nr = 0x7f050026;
		//天津(津)区域数据
		public static final int tianjin_jin_nr = 0x7f050027;
		//重庆(渝)区域数据
		public static final int congqing_yu_nr = 0x7f050028;
		//编号类型序列窗口数据
		public static final int numberplates_type_item_array = 0x7f050000;
		//支付方式窗口数据
		public static final int pay_type_array = 0x7f050002;
		//性别选择窗口数据
		public static final int sex_array = 0x7f050001;
		//日常费用类型数据
		public static final int utility_books_spending_types = 0x7f050004;
		//车牌名称(北京、上海、重庆、天津)
		public static final int beijing_jing_zm = 0x7f050006;
		/**
		 * The _zm entries run from 0x06 to 0x24 and the _nr entries from 0x25 to 0x43, 31 each.
		 * Every _nr ID equals its _zm partner plus 0x1f, for example tianjin_jin 0x7f050008 + 0x1f
		 * = 0x7f050027. That holds only while both groups list the same regions in the same order,
		 * so pick a pair by name rather than by adding 0x1f.
		 */
		public static final int tianjin_jin_zm = 0x7f050008;
		public static final int congqing_yu_zm = 0x7f050009;
		public static final int shanghai_lu_zm = 0x7f050007;
		public static final int henan_yu_nr = 0x7f05002a;
		public static final int hebei_ji_nr = 0x7f05002b;
		/**
		 * This is declared before sandong_lu_zm but numbered 0x29, right after the four _nr
		 * entries 0x25 to 0x28.
		 */
		public static final int sandong_lu_nr = 0x7f050029;
		public static final int sandong_lu_zm = 0x7f05000a;
		public static final int henan_yu_zm = 0x7f05000b;
		public static final int hebei_ji_zm = 0x7f05000c;
		/**
		 * shanxi_jin_nr 0x2c and sanxi_san_nr 0x3f are different entries; their _zm partners are
		 * 0x0d and 0x20.
		 */
		public static final int shanxi_jin_nr = 0x7f05002c;
		public static final int neimenggu_meng_nr = 0x7f05002d;
		public static final int liaoning_liao_nr = 0x7f05002e;
		public static final int jilin_ji_nr = 0x7f05002f;
		public static final int heilongjiang_hei_nr = 0x7f050030;
		public static final int jiangsu_su_nr = 0x7f050031;
		public static final int zhejiang_zhe_nr = 0x7f050032;
		public static final int anhui_wan_nr = 0x7f050033;
		public static final int fujian_min_nr = 0x7f050034;
		public static final int jiangxi_gan_nr = 0x7f050035;
		public static final int hubei_e_nr = 0x7f050036;
		public static final int hunna_xiang_nr = 0x7f050037;
		public static final int guangdong_yue_nr = 0x7f050038;
		public static final int guangxi_gui_nr = 0x7f050039;
		public static final int hainan_qiong_nr = 0x7f05003a;
		public static final int sichuan_chuan_nr = 0x7f05003b;
		public static final int yunnna_yun_nr = 0x7f05003c;
		public static final int shanxi_jin_zm = 0x7f05000d;
		public static final int neimenggu_meng_zm = 0x7f05000e;
		public static final int liaoning_liao_zm = 0x7f05000f;
		public static final int jilin_ji_zm = 0x7f050010;
		public static final int heilongjiang_hei_zm = 0x7f050011;
		public static final int jiangsu_su_zm = 0x7f050012;
		public static final int zhejiang_zhe_zm = 0x7f050013;
		public static final int anhui_wan_zm = 0x7f050014;
		public static final int fujian_min_zm = 0x7f050015;
		public static final int jiangxi_gan_zm = 0x7f050016;
		public static final int hubei_e_zm = 0x7f050017;
		public static final int hunna_xiang_zm = 0x7f050018;
		public static final int guangdong_yue_zm = 0x7f050019;
		public static final int guangxi_gui_zm = 0x7f05001a;
		public static final int hainan_qiong_zm = 0x7f05001b;
		public static final int sichuan_chuan_zm = 0x7f05001c;
		public static final int yunnna_yun_zm = 0x7f05001d;
		public static final int guizhou_gui_nr = 0x7f05003d;
		public static final int xizhang_zhang_nr = 0x7f05003e;
		public static final int sanxi_san_nr = 0x7f05003f;
		public static final int gansu_gan_nr = 0x7f050040;
		public static final int ningxi_ning_nr = 0x7f050041;
		public static final int qinghai_qing_nr = 0x7f050042;
		public static final int xinjiang_xin_nr = 0x7f050043;
		public static final int guizhou_gui_zm = 0x7f05001e;
		public static final int xizhang_zhang_zm = 0x7f05001f;
		public static final int sanxi_san_zm = 0x7f050020;
		public static final int gansu_gan_zm = 0x7f050021;
		public static final int ningxi_ning_zm = 0x7f050022;
		public static final int qinghai_qing_zm = 0x7f050023;
		public static final int xinjiang_xin_zm = 0x7f050024;
		public static final int UMageList = 0x7f050044;
		public static final int UMgenderList = 0x7f050045;
	}
