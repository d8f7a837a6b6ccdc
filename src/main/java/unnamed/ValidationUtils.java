/*
 * Thin wrappers. isEmpty defers to StringUtil, isSdCardAvailable tests for mounted external
 * storage, and isLoggedIn creates a new StringUtil on the held context for each call.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

/**
 * 校验工具
 */
public class ValidationUtils {
	private final Context context;

	public ValidationUtils(Context context) {
		this.context = context;
	}

	public static boolean isEmpty(Object value) {
		return StringUtil.isEmpty(value);
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public boolean isLoggedIn() {
		return new StringUtil(context).isLoggedIn();
	}
}
