/*
 * Reads the per-app memory class, in megabytes, from ActivityManager through the given activity's
 * system service.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * 设备信息
 */
public class DeviceUtil {
	/** 应用可用内存(MB) */
	public static int getMemoryClass(Activity activity) {
		return ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}
}
