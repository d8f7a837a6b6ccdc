/*
 * Splash screen that resets the global city flags and sets the current city from the last saved
 * choice, or from a fixed default when none is saved. After the delay it runs a finishing runnable
 * that receives this activity. Resume and pause are also reported to the analytics agent.
 */
package com.sw.easydrive.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.sw.easydrive.R;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import unnamed.PrefsUtil;
import unnamed.StringUtil;
import unnamed.WelcomeFinishRunnable;

public class WelcomeActivity extends Activity 
{
    //定义欢迎界面停留的时间
    private final int splashDelay = 1000; 
    /**
     * Starts empty, and this class reads or writes it only through the static accessors below.
     */
    private String selectedCity = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		// 初始化环境
		initEnvironment();
		
		Handler handler = new Handler();
		// The Handler is created on the main thread, so the runnable runs there after 1000
		// milliseconds.
		handler.postDelayed(new WelcomeFinishRunnable(this), splashDelay);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	/**
	 * 初始化环境
	 */
	private void initEnvironment() {
		// These are static fields that keep their values while the process lives, so every splash
		// launch resets them and no flag from an earlier session carries over.
		EnvironmenParams.cityLocated = false;
		EnvironmenParams.cityManuallySelected = false;
		EnvironmenParams.cityChangeReminded = false;
		EnvironmenParams.cityChangeIgnored = false;
		
		// 从首选项中读取 上次选择的城市，并作为当前的环境变量
		String lastCity = PrefsUtil.getPreference(getApplicationContext(), "LAST_SEL_CITY");
		// A missing or empty saved city falls back to the default.
		if(StringUtil.isEmpty(lastCity)) {
			EnvironmenParams.currentCity = "南京市";
		} else {
			EnvironmenParams.currentCity = lastCity;
		}
	}
	
	public static String getSelectedCity(WelcomeActivity welcomeActivity) {
		return welcomeActivity.selectedCity;
	}

	public static void setSelectedCity(WelcomeActivity welcomeActivity,
			String selectedCity) {
		welcomeActivity.selectedCity = selectedCity;
	}
}
