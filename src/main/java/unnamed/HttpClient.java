package unnamed;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 异步HTTP客户端：即 android-async-http 1.4.4 的 AsyncHttpClient（get/post 均由父类提供）
 */
public class HttpClient extends AsyncHttpClient {

	/**
	 * 构造函数：请求超时与父类默认相同
	 */
	public HttpClient() {
		super();
	}
}
