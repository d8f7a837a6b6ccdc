/*
 * Test helpers built around the shared backend double. backend points Constants.SERVER_URL at the
 * double on every call, so tests that build screens call it first. login creates a fresh user with
 * a unique mobile number and stores its token and account in preferences, so the app sees a
 * logged-in user. waitFor lets asynchronous replies reach the main looper.
 */
package com.sw.easydrive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sw.easydrive.backend.Backend;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import unnamed.Constants;
import unnamed.PrefsUtil;

/**
 * 测试公用：启动（或沿用）后台替身并让应用指向它，登录一个新用户，取页面，等待异步应答
 */
public final class TestSupport {
	private static final AtomicInteger users = new AtomicInteger();

	private TestSupport() {
	}

	/** 共用的后台替身，Constants.SERVER_URL 指向它 */
	public static Backend backend() {
		Backend backend = Backend.shared();
		Constants.SERVER_URL = backend.url();
		return backend;
	}

	/** 注册并登录一个新用户，令牌与手机号存入偏好（VALIDATEKEY、ACCOUNT），返回该用户 */
	public static Backend.User login(Context context) throws Exception {
		Backend backend = backend();
		// Each call adds a new counter value to a time-based offset. For example, count 1 and
		// remainder 5 give 50001, which yields the mobile 13900050001.
		String mobile = String.format("139%08d", users.incrementAndGet() + (System.nanoTime() % 1000) * 10000);
		Backend.User user = backend.addUser(mobile, "123456", "用户" + mobile.substring(7));
		PrefsUtil.putString(context, "VALIDATEKEY", backend.login(mobile, "123456"));
		PrefsUtil.putString(context, "ACCOUNT", mobile);
		return user;
	}

	/** 取一个页面的正文 */
	public static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** 空转主线程 Looper 直到条件成立（最多约 30 秒），返回条件是否成立 */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// 1200 rounds of 25 ms give the limit of about 30 seconds. The looper is idled each round
		// so that posted replies get to run.
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One last idle runs anything posted after the final check, before the condition is read a
		// final time.
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}
}
