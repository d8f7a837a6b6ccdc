/*
 * Subclass of the library handler that pins each instance in a static synchronized set from the
 * moment it sends its start message until its finish message has been handled.
 */
package unnamed;

import android.os.Message;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 异步请求回调：即 android-async-http 1.4.4 的 AsyncHttpResponseHandler，回调在创建它的线程的 Looper 上执行
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	/**
	 * 进行中的回调。库的消息Handler只弱引用回调，而调用方通常不留引用（new XxxCallback(this)），
	 * 回调若在应答送到前被回收，应答就悄悄丢了；故从请求开始到结束消息处理完都在这里留一个引用
	 */
	private static final Set<AsyncHttpResponseHandler> IN_FLIGHT = Collections
			.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	public AsyncHttpResponseHandler() {
		super();
	}

	@Override
	protected void sendMessage(Message message) {
		// Added when the start message is sent, before any later message for this request can be
		// posted.
		if (message.what == START_MESSAGE) {
			IN_FLIGHT.add(this);
		}
		super.sendMessage(message);
	}

	@Override
	protected void handleMessage(Message message) {
		try {
			super.handleMessage(message);
		} finally {
			// In finally, so an exception thrown by a finish callback still releases the instance.
			if (message.what == FINISH_MESSAGE) {
				IN_FLIGHT.remove(this);
			}
		}
	}
}
