/*
 * Robolectric tests covering the startup flow, the guide, the about page, the home screen entries,
 * fuel prices, the wallpaper, exit confirmation and two custom views. Online parameters changed
 * through param are restored after each test so settings do not leak between tests. The helpers
 * next, text and offline read the next started activity, read a TextView's text and cut
 * connectivity through Robolectric shadows.
 */
package com.sw.easydrive.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.StartEndpoints;
import com.sw.easydrive.ui.consumption.ConsumptionActivity;
import com.sw.easydrive.ui.friends.FriendsCircleTabsActivity;
import com.sw.easydrive.ui.illegal.IllegalMainActivity;
import com.sw.easydrive.ui.illegal.ShowIllPicActivity;
import com.sw.easydrive.ui.settings.SettingsActivity;
import com.sw.easydrive.ui.settings.about.AboutUsActivity;
import com.sw.easydrive.ui.settings.about.ServiceTermsActivity;
import com.sw.easydrive.ui.utility.UtilityMenuActivity;
import com.sw.easydrive.ui.vehicle.VehicleStewardActivity;
import com.sw.easydrive.util.EnvironmenParams;
import com.sw.easydrive.view.SWIllFrameLayout;
import com.sw.easydrive.view.SWImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.PrefsUtil;

/** 启动、引导、首页（入口、油价、壁纸、退出）与关于 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Maps each changed key to its value from before the first change in the current test.
	 */
	private final Map<String, String> changed = new HashMap<String, String>();

	/** 改一个在线参数，测试后还原 */
	private void param(String key, String value) {
		// Only the first call for a key records the original, so two changes to one key still
		// restore the value from before both.
		if (!changed.containsKey(key)) {
			changed.put(key, MobclickAgent.getConfigParams(RuntimeEnvironment.getApplication(), key));
		}
		MobclickAgent.setConfigParam(key, value);
	}

	@After
	public void restoreParams() {
		for (Map.Entry<String, String> e : changed.entrySet()) {
			MobclickAgent.setConfigParam(e.getKey(), e.getValue());
		}
	}

	private static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Returns null when nothing was started. Each call consumes one intent, so the next call
		// sees the following one.
		return i == null ? null : i.getComponent().getClassName();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app's connectivity checks report being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void theSplashOpensTheHomeScreenAfterASecondWhichChecksForUpdates() {
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals("南京市", EnvironmenParams.currentCity);
		// Nothing is started before the one-second delay has passed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("welcomeActivity", home.getStringExtra("source"));
		assertTrue(splash.isFinishing());
		// Count before the home screen opens. A launch with source welcomeActivity must raise it
		// by one, and the plain launch after it must leave it unchanged.
		int checks = UmengUpdateAgent.getCheckCount();
		Robolectric.buildActivity(MainActivity.class, home).setup();
		assertEquals(checks + 1, UmengUpdateAgent.getCheckCount());
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(checks + 1, UmengUpdateAgent.getCheckCount());
	}

	@Test
	public void theGuideFromAboutShowsTheEnterButtonOnTheLastPageOnly() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.id.authenticate_button).performClick();
		assertEquals(GuideActivity.class.getName(), next(about));
		assertTrue(about.isFinishing());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
		View enter = guide.findViewById(R.id.guide_enter_button);
		// Four pages with indices 0 to 3; the enter button should show on index 3 only.
		assertEquals(4, pages.getAdapter().getCount());
		assertEquals(View.INVISIBLE, enter.getVisibility());
		pages.setCurrentItem(3);
		assertEquals(View.VISIBLE, enter.getVisibility());
		// Going back to page 2 hides the button again, so visibility follows the current page
		// rather than staying on once shown.
		pages.setCurrentItem(2);
		assertEquals(View.INVISIBLE, enter.getVisibility());
		pages.setCurrentItem(3);
		enter.performClick();
		assertEquals(MainActivity.class.getName(), next(guide));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheTerms() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("v1.0", text(about, R.id.about_us_version));
		about.findViewById(R.id.subtitle).performClick();
		assertEquals(ServiceTermsActivity.class.getName(), next(about));
		// Opening the terms leaves About open, unlike the guide button, which finishes it.
		assertFalse(about.isFinishing());
	}

	@Test
	public void theHomeEntriesOpenTheirScreensByLoginAndNetwork() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = c.get();
		// The logged-out label text includes a trailing space, which the comparison must match.
		assertEquals("注册/登录 ", text(home, R.id.login_text));
		// ids and screens are parallel arrays: clicking ids[i] must start screens[i]. None of
		// these five entries needs a login.
		int[] ids = {R.id.settings_button, R.id.illegal_enquiry_button, R.id.friends_button, R.id.utility_button, R.id.about_help_button};
		Class<?>[] screens = {SettingsActivity.class, IllegalMainActivity.class, FriendsCircleTabsActivity.class, UtilityMenuActivity.class, AboutUsActivity.class};
		for (int i = 0; i < ids.length; i++) {
			home.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), next(home));
		}
		// Vehicle steward and finance require login, so each click starts nothing and shows the
		// login toast. ShadowToast is reset first so the checked toast comes from this click.
		for (int id : new int[] {R.id.car_steward_button, R.id.finance_button}) {
			ShadowToast.reset();
			home.findViewById(id).performClick();
			assertNull(next(home));
			assertEquals("您还没有登录，请登录后重试！", ShadowToast.getTextOfLatestToast());
		}
		// Any non-empty VALIDATEKEY counts as logged in. Cycling the activity through restart and
		// resume lets it refresh the label.
		PrefsUtil.putString(app, "VALIDATEKEY", "token");
		c.pause().stop().restart().start().resume();
		assertEquals("设置", text(home, R.id.login_text));
		home.findViewById(R.id.car_steward_button).performClick();
		assertEquals(VehicleStewardActivity.class.getName(), next(home));
		home.findViewById(R.id.finance_button).performClick();
		assertEquals(ConsumptionActivity.class.getName(), next(home));
		// When offline, both finance and friends open TipsActivity instead of their own screens.
		offline();
		for (int id : new int[] {R.id.finance_button, R.id.friends_button}) {
			home.findViewById(id).performClick();
			assertEquals(TipsActivity.class.getName(), next(home));
		}
	}

	@Test
	public void fuelPricesComeFromTheOnlineParameters() throws Exception {
		// The emptied parameter is expected to appear as 0.00 in the bottom text, while the other
		// two prices keep their values.
		param("oil_price_97", "");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Prices arrive asynchronously, so the test waits for the top text before reading the
		// other two.
		assertTrue(TestSupport.waitFor(() -> text(home, R.id.top_text).equals("7.35")));
		assertEquals("0.00", text(home, R.id.bottom_text));
		assertEquals("7.01", text(home, R.id.drive_window_text));
	}

	@Test
	public void theWallpaperIsDownloadedStoredAndShown() throws Exception {
		// Deleting the stored file and clearing mainImageLoaded make the first home screen fall
		// back to the default background resource.
		new File(Constants.DOWNLOAD_DIR, "newMainBackgroundImage.png").delete();
		EnvironmenParams.mainImageLoaded = false;
		MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.drawable.home_bg_default, shadowOf(plain.findViewById(R.id.bg_layout).getBackground()).getCreatedFromResId());
		// Publishes a wallpaper on the backend double and points the URL and update-time
		// parameters at it, so the next home screen downloads the image.
		param("wallpaper_url", StartEndpoints.publishWallpaper(TestSupport.backend()));
		param("wallpaper_update_time", "2026-12-01");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		View bg = home.findViewById(R.id.bg_layout);
		assertTrue(TestSupport.waitFor(() -> EnvironmenParams.mainImageLoaded));
		assertTrue(bg.getBackground() instanceof BitmapDrawable);
		assertEquals(120, ((BitmapDrawable) bg.getBackground()).getBitmap().getWidth());
		assertTrue(new File(Constants.DOWNLOAD_DIR, "newMainBackgroundImage.png").isFile());
		assertNotNull(PrefsUtil.getObject(home, "mainImageInfo"));
		// A third home screen, opened with the file and the saved image info already present, must
		// also show a bitmap background.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(again.findViewById(R.id.bg_layout).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back opens a confirmation dialog. The negative button keeps the activity, the positive
		// button finishes it, and the looper is idled so posted work runs before each check.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void thePictureFramePopupOpensTheViolationPictures() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SWIllFrameLayout frame = new SWIllFrameLayout(host);
		host.setContentView(frame);
		shadowOf(Looper.getMainLooper()).idle();
		// An ACTION_UP passed to onInterceptTouchEvent at 0,0 is what opens the popup.
		frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		PopupWindow popup = SWIllFrameLayout.getPopupWindow(frame);
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.buttonView).performClick();
		assertFalse(popup.isShowing());
		Intent pictures = shadowOf(host).getNextStartedActivity();
		assertEquals(ShowIllPicActivity.class.getName(), pictures.getComponent().getClassName());
		// The -1 default makes a missing extra fail the check instead of reading as 0.
		assertEquals(0, pictures.getIntExtra("ILL_PIC_LIST", -1));
	}

	/** 两指相距 gap 的触摸（ACTION_DOWN、ACTION_UP 只有一指） */
	private static MotionEvent fingers(int action, int gap) {
		// DOWN and UP carry one pointer and all other actions carry two. Pointer i sits at x = 10
		// + i * gap, so a gap of 200 puts the fingers at 10 and 210.
		int n = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = 10 + i * gap;
			at[i].y = 30;
		}
		// The pointer index is shifted into the action bits, so a two-pointer POINTER_DOWN or
		// POINTER_UP carries index 1, naming the second finger.
		return MotionEvent.obtain(0, 0, action | (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aFlatPicturePinchedSmallGrowsBackOnRelease() throws Exception {
		SWImageView picture = new SWImageView(Robolectric.buildActivity(Activity.class).setup().get());
		// Gives the view a 300 by 60 frame so that size changes can be measured against it.
		picture.layout(0, 0, 300, 60);
		picture.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 0));
		picture.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN, 200));
		// Closes the fingers from 190 to 60 apart in steps of 10, fourteen moves in all, which
		// must shrink the picture below height 50.
		for (int gap = 190; gap >= 60; gap -= 10) {
			picture.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, gap));
		}
		assertTrue(picture.getHeight() < 50);
		picture.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP, 60));
		// 松手放在另一线程：长不回原尺寸时它会一直转
		Thread release = new Thread(() -> picture.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 0)));
		release.setDaemon(true);
		release.start();
		// join waits at most 10 seconds; a thread still alive after that means the release call
		// never returned.
		release.join(10000);
		assertFalse(release.isAlive());
		// After release, the picture must be back to at least its 300 by 60 frame.
		assertTrue(picture.getHeight() >= 60 && picture.getWidth() >= 300);
	}
}
