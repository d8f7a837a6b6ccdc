/*
 * Holds location-tracking state in two layers. Static fields describe the trajectory file and the
 * track being built, and are shared by every instance; instance fields keep this object's GPS
 * status. createTrajectoryFile writes an empty header, isHeaderValid checks one read back, and
 * resetTrajectory starts a fresh segment.
 */
package unnamed;

import android.location.Location;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 定位状态与轨迹记录的上下文。轨迹文件头为三个int：记录数、最早记录位置、下一条记录位置(从1起)
 */
public class ParseContext {
	/** 轨迹文件 */
	public static File trajectoryFile = new File(Constants.DOWNLOAD_DIR, "trajectory.dat");
	/** 尚未写入文件的轨迹 */
	public static StringBuffer trajectoryBuffer = null;
	public static int bufferLength = 0;
	public static int recordCount = 0;
	public static boolean firstLocation = true;
	public static long lastTime = 0;
	public static long lastLongitudeE5 = 0;
	public static long lastLatitudeE5 = 0;
	public static int timeDelta = 0;
	public static int longitudeDelta = 0;
	public static int latitudeDelta = 0;

	/** 最近一次GPS定位，信号丢失时为null */
	public Location lastLocation = null;
	public boolean gpsAvailable = false;
	public boolean temporarilyUnavailable = false;
	public long unavailableTime = 0;
	public boolean updateEnabled = true;

	/** 新建空的轨迹文件 */
	public static boolean createTrajectoryFile() {
		try {
			File dir = trajectoryFile.getParentFile();
			if (dir != null && !dir.exists() && !dir.mkdirs()) {
				return false;
			}
			// Opening in "rw" mode creates the file if it is absent, and setLength(0) drops any
			// old records before the header is written.
			RandomAccessFile file = new RandomAccessFile(trajectoryFile, "rw");
			file.setLength(0);
			// The fresh header holds 0 records, earliest record at 0 and next record at 1.
			file.writeInt(0);
			file.writeInt(0);
			file.writeInt(1);
			file.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 文件头的三个值是否在记录范围内 */
	public static boolean isHeaderValid(int totalRecord, int startPos, int endPos) {
		// Example: the fresh header (0, 0, 1) passes when LocationLog.maxRecords is at least 1; an
		// endPos of 0 or above maxRecords fails.
		return totalRecord >= 0 && totalRecord <= LocationLog.maxRecords && startPos >= 0
				&& startPos <= LocationLog.maxRecords && endPos >= 1 && endPos <= LocationLog.maxRecords;
	}

	/** 下一个定位点重新开始一段轨迹 */
	public static void resetTrajectory() {
		// Only the in-progress segment is cleared; recordCount and the last time and coordinate
		// values keep what they held.
		trajectoryBuffer = null;
		bufferLength = 0;
		firstLocation = true;
		timeDelta = 0;
		longitudeDelta = 0;
		latitudeDelta = 0;
	}

	/** 保存GPS定位结果 */
	public void setLastLocation(Location location) {
		lastLocation = location;
	}

	/** GPS是否可用 */
	public void setGpsAvailable(boolean available) {
		gpsAvailable = available;
	}
}
