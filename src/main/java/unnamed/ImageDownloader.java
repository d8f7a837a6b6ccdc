/*
 * Saves one image from a URL into Constants.DOWNLOAD_DIR under the given file name. It writes to a
 * .part file first and renames it into place.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片下载：GET一个完整地址，保存为下载目录下的文件
 */
class ImageDownloader {

	/**
	 * 下载url到Constants.DOWNLOAD_DIR + fileName；headers为附加的请求头。
	 * 文件写完返回true，服务器没有给出图片（非200或内容为空）返回false，网络或写入错误抛出异常。
	 */
	static boolean download(String url, HashMap<String, String> headers, Context context, String fileName) throws Exception {
		File dir = new File(Constants.DOWNLOAD_DIR);
		// mkdirs runs only when the directory is missing, and failing to create it throws.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new Exception("无法创建下载目录 " + dir);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// headers must not be null; pass an empty map when there are none.
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			// getResponseCode sends the request, so every header must be set before it. Any status
			// other than 200 returns false and leaves the files untouched.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// Written beside the target first, so a broken download never replaces a good picture.
			File part = new File(dir, fileName + ".part");
			long size = 0;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					size += n;
				}
			} finally {
				out.close();
				in.close();
			}
			// An empty body counts as no image: the partial file is removed and the old target
			// stays.
			if (size == 0) {
				part.delete();
				return false;
			}
			File target = new File(dir, fileName);
			// The old file is removed first so renameTo finds no file in its way; the rename's
			// result becomes the return value.
			target.delete();
			return part.renameTo(target);
		} finally {
			conn.disconnect();
		}
	}
}
