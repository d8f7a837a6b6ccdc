/*
 * Asynchronous HTTP client that works like AsyncHttpClient, except that each request runs with its
 * own HttpContext.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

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

	/**
	 * 每个请求一个上下文（共用的上下文作其父）：同时发出的请求不会拿到彼此已关闭的连接
	 */
	@Override
	protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		// The new BasicHttpContext has the shared context as its parent, so values set on the
		// shared one stay readable while each request's own attributes stay separate from
		// concurrent requests.
		return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
	}
}
