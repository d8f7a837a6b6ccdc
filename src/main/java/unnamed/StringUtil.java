/*
 * Emptiness and login checks shared across the app. The instance methods read stored preferences
 * through the held Context, so login state follows VALIDATEKEY and guest state follows uname.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;

/**
 * 字符串与登录状态工具
 */
public class StringUtil {
	private final Context context;

	public StringUtil(Context context) {
		this.context = context;
	}

	/** null、"null"、空白字符串、空集合均视为空 */
	public static boolean isEmpty(Object value) {
		// JSONObject.NULL is checked separately because it is a non-null object that stands for
		// JSON null.
		if (value == null || value == JSONObject.NULL) {
			return true;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		if (value instanceof JSONObject) {
			return ((JSONObject) value).length() == 0;
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		// Anything else is judged by its toString, so a number is never empty, while a value whose
		// text trims to "null" counts as empty.
		String text = value.toString().trim();
		return text.length() == 0 || "null".equals(text);
	}

	public static boolean isEmptyObject(Object value) {
		return isEmpty(value);
	}

	/** 11位手机号码 */
	public static boolean isMobileNumber(String mobile) {
		// Accepts exactly eleven digits, where the first is 1 and the second is 3 to 9.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/** 本地保存了登录令牌即为已登录 */
	public boolean isLoggedIn() {
		return !isEmpty(PrefsUtil.getPreference(context, "VALIDATEKEY"));
	}

	/** 尚未设置昵称的账户不能发布、评论 */
	public boolean isGuest() {
		return isEmpty(PrefsUtil.getPreference(context, "uname"));
	}

	public boolean isRestricted() {
		return isGuest();
	}

	public boolean hasPendingPublish() {
		return isGuest();
	}
}
