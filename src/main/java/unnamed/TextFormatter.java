/*
 * Null-safe trimming for display text. The named variants all delegate to format, so they behave
 * identically.
 */
package unnamed;

/**
 * 显示用文字格式
 */
public class TextFormatter {
	/** 去掉首尾空白，null显示为空 */
	public static String format(String text) {
		return text == null ? "" : text.trim();
	}

	public static String formatMobile(String text) {
		return format(text);
	}

	public static String formatEngineNo(String text) {
		return format(text);
	}

	public static String formatTitle(String text) {
		return format(text);
	}

	public static String formatPlain(String text) {
		return format(text);
	}

	/** 超过15个字的标题截短 */
	public static String ellipsize(String text) {
		String value = format(text);
		// Text shorter than 15 characters stays whole. At 15 or more, the first 14 characters plus
		// an ellipsis are kept, e.g. 20 characters become 15.
		return value.length() < 15 ? value : value.substring(0, 14) + "…";
	}

	/** 保存的手机号以掩码显示：138****5678 */
	public static String formatAccount(String text) {
		String value = format(text);
		// Only an 11-character value is masked, keeping characters 0 to 2 and 7 to 10; other
		// lengths come back trimmed.
		return value.length() == 11 ? value.substring(0, 3) + "****" + value.substring(7) : value;
	}
}
