package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String formatDateString(String time,
			String pattern) {
		SimpleDateFormat simpleTime = new SimpleDateFormat(pattern);
		return simpleTime.format(new Date(time)).toString();
	}

	public static String formatTimeMillis(long paramLong, String paramString) {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				paramString);
		Date localDate = new Date(paramLong);
		return localSimpleDateFormat.format(localDate).toString();
	}

	public static String getDateTwoYearsAgo() {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Date localDate = new Date(System.currentTimeMillis());
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(localDate);
		localCalendar.add(1, -2);
		localCalendar.add(2, 0);
		return localSimpleDateFormat
				.format(localCalendar.getTime());
	}

	public static String getToday() {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		return localSimpleDateFormat
				.format(new Date(System.currentTimeMillis())).toString();
	}
}
