/*
 * Blocking HTTP helpers. request and post send a URL-encoded form as a POST, and get sends a GET.
 * All of them go through open for 20-second connect and read timeouts and through read for the
 * body. read returns the body as UTF-8 text whatever the status code, so callers judge success
 * from the body itself. IOExceptions from connecting, timing out or reading reach the caller.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 同步HTTP工具：表单POST与GET，返回响应体文本；超时与连接失败的异常原样抛出
 */
public class HttpClientUtil {
	/** 连接与读取超时（毫秒） */
	private static final int TIMEOUT = 20000;

	/**
	 * 以 application/x-www-form-urlencoded 提交参数
	 */
	public static String request(String url, Map<String, String> params, Context context) throws IOException {
		StringBuilder body = new StringBuilder();
		// A null map sends an empty body, and a null value is sent as an empty string, so {"a":
		// null, "b": "x y"} becomes a=&b=x+y.
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		// Headers and output mode must be set before getOutputStream, which opens the connection
		// and sends the request line and headers.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	/**
	 * 表单POST，同 request
	 */
	public static String post(String url, HashMap<String, String> params, Context context) throws IOException {
		return request(url, params, context);
	}

	/**
	 * GET请求
	 */
	public static String get(String url, Context context) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("GET");
		return read(conn);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/** 读出响应体；HTTP错误码时读错误流 */
	private static String read(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			// Status 400 and above read the error stream, so a server's error body, such as a 500
			// with a JSON message, still comes back as text.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			// getErrorStream can return null when the error has no body; that case gives an empty
			// string.
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			return new String(buffer.toByteArray(), "UTF-8");
		} finally {
			// Runs even when reading throws, so the connection is released on every path.
			conn.disconnect();
		}
	}
}
