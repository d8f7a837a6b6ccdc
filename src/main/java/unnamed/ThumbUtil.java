/*
 * Encodes a bitmap as PNG bytes. When recycle is true, the bitmap is released after compression,
 * so callers must not draw it afterwards.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信缩略图：位图压成PNG字节
 */
public class ThumbUtil {
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
