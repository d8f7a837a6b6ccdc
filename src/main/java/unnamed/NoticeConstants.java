/*
 * Holds a single shared constant, a fixed Chinese label text.
 */
package unnamed;

public class NoticeConstants {
	public static final CharSequence noticeText = "短信告知";
}
