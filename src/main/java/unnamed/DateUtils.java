/*
 * Static date helpers that format millisecond or string times with a caller's pattern, turn a
 * timestamp string into a relative label, and give today or two years ago as yyyy-MM-dd. Each call
 * builds its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String formatDateString(String time,
			String pattern) {
		SimpleDateFormat simpleTime = new SimpleDateFormat(pattern);
		// Parses with the Date(String) constructor, which throws IllegalArgumentException on text
		// it cannot read.
		return simpleTime.format(new Date(time));
	}

	public static String formatTimeMillis(long paramLong, String paramString) {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				paramString);
		Date localDate = new Date(paramLong);
		return localSimpleDateFormat.format(localDate);
	}

	public static String formatTimestamp(long millis, String pattern) {
		return formatTimeMillis(millis, pattern);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss.SSS" 显示为 "刚刚"、"5分钟前"、"3小时前"，一天以前显示 "yyyy-MM-dd HH:mm"
	 */
	public static String toDisplayTime(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(time);
			// Minutes use integer division: 90 minutes ago yields 1小时前, and a future time gives a
			// negative count, which yields 刚刚.
			long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
			if (minutes < 1) {
				return "刚刚";
			}
			if (minutes < 60) {
				return minutes + "分钟前";
			}
			if (minutes < 24 * 60) {
				return (minutes / 60) + "小时前";
			}
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		} catch (java.text.ParseException e) {
			// Text that does not parse is returned unchanged.
			return time;
		}
	}

	public static String getDateTwoYearsAgo() {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Date localDate = new Date(System.currentTimeMillis());
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(localDate);
		// Calendar clamps a leap day to the last day of February.
		localCalendar.add(Calendar.YEAR, -2);
		localCalendar.add(Calendar.MONTH, 0);
		return localSimpleDateFormat
				.format(localCalendar.getTime());
	}

	public static String getToday() {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		return localSimpleDateFormat
				.format(new Date(System.currentTimeMillis()));
	}
}
