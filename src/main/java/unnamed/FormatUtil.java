/*
 * Rounds a numeric string half-up to two decimals. For example, " 3.145 " gives "3.15".
 * Non-numeric text throws NumberFormatException.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 金额、里程等数字保留两位小数
 */
public class FormatUtil {
	public static String format(String number) {
		return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
