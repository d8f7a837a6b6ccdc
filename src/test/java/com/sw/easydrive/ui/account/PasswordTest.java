/*
 * Robolectric tests for resetting a forgotten password with an SMS code and for changing it from
 * the profile. The file also provides the type and toast helpers that LoginTest and
 * UserInfoActivityTest import statically. Each test logs a user in through TestSupport.login,
 * drives the activity, and confirms the new password twice: once by logging in to the backend
 * directly and once by reading PSW from PrefsUtil.
 */
package com.sw.easydrive.ui.account;

import static com.sw.easydrive.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.AccountEndpoints;
import com.sw.easydrive.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	/**
	 * Sets the text directly, with no key events, so only the field's content changes.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Polls until the most recent toast equals text. A matching toast that has since been replaced
	 * by another one no longer counts. Returns waitFor's result, which callers assert.
	 */
	static boolean toast(String text) throws Exception {
		return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void resetsAForgottenPasswordWithTheSmsCode() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		type(a, R.id.mobile_input, user.mobile);
		a.findViewById(R.id.reg_tel_code_bt).performClick();
		assertTrue(toast("验证码已发送"));
		// Once a code has been sent, the send-code button stays disabled.
		assertFalse(a.findViewById(R.id.reg_tel_code_bt).isEnabled());
		type(a, R.id.new_password_input, "abc123");
		type(a, R.id.again_password_input, "abc123");
		type(a, R.id.reg_tel_code, "1234567");
		a.findViewById(R.id.save_password_button).performClick();
		// Read without waiting, so a wrong code is reported as soon as the save button is clicked.
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// The correct code is read from the backend's record for this user under
		// AccountEndpoints.SMS_CODE.
		type(a, R.id.reg_tel_code, (String) user.data.get(AccountEndpoints.SMS_CODE));
		a.findViewById(R.id.save_password_button).performClick();
		assertTrue(toast("密码重置成功"));
		assertTrue(a.isFinishing());
		// A backend login with the new password shows the change reached the server, not just the
		// screen.
		assertNotNull(TestSupport.backend().login(user.mobile, "abc123"));
		assertEquals("abc123", PrefsUtil.getPreference(a, "PSW"));
	}

	@Test
	public void resetChecksTheFieldsAndAnUnknownNumberGetsNoCode() throws Exception {
		// Called only so the backend is set up; the returned value is not used.
		TestSupport.backend();
		ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		a.findViewById(R.id.reg_tel_code_bt).performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.mobile_input, "1234");
		a.findViewById(R.id.reg_tel_code_bt).performClick();
		assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
		// A well-formed number with no account behind it gets a refusal from the backend instead
		// of a code.
		type(a, R.id.mobile_input, "13700000000");
		a.findViewById(R.id.reg_tel_code_bt).performClick();
		assertTrue(toast("该手机号未注册"));
		type(a, R.id.new_password_input, "a");
		type(a, R.id.again_password_input, "b");
		type(a, R.id.reg_tel_code, "1");
		a.findViewById(R.id.save_password_button).performClick();
		// Mismatched passwords are reported right after the click, before the one-digit code
		// matters.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changesThePasswordFromTheProfile() throws Exception {
		Backend.User user = TestSupport.login(RuntimeEnvironment.getApplication());
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		info.findViewById(R.id.btn_navRightBtn).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
		ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
		type(a, R.id.original_password_input, "wrong");
		type(a, R.id.new_password_input, "654321");
		type(a, R.id.again_password_input, "654321");
		a.findViewById(R.id.save_password_button).performClick();
		// A wrong original password is refused, and the screen stays open for another attempt.
		assertTrue(toast("原密码错误"));
		// "123456" is the password the logged-in user accepts, as the success message that follows
		// shows.
		type(a, R.id.original_password_input, "123456");
		a.findViewById(R.id.save_password_button).performClick();
		assertTrue(toast("密码修改成功"));
		assertTrue(a.isFinishing());
		assertNotNull(TestSupport.backend().login(user.mobile, "654321"));
		assertEquals("654321", PrefsUtil.getPreference(a, "PSW"));
	}
}
