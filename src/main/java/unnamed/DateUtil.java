/*
 * Converts dates held as text: Unix seconds become a yyyy-MM-dd string, and a yyyy-MM-dd string
 * becomes whole days counted from today.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 日期转换
 * */
public class DateUtil {
	//unix时间戳(年-月-日)
	public static String formatTimestamp(String startDate){
		// For example, 1500000000 becomes 1500000000000; non-numeric input makes Long.valueOf
		// throw NumberFormatException.
		String date = startDate + "000";//时间戳精确到毫秒,是13位,在末尾追加"000"
		Date date1 = new Date(Long.valueOf(date));
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		return sdf1.format(date1);
	}
	
	//计算当前日期到指定的另一个日期，剩余的天数
	public static long daysUntil(String date1) {
		SimpleDateFormat sdf1;
		Date date[] = new Date[2];
		String today;
		long diffDays = 0;
		
		try {
		    sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		    today = sdf1.format(new Date());
		    date[0] = sdf1.parse(date1);
		    date[1] = sdf1.parse(today);
		    
		    // Both dates are parsed to midnight of their day, so a date three days ahead gives 3
		    // and a past date gives a negative value; unparseable input leaves 0.
		    diffDays = (date[0].getTime() - date[1].getTime()) / 86400000L;
		} catch (Exception e) {
		   e.printStackTrace();
		}
		return diffDays;
	}
}
