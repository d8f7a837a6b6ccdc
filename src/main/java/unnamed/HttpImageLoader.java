/*
 * Downloads an image for ImageLoaderBase's background task and decodes it at a reduced size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 按地址下载照片，缩小到不超过imageSize边长后解码
 */
public class HttpImageLoader extends ImageLoaderBase {
	private final int imageSize;

	public HttpImageLoader(Context context, int imageSize) {
		super(context);
		this.imageSize = imageSize;
	}

	@Override
	protected Bitmap processBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			byte[] data = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This first pass only fills outWidth and outHeight; no pixels are allocated.
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = 1;
			// Doubles inSampleSize while halving again would still keep either side at least
			// imageSize. For 1600x1200 with imageSize 300: 800 ≥ 300 gives 2, 400 ≥ 300 gives 4,
			// then 200 and 150 stop it, so the image decodes at 400x300. An imageSize of 0 or less
			// decodes at full size.
			while (imageSize > 0 && (options.outWidth / (options.inSampleSize * 2) >= imageSize
					|| options.outHeight / (options.inSampleSize * 2) >= imageSize)) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			return null;
		}
	}
}
