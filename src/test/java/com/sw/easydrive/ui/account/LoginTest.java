/*
 * Robolectric tests of login and registration against the shared test backend. Each test gets a
 * fresh mobile number, seeds users with addUser, then drives the screens by typing and clicking.
 * Asynchronous answers are awaited with waitFor or the toast helper borrowed from PasswordTest.
 * Success is judged by the activity finishing and by the session values saved through PrefsUtil
 * under VALIDATEKEY, ACCOUNT, PSW and uname.
 */
package com.sw.easydrive.ui.account;

import static com.sw.easydrive.TestSupport.waitFor;
import static com.sw.easydrive.ui.account.PasswordTest.toast;
import static com.sw.easydrive.ui.account.PasswordTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private Backend backend;
	private String mobile;

	@Before
	public void start() {
		backend = TestSupport.backend();
		// The microsecond clock modulo 10^8 fills eight zero-padded digits, which keeps numbers
		// from clashing across tests that share one backend. For example, nanoTime
		// 12,345,678,901,234 gives 12,345,678,901 after /1000 and 45,678,901 after the modulo, so
		// the number is "13645678901".
		mobile = String.format("136%08d", (System.nanoTime() / 1000) % 100000000);
	}

	@Test
	public void logsInWithMobileAndPasswordAndKeepsTheSession() throws Exception {
		Backend.User user = backend.addUser(mobile, "123456", "小王");
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.et_account, mobile);
		type(a, R.id.et_password, "654321");
		a.findViewById(R.id.btn_login).performClick();
		assertTrue(toast("帐号或密码错误"));
		type(a, R.id.et_password, "123456");
		a.findViewById(R.id.btn_login).performClick();
		assertTrue(waitFor(a::isFinishing));
		// assertSame proves that the saved VALIDATEKEY resolves on the backend to the very User
		// object added above, not merely to an equal one.
		assertSame(user, backend.userFor(PrefsUtil.getPreference(a, "VALIDATEKEY")));
		// Joining the three preferences into one string lets a single assertion show which of them
		// differs.
		assertEquals(mobile + "|123456|小王", PrefsUtil.getPreference(a, "ACCOUNT") + "|"
				+ PrefsUtil.getPreference(a, "PSW") + "|" + PrefsUtil.getPreference(a, "uname"));
	}

	@Test
	public void twoScreensLoggingInTogetherEachGetTheirOwnAnswer() throws Exception {
		backend.addUser(mobile, "123456", "小王");
		LoginActivity wrong = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LoginActivity right = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(wrong, R.id.et_account, mobile);
		type(wrong, R.id.et_password, "654321");
		type(right, R.id.et_account, mobile);
		type(right, R.id.et_password, "123456");
		// Once both requests are in flight, the check below shows that each answer reaches the
		// screen that asked. The right screen finishes, the error toast belongs to the wrong one,
		// and that screen stays open.
		synchronized (backend) { // the server answers once both requests are on their way
			wrong.findViewById(R.id.btn_login).performClick();
			right.findViewById(R.id.btn_login).performClick();
		}
		assertTrue(waitFor(() -> right.isFinishing() && ShadowToast.showedToast("帐号或密码错误")));
		assertFalse(wrong.isFinishing());
	}

	@Test
	public void registersANewAccountThatThenLogsIn() throws Exception {
		LoginActivity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
		from.findViewById(R.id.btn_register).performClick();
		// RegisterActivity is built from the exact intent LoginActivity started, so whatever
		// extras it carries are present.
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		// A volume key press must leave the registration screen open.
		r.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(r.isFinishing());
		type(r, R.id.et_phone_number, mobile);
		type(r, R.id.et_password, "pw1234");
		type(r, R.id.et_confirm_password, "pw1234");
		r.findViewById(R.id.btn_submit).performClick();
		assertTrue(toast("注册成功，请登录"));
		Intent next = shadowOf(r).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		// The login screen opened after registration shows the account masked: the first three
		// digits, four stars, then the last four. For example, "13612345678" becomes
		// "136****5678".
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7),
				((EditText) a.findViewById(R.id.et_account)).getText().toString());
		// No password is typed, so the login relies on what the registration flow passed to this
		// screen.
		a.findViewById(R.id.btn_login).performClick();
		assertTrue(waitFor(a::isFinishing));
		assertEquals(mobile, backend.userFor(PrefsUtil.getPreference(a, "VALIDATEKEY")).mobile);
		// 再注册同一号码：服务器的消息
		r.findViewById(R.id.btn_submit).performClick();
		assertTrue(toast("该手机号已注册"));
	}

	@Test
	public void aNumberTypedOverTheSavedAccountIsTheOneThatLogsIn() throws Exception {
		backend.addUser(mobile, "123456", "小李");
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "ACCOUNT", "13900000000");
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "PSW", "secret");
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A saved account is shown masked, while the saved password is shown as it is.
		assertEquals("139****0000", ((EditText) a.findViewById(R.id.et_account)).getText().toString());
		assertEquals("secret", ((EditText) a.findViewById(R.id.et_password)).getText().toString());
		type(a, R.id.et_account, mobile);
		type(a, R.id.et_password, "123456");
		a.findViewById(R.id.btn_login).performClick();
		assertTrue(waitFor(a::isFinishing));
		// The number typed over the masked text is the one saved as ACCOUNT, replacing
		// "13900000000".
		assertEquals(mobile, PrefsUtil.getPreference(a, "ACCOUNT"));
	}

	@Test
	public void checksTheInputBeforeAnyRequest() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// These toasts are read without waiting, so validation happens as soon as the button is
		// clicked. Each click reports only the first rule that fails: empty number, then format,
		// then empty password.
		a.findViewById(R.id.btn_login).performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_account, "2345678901");
		a.findViewById(R.id.btn_login).performClick();
		assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_account, mobile);
		a.findViewById(R.id.btn_login).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.btn_forgot_password).performClick();
		assertEquals(ResetPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String[] expected = {"手机号码不能为空", "密码不能为空", "确认密码不能为空", "手机格式不正确", "两次输入的密码不一致"};
		int[] fields = {R.id.et_phone_number, R.id.et_password, R.id.et_confirm_password};
		String[] values = {"123", "a", "b"};
		// Each click reports the first failing rule, then one field is filled so the next rule
		// fails. i=0 gives an empty number and "123" is typed; i=1 an empty password and "a" is
		// typed; i=2 an empty confirmation and "b" is typed. i=3 fails the format because of
		// "123", then the real number is typed. i=4 reports that "a" and "b" differ.
		for (int i = 0; i < expected.length; i++) {
			r.findViewById(R.id.btn_submit).performClick();
			assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
			if (i < 3) {
				type(r, fields[i], values[i]);
			} else {
				type(r, R.id.et_phone_number, mobile);
			}
		}
		// Every submission failed a check, so the registration screen never finished.
		assertFalse(r.isFinishing());
	}
}
