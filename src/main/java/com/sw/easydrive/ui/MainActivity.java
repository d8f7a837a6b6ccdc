/*
 * Home screen that builds the feature menu, records the device id and screen size in the
 * application-wide info, shows the home background, and routes each button tap to a feature
 * screen. Some routes are gated on login, on network, or on both. A background runnable starts
 * from onCreate when the network is up, and again on every onResume. A UI handler and a background
 * handler are created with this activity. The static accessors at the end expose the text views,
 * city, user fields, handler and background reload to code outside the class.
 */
package com.sw.easydrive.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.easydrive.EasyDriveApplication;
import com.sw.easydrive.R;
import com.sw.easydrive.ui.consumption.ConsumptionActivity;
import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;
import com.sw.easydrive.ui.illegal.IllegalMainActivity;
import com.sw.easydrive.ui.settings.SettingsActivity;
import com.sw.easydrive.ui.settings.about.AboutUsActivity;
import com.sw.easydrive.ui.utility.UtilityMenuActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;
import com.sw.easydrive.util.CommonUtil;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

import unnamed.BitmapSampler;
import unnamed.Constants;
import unnamed.DialogHelper;
import unnamed.MainActivityHandler;
import unnamed.MainBackgroundHandler;
import unnamed.NetworkUtil;
import unnamed.OilPriceRunnable;
import unnamed.PrefsUtil;
import unnamed.ResultInfo;
import unnamed.ScreenSize;
import unnamed.StringUtil;
import unnamed.WallpaperManager;

public class MainActivity extends Activity implements View.OnClickListener {
	private RelativeLayout mainLayout = null;
	private TextView topText = null;
	private TextView secondText = null;
	private TextView thirdText = null;
	private TextView loginText = null;
	/**
	 * Alias of this, used as the Context for intents, helpers and network checks.
	 */
	private Activity activity = this;
	private DialogHelper dialogHelper = null;
	/**
	 * cityName, userName and userToken start empty, and this class writes them only through the
	 * static setters below.
	 */
	private String cityName= "";
	private String userName = "";
	private String userToken = "";
	private Handler uiHandler = new MainActivityHandler(this);
	private StringUtil userHelper = null;

	/**
	 * The same Runnable instance goes to every new Thread, so a run started in onCreate and one
	 * started in onResume can execute at the same time and share whatever state it holds.
	 */
	Runnable startupRunnable = new OilPriceRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Both helpers must exist before initViews, because initViews calls refreshLoginText,
		// which uses userHelper. initViews must in turn run before initUmengAndStats, which passes
		// mainLayout to the wallpaper manager and would otherwise pass null.
		dialogHelper = new DialogHelper(this);
		userHelper = new StringUtil(activity);

		// 获取用户分辨率
		initDisplayMetrics();

		// 初始化控件
		initViews();

		// 配置友盟在线参数
		initUmengAndStats();

		// When offline, neither the update check nor the runnable runs here. onResume, which
		// always follows onCreate, still starts the runnable.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			// Only a launch whose intent carries source "welcomeActivity" checks for an update. A
			// launch without the extra gets null, and the constant-first equals then returns
			// false.
			final String intentSource = getIntent().getStringExtra("source");
			// 如果从欢迎界面来，则检查程序更新
			if ("welcomeActivity".equals(intentSource)) {
				UmengUpdateAgent.update(this); // 检查更新
			}

			new Thread(startupRunnable).start();
		}
	}

	/**
	 * 初始化显示度量参数
	 */
	private void initDisplayMetrics() {
		String UUID = CommonUtil.getDeviceId(getApplicationContext());
		EasyDriveApplication.appInfo.setDeviceId(UUID);

		// Records the pixel size in the current orientation. For example, a 1080x1920 phone held
		// upright gives width 1080 and height 1920, and rotating it swaps them.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ScreenSize screenSize = new ScreenSize();
		screenSize.setHeight(dm.heightPixels);
		screenSize.setWidth(dm.widthPixels);
		EasyDriveApplication.appInfo.setScreenInfo(screenSize);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		mainLayout = (RelativeLayout) findViewById(R.id.bg_layout);

		ImageButton aboutButton = (ImageButton) findViewById(R.id.about_help_button);
		aboutButton.setOnClickListener(this);
		RelativeLayout illegalButton = (RelativeLayout) findViewById(R.id.illegal_enquiry_button);
		illegalButton.setOnClickListener(this);
		RelativeLayout carSteward = (RelativeLayout) findViewById(R.id.car_steward_button);
		carSteward.setOnClickListener(this);
		RelativeLayout friendsButton = (RelativeLayout) findViewById(R.id.friends_button);
		friendsButton.setOnClickListener(this);
		RelativeLayout utilityButton = (RelativeLayout) findViewById(R.id.utility_button);
		utilityButton.setOnClickListener(this);
		RelativeLayout financeButton = (RelativeLayout) findViewById(R.id.finance_button);
		financeButton.setOnClickListener(this);
		RelativeLayout settingsButton = (RelativeLayout) findViewById(R.id.settings_button);
		settingsButton.setOnClickListener(this);

		loginText = (TextView) findViewById(R.id.login_text);
		refreshLoginText();

		topText = (TextView) findViewById(R.id.top_text);
		secondText = (TextView) findViewById(R.id.bottom_text);
		thirdText = (TextView) findViewById(R.id.drive_window_text);
	}

	/**
	 * 更新登陆TextView
	 */
	private void refreshLoginText() {
		// Not logged in shows a red register/login label built from HTML, and logged in shows the
		// settings label. onRestart calls this again so the label reflects a login or logout done
		// on another screen.
		if (!userHelper.isLoggedIn()) {
			loginText
					.setText(Html.fromHtml("<font color='red'>注册/登录 <font/>"));
		} else {
			loginText.setText("设置");
		}
	}

	/**
	 * 初始化友盟在线参数及主界面背景
	 */
	private void initUmengAndStats() {
		MobclickAgent.updateOnlineConfig(MainActivity.this);
		WallpaperManager wpm = new WallpaperManager();
		// The handler is bound to the looper of the calling thread, which is the main thread
		// inside onCreate, so its messages run where mainLayout may be touched.
		wpm.showBackgroundAndUpdate(activity, mainLayout, new MainBackgroundHandler(this, Looper.myLooper()));
	}

	/**
	 * 加载主界面背景图片
	 */
	private void loadMainImage() {
		// A missing entry or any object that is not a ResultInfo, null included, falls back to the
		// bundled background.
		final Object o = PrefsUtil.getObject(activity, "mainImageInfo");
		if (o instanceof ResultInfo) {
			final ResultInfo ri = (ResultInfo) o;
			showMainImage(ri);
		} else {
			mainLayout.setBackgroundResource(R.drawable.main_bg);
		}
	}

	/**
	 * 将主界面背景指定为已下载的图片
	 * 
	 * @param riMainImage 主页面图片ResultInfo对象
	 */
	public void showMainImage(ResultInfo riMainImage) {
		// If the file does not exist, nothing changes here and no fallback is applied. Only
		// loadMainImage sets the bundled background in that case.
		String imgPath = Constants.DOWNLOAD_DIR + riMainImage.getResultData();
		final File imgFile = new File(imgPath);
		if (imgFile.exists()) {
			try {
				final BitmapFactory.Options opt = new BitmapFactory.Options();
				// This is a two-pass decode. The first pass only reads the dimensions into opt
				// without allocating pixels. The sample size computed from them shrinks the second
				// pass; for example, a 4000x3000 image with sample size 4 decodes to 1000x750, one
				// sixteenth of the memory.
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imgPath, opt);
				opt.inSampleSize = BitmapSampler.calculateSampleSize(opt, -1, Constants.MAX_IMAGE_PIXELS);
				opt.inJustDecodeBounds = false;

				final Bitmap mainImageBitmap = BitmapFactory.decodeFile(imgPath, opt);
				// decodeFile returns null for a file it cannot decode, and then the background and
				// the loaded flag are left unchanged.
				if (null != mainImageBitmap) {
					BitmapDrawable mainImageDrawable = new BitmapDrawable(mainImageBitmap);
					mainLayout.setBackgroundDrawable(mainImageDrawable);
					EnvironmenParams.mainImageLoaded = true;
				}
			} catch (OutOfMemoryError err) {
				mainLayout.setBackgroundResource(R.drawable.main_bg);
			} catch (Exception e) {
				mainLayout.setBackgroundResource(R.drawable.main_bg);
			}
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		refreshLoginText();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is consumed and never finishes the activity directly, so leaving goes only
		// through the exit confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialogHelper.confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		// mainINT stays null when a login check fails, and the null checks below rely on that to
		// skip starting an activity.
		Intent mainINT = null;
		switch (v.getId()) {
		case R.id.settings_button: // 设置界面
			mainINT = new Intent(activity, SettingsActivity.class);
			startActivity(mainINT);
			break;
		case R.id.illegal_enquiry_button: // 违章查询
			mainINT = new Intent();
			mainINT.setClass(activity, IllegalMainActivity.class);
			activity.startActivity(mainINT);
			break;
		case R.id.car_steward_button: // 车管家
			// Car steward needs login but no network check, finance needs both network and login,
			// and friends needs only network.
			if (userHelper.isLoggedIn()) { // 已经登陆
				mainINT = new Intent(activity, VehicleStewardActivity.class);
			} else { // 还没登陆
				dialogHelper.showTip("您还没有登录，请登录后重试！", true);
			}

			if (null != mainINT)
				startActivity(mainINT);
			break;
		case R.id.finance_button:

			if (NetworkUtil.isNetworkAvailable(activity)) {
				if (userHelper.isLoggedIn()) { // 已经登陆
					mainINT = new Intent(activity, ConsumptionActivity.class);
				} else { // 还没登陆
					dialogHelper.showTip("您还没有登录，请登录后重试！", true);
				}

				if (null != mainINT)
					startActivity(mainINT);
			} else {
				// Offline, this opens TipsActivity, which shows its network-unavailable message.
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing TipsActivity in the task and removes
				// activities above it instead of stacking a new one.
				mainINT = new Intent(activity, TipsActivity.class);
				mainINT.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainINT);
			}
			break;
		case R.id.friends_button:
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				mainINT = new Intent(activity, TipsActivity.class);
				mainINT.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainINT);
			} else {
				mainINT = new Intent();
				mainINT.setClass(activity, FriendsCircleTabsActivity.class);
				activity.startActivity(mainINT);
			}
			break;
		case R.id.utility_button:
			mainINT = new Intent();
			mainINT.setClass(activity, UtilityMenuActivity.class);
			startActivity(mainINT);
			break;
		case R.id.about_help_button:
			mainINT = new Intent(activity, AboutUsActivity.class);
			startActivity(mainINT);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh thread starts on every resume, including the first one right after onCreate, and
		// it starts whether or not the network is available.
		new Thread(startupRunnable).start();
		MobclickAgent.onResume(this);
	}

	public static TextView getTopText(MainActivity activity) {
		return activity.topText;
	}

	public static void setCityName(MainActivity activity, String cityName) {
		activity.cityName = cityName;
	}

	public static String getCityName(MainActivity activity) {
		return activity.cityName;
	}

	public static String getUserName(MainActivity activity) {
		return activity.userName;
	}

	public static void setUserName(MainActivity activity, String userName) {
		activity.userName = userName;
	}

	public static TextView getSecondText(MainActivity activity) {
		return activity.secondText;
	}

	public static String getUserToken(MainActivity activity) {
		return activity.userToken;
	}

	public static void setUserToken(MainActivity activity, String userToken) {
		activity.userToken = userToken;
	}

	public static Activity getActivity(MainActivity activity) {
		return activity.activity;
	}

	public static Handler getUiHandler(MainActivity activity) {
		return activity.uiHandler;
	}

	public static TextView getThirdText(MainActivity activity) {
		return activity.thirdText;
	}

	/**
	 * Unlike showMainImage called directly, this path falls back to the bundled background when
	 * nothing usable is stored.
	 */
	public static void reloadMainImage(MainActivity activity) {
		activity.loadMainImage();
	}
}
