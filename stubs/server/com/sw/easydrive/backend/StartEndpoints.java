package com.sw.easydrive.backend;

import java.io.InputStream;

/**
 * 启动、首页与设置区的页面：常见问题页与服务条款页；首页壁纸图片（在线参数 wallpaper_url 指向它）
 */
public class StartEndpoints {
	/** 首页壁纸的地址（路径部分） */
	public static final String WALLPAPER_PATH = "/wallpaper/home.png";

	/** 在已启动的后台上发布首页壁纸（数据文件 wallpaper.png），返回它的完整地址 */
	public static String publishWallpaper(Backend backend) {
		return backend.image(WALLPAPER_PATH, read("wallpaper.png"));
	}

	public static void register(final Backend backend) {
		backend.page("/mobile.php/Index/faqs", "<html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>"
				+ "<h3>常见问题</h3>"
				+ "<p><b>怎样查询违章？</b><br>在首页点“违章查询”，添加车辆后即可查询该车的违章记录。</p>"
				+ "<p><b>哪些功能需要登录？</b><br>车管家与车主消费需要先登录；在“更多设置”中点帐号一栏即可注册或登录。</p>"
				+ "<p><b>积分怎样获得？</b><br>积分可在车主消费中充值获得，明细见“积分记录”。</p>"
				+ "</body></html>");
		backend.page("/agreement.html", "<html><head><meta charset=\"utf-8\"><title>服务条款</title></head><body>"
				+ "<h3>服务条款</h3>"
				+ "<p>一、本软件为驾驶人提供违章查询、违章缴费、车辆管理等服务。</p>"
				+ "<p>二、用户应保证所填写的车辆与驾驶证信息真实、准确。</p>"
				+ "<p>三、违章信息以交通管理部门公布的为准，本软件仅作查询参考。</p>"
				+ "<p>四、我们保护用户的个人信息，不向第三方提供，法律另有规定的除外。</p>"
				+ "</body></html>");
	}

	/** 读旁边的数据文件 */
	static byte[] read(String name) {
		InputStream in = StartEndpoints.class.getResourceAsStream(name);
		if (in == null) {
			throw new IllegalStateException("missing data file " + name);
		}
		return Backend.readAll(in);
	}
}
