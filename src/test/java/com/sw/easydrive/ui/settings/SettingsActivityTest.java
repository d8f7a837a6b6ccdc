/*
 * Covers the settings screen: login state and credit balance, logout confirmation and its effect,
 * the rows that open other screens, sharing with its offline fallback, SMS invites depending on
 * SIM state, and the feedback form. Each test builds the screen, clicks views by id, and checks
 * the intents queued by Robolectric, toasts, view visibility and the stored token.
 */
package com.sw.easydrive.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.account.LoginActivity;
import com.sw.easydrive.ui.account.UserInfoActivity;
import com.sw.easydrive.ui.settings.about.AboutUsActivity;
import com.sw.easydrive.ui.settings.order.OrderManagementActivity;
import com.sw.easydrive.ui.settings.payment.PaymentRecordActivity;
import com.sw.easydrive.ui.settings.services.ExistingServicesActivity;
import com.sw.easydrive.ui.share.ShareToSinaActivity;
import com.umeng.fb.FeedbackActivity;
import com.umeng.fb.UMFeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants;
import unnamed.PrefsUtil;

/** 设置：登录状态与积分、帐号、注销、各行入口、分享、短信邀请、意见反馈 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * The application context is shared by the settings screen and the shadowed system services,
	 * so shadow changes made through it reach the screen.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Each call removes the intent it returns from the queue, so consecutive clicks are checked
	 * one by one, and null means nothing was started.
	 */
	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void showsTheLoginStateAndCreditAndFollowsLogoutAndLogin() throws Exception {
		Backend.User user = TestSupport.login(app);
		TestSupport.backend().addCredit(user, "注册赠送", 50);
		ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity s = c.get();
		// The balance comes from the server after setup, so this waits for it rather than reading
		// it at once.
		assertTrue(TestSupport.waitFor(() -> text(s, R.id.more_settings_balance).equals("积分：50")));
		// The expected username text ends with a space.
		assertEquals("用户信息 ", text(s, R.id.more_settings_username));
		assertEquals(View.VISIBLE, s.findViewById(R.id.more_settings_user_info).getVisibility());
		click(s, R.id.more_settings_myaccount);
		assertEquals(UserInfoActivity.class.getName(), next(s).getComponent().getClassName());

		click(s, R.id.settings_btn_logout);
		// The negative button cancels logout, so the token must survive.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(PrefsUtil.getPreference(app, "VALIDATEKEY").isEmpty());
		click(s, R.id.settings_btn_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Logout's result is posted to the main looper, and the toast and cleared views appear
		// only after idling it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
		// Logout leaves an empty token rather than removing the key.
		assertEquals("", PrefsUtil.getPreference(app, "VALIDATEKEY"));
		assertEquals("登录/注册", text(s, R.id.more_settings_username));
		assertEquals(View.GONE, s.findViewById(R.id.more_settings_user_info).getVisibility());
		assertEquals(View.GONE, s.findViewById(R.id.settings_btn_logout).getVisibility());
		click(s, R.id.more_settings_myaccount);
		assertEquals(LoginActivity.class.getName(), next(s).getComponent().getClassName());

		// Logs in again while the screen is stopped in the middle of the test. The pause-to-resume
		// cycle then makes the screen pick up the new state.
		TestSupport.login(app);
		c.pause().stop().restart().start().resume();
		assertEquals(View.VISIBLE, s.findViewById(R.id.more_settings_user_info).getVisibility());
		// No credit was added after this second login, so the balance reads 0.
		assertTrue(TestSupport.waitFor(() -> text(s, R.id.more_settings_balance).equals("积分：0")));
	}

	@Test
	public void theRowsOpenTheirScreens() {
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// rows[i] must open screens[i], so the two arrays have to stay in the same order and
		// length.
		int[] rows = {R.id.more_settings_common_problems, R.id.more_settings_existing_services, R.id.more_settings_order_manage,
				R.id.more_settings_integral_record, R.id.more_settings_payment_record, R.id.more_settings_about_us};
		Class<?>[] screens = {CommonProblemsActivity.class, ExistingServicesActivity.class, OrderManagementActivity.class,
				IntegralRecordActivity.class, PaymentRecordActivity.class, AboutUsActivity.class};
		for (int i = 0; i < rows.length; i++) {
			click(s, rows[i]);
			assertEquals(screens[i].getName(), next(s).getComponent().getClassName());
		}
		// The return button finishes the settings screen itself.
		click(s, R.id.settings_btn_return);
		assertTrue(s.isFinishing());
	}

	@Test
	public void sharesTheAppToSinaWeiboOnlyOnline() throws Exception {
		// Called only for its side effect, so the backend is running before the share page loads.
		TestSupport.backend();
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		click(s, R.id.more_settings_share_to_sina);
		Intent share = next(s);
		assertEquals(ShareToSinaActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(Constants.SERVER_URL + "/index.php/Share/app", share.getStringExtra("url"));
		assertEquals("app", share.getStringExtra("type"));
		ShareToSinaActivity page = Robolectric.buildActivity(ShareToSinaActivity.class, share).setup().get();
		String loaded = shadowOf((WebView) page.findViewById(R.id.sina_webview)).getLastLoadedUrl();
		assertTrue(TestSupport.fetch(loaded).contains("易驾"));
		// Removing the active network makes the screen treat the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Offline, sharing opens the tips screen and finishes the settings screen.
		click(s, R.id.more_settings_share_to_sina);
		assertEquals(TipsActivity.class.getName(), next(s).getComponent().getClassName());
		assertTrue(s.isFinishing());
	}

	@Test
	public void invitesFriendsBySmsWhenASimCardIsReady() {
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// With no SIM, the invite starts nothing and only shows a toast.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		click(s, R.id.more_settings_invite_workmates);
		assertNull(next(s));
		assertEquals("当前未插入SIM卡", ShadowToast.getTextOfLatestToast());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		click(s, R.id.more_settings_invite_workmates);
		Intent sms = next(s);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS intent has no recipient, so the user picks who to invite.
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith("http://t.cn/zldjb9A"));
	}

	@Test
	public void feedbackCarriesThePhoneAndNameFields() {
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Feedback opens the feedback activity, which the test then builds from the same intent.
		click(s, R.id.more_settings_user_advice);
		Intent open = next(s);
		assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
		Activity fb = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
		((EditText) fb.findViewById(R.id.feedback_feedbacklistener_phone)).setText("13912345678");
		((EditText) fb.findViewById(R.id.feedback_feedbacklistener_name)).setText("张先生");
		((EditText) fb.findViewById(R.id.umeng_fb_content)).setText("希望增加加油记录提醒");
		// Submitting stores the phone as a contact entry and the name as a remark entry, then
		// finishes the form.
		click(fb, R.id.umeng_fb_submit);
		assertTrue(fb.isFinishing());
		assertEquals("13912345678", UMFeedbackService.getContactMap().get("phone"));
		assertEquals("张先生", UMFeedbackService.getRemarkMap().get("name"));
		// Reopening the form with the same intent shows the stored phone and name again.
		Activity again = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
		assertEquals("13912345678", text(again, R.id.feedback_feedbacklistener_phone));
		assertEquals("张先生", text(again, R.id.feedback_feedbacklistener_name));
	}
}
