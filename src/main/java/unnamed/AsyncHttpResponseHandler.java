package unnamed;

/**
 * 异步请求回调：即 android-async-http 1.4.4 的 AsyncHttpResponseHandler，回调在创建它的线程的 Looper 上执行
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	public AsyncHttpResponseHandler() {
		super();
	}
}
