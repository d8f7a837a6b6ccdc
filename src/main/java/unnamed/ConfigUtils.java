/*
 * Reports whether the device runs API level 11 (Honeycomb) or later.
 */
package unnamed;

import android.os.Build;

/**
 * 系统能力判断
 */
public class ConfigUtils {
	/** 大图页的点击交给宿主处理（Android 3.0起） */
	public static boolean isClickEnabled() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
