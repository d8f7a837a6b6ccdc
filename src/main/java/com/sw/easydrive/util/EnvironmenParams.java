/*
 * Mutable static flags and the current city, shared by every screen in the process. Nothing here
 * synchronizes or resets them, so a value set on one screen stays until some other code changes
 * it.
 */
package com.sw.easydrive.util;

/**
 * 全局状态标志
 */
public class EnvironmenParams {
	public static String currentCity = "";
	public static boolean cityLocated = false;
	public static boolean cityManuallySelected = false;
	public static boolean cityChangeReminded = false;
	public static boolean cityChangeIgnored = false;
	/** 首页背景图已加载 */
	public static boolean mainImageLoaded = false;
	/** 下载的背景图已显示 */
	public static boolean backgroundLoaded = false;
	/** 车辆或驾驶证有变动 */
	public static boolean vehicleOrLicenseChanged = false;
	/** 支付成功 */
	public static boolean paymentSucceeded = false;
	/** 违章图片授权已提交 */
	public static boolean photoAuthorizationSubmitted = false;
	public static boolean payViolationSuccess = false;
	public static boolean paySucceeded = false;
	/** 已退出登录 */
	public static boolean loginChanged = false;
	/** 收货地址有变动 */
	public static boolean addressListChanged = false;
}
