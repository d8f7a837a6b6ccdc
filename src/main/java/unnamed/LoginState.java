/*
 * Static helpers over the VALIDATEKEY and LAST_ACTIVE_TIME preferences; nothing is cached, so each
 * call reads or writes preferences directly.
 */
package unnamed;

import android.content.Context;

/**
 * 登录状态：本地保存的登录令牌VALIDATEKEY
 */
public class LoginState {
	/** 没有登录令牌时需要先登录 */
	public static boolean needsLogin(Context context) {
		return StringUtil.isEmpty(PrefsUtil.getPreference(context, "VALIDATEKEY"));
	}

	/** 记下本次使用登录令牌的时间 */
	public static void refreshSession(Context context) {
		// Stored as the decimal string of epoch milliseconds.
		PrefsUtil.putString(context, "LAST_ACTIVE_TIME", String.valueOf(System.currentTimeMillis()));
	}
}
