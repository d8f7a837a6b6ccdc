package unnamed;

import com.loopj.android.http.RequestParams;

/**
 * 接口请求客户端：拼接完整请求地址并发送请求
 */
public class ApiClient {
	
	/** HTTP请求对象 */
	private static HttpClient httpClient = new HttpClient();
	/** 服务器地址 */
	private static String baseUrl = "/rest.php/";
	
	/**
	 * <p>
	 * 构建请求链接
	 * </p>
	 * 
	 * @param relativeUrl 相对链接
	 * @return 绝对请求链接
	 */
	private static String buildUrl(String relativeUrl) {
		// Plain concatenation. baseUrl ends with a slash, so relativeUrl must not start with one.
		return Constants.SERVER_URL + baseUrl + relativeUrl;
	}

	/**
	 * <p>
	 * get请求
	 * </p>
	 * 
	 * @param relativeUrl 相对地址
	 * @param params 请求参数
	 * @param handler 数据解析回调方法
	 */
	public static void get(String relativeUrl, RequestParams params, AsyncHttpResponseHandler handler) {
		// Every request, GET or POST, goes through this one shared client.
		httpClient.get(buildUrl(relativeUrl), params, handler);
	}

	/**
	 *<p>
	 * post请求
	 * </p>
	 * 
	 * @param relativeUrl 相对地址
	 * @param params 请求参数
	 * @param handler 数据解析回调方法
	 */
	public static void post(String relativeUrl, RequestParams params, AsyncHttpResponseHandler handler ) {
		httpClient.post(buildUrl(relativeUrl), params, handler);
	}
	
}
