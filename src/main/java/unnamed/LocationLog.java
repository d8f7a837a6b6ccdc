/*
 * Public static settings for track recording and GPS quality grading, plus a helper that writes
 * debug logs. Every field is mutable, so any code can change a threshold at run time, and readers
 * see the current value.
 */
package unnamed;

import android.util.Log;

/**
 * 定位日志与轨迹记录、GPS质量评估的参数
 */
public class LocationLog {
	/** 相同的轨迹记录不重复保存 */
	public static boolean checkDuplicate = true;
	/** 轨迹文件最多保存的记录数 */
	public static int maxRecords = 100;
	/** 两个轨迹点的最小距离(米) */
	public static int distanceLimit = 100;
	/** 两个轨迹点的最小时间间隔(秒) */
	public static int timeLimit = 60;
	/** 是否记录轨迹 */
	public static boolean uploadEnabled = true;

	/** 使用卫星数：不少于good为合格，不多于bad为不合格 */
	public static int satelliteCountGood = 7;
	public static int satelliteCountBad = 3;
	/** 方向偏差(度)：不大于good为合格，不小于bad为不合格 */
	public static double midDirectionGood = 30;
	public static double midDirectionBad = 90;
	public static double minDirectionGood = 15;
	public static double minDirectionBad = 60;
	/** 取点信噪比门限(dB)与达到门限的点数 */
	public static int pointSignalThreshold = 30;
	public static int pointCountGood = 6;
	public static int pointCountBad = 2;
	/** 卫星分布的偏心距：不大于good为合格，不小于bad为不合格 */
	public static double distanceGood = 15;
	public static double distanceBad = 40;

	public static void log(String tag, String message) {
		// Writes at debug level under the given tag.
		Log.d(tag, message);
	}
}
