/*
 * Date text helpers for lists: the current time as a refresh stamp, and a date-and-time string cut
 * to its date.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 列表刷新时间与日期显示
 */
public class ListConfig {
	/** 当前时间，作为列表的刷新时间 */
	public static String create() {
		// A new SimpleDateFormat is made on each call, since instances are not thread-safe; the
		// output looks like "2014-05-01 12:00".
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	public static String getDefault() {
		return create();
	}

	/** "2014/05/01 12:00:00" 显示为 "2014/05/01" */
	public static String formatDate(String date) {
		int space = date.indexOf(' ');
		// Text without a space is returned whole, and a null date throws NullPointerException.
		return space < 0 ? date : date.substring(0, space);
	}
}
