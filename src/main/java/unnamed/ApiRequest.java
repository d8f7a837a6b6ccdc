/*
 * Posts a request on a new background thread and always delivers exactly one Message to the
 * caller's Handler, whichever path is taken.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单签名请求：与 SignedRequest 同样在线程中提交；成功时交给 Handler 的是 data 中各字段的 Map（含 tn），
 * 失败时是带服务器提示的异常
 */
public class ApiRequest {

	/**
	 * 发送请求
	 */
	public void send(final String url, final Map<String, String> params, final Context context, final Handler handler) {
		// Sets a static context on SignedRequest before the thread starts; it is shared, so the
		// latest caller's context is the one stored.
		SignedRequest.context = context;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				// Defaults to failure; only the path that finds tn switches it to 0.
				msg.arg2 = 1;
				try {
					if (!NetworkUtil.isConnected(context)) {
						throw new Exception("网络不给力... ");
					}
					String response;
					try {
						response = HttpClientUtil.request(url, params, context);
					} catch (Exception e) {
						// Any transport exception is replaced with a generic busy message, so the
						// handler never sees the original cause.
						throw new Exception("系统繁忙，请稍后重试");
					}
					// An empty reply leaves arg2 at 1 but puts a String, not an exception, in obj,
					// so the handler must accept both types on failure.
					if (StringUtil.isEmpty(response)) {
						msg.obj = "系统繁忙，请稍后重试";
					} else {
						JSONObject jo = new JSONObject(response);
						if (!"0".equals(jo.getString("error_code"))) {
							throw new Exception(jo.getString("message"));
						}
						JSONObject data = jo.getJSONObject("data");
						Map<String, String> result = new HashMap<String, String>();
						// Every value is stored through getString, so nested objects or numbers
						// arrive as their text form.
						for (Iterator<String> keys = data.keys(); keys.hasNext();) {
							String key = keys.next();
							result.put(key, data.getString(key));
						}
						if (!result.containsKey("tn")) {
							throw new Exception("系统繁忙，请稍后重试");
						}
						msg.obj = result;
						msg.arg2 = 0;
					}
				} catch (Exception e) {
					msg.arg2 = 1;
					msg.obj = e;
				}
				// Sent from the worker thread; handling runs on the Handler's own Looper.
				handler.sendMessage(msg);
			}
		}).start();
	}
}
