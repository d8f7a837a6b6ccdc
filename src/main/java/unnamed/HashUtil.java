/*
 * Returns the MD5 digest of the text's UTF-8 bytes as 32 lowercase hex characters. computeHash,
 * getHash and encode are plain aliases.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * 请求签名：时间串的MD5
 */
public class HashUtil {
	public static String hash(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// %02x on a byte prints its unsigned two-digit value, so -1 becomes "ff" and 10
				// becomes "0a".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Checked failures are rethrown unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	public static String computeHash(String text) {
		return hash(text);
	}

	public static String getHash(String text) {
		return hash(text);
	}

	public static String encode(String text) {
		return hash(text);
	}
}
