/*
 * Process-wide start-up: the static appInfo is taken from AppConfig when the class loads, and
 * onCreate gives the shared ImageLoader its default configuration before any screen displays an
 * image.
 */
package com.sw.easydrive;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.AppConfig;

/**
 * 应用程序：全局信息与图片加载器
 */
public class EasyDriveApplication extends Application {
	public static AppConfig appInfo = AppConfig.getInstance();

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
