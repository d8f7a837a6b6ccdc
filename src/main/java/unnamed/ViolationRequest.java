/*
 * Runs the request on a new thread. The message starts out as the failure case and is overwritten
 * step by step, so exactly one message always reaches the handler. Before the thread starts, the
 * context is also stored in SignedRequest's static field.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

/**
 * 违章照片相关请求：与 SignedRequest 同样在线程中提交，但无论 error_code 为何都把原始响应文本交给 Handler
 * （arg2 为 0 表示 error_code 为 "0"）；请求失败时交出繁忙提示文本
 */
public class ViolationRequest {

	/**
	 * 发送请求
	 */
	public void send(final String url, final Map<String, String> params, final Context context, final Handler handler) {
		SignedRequest.context = context;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				msg.arg2 = 1;
				msg.obj = "系统繁忙，请稍后重试";
				try {
					if (!NetworkUtil.isConnected(context)) {
						msg.obj = "网络不给力... ";
					} else {
						String response = HttpClientUtil.request(url, params, context);
						if (!StringUtil.isEmpty(response)) {
							msg.obj = response;
							// A body that is not JSON throws here; msg.obj keeps the raw text and
							// arg2 is set to 1.
							msg.arg2 = "0".equals(new JSONObject(response).optString("error_code")) ? 0 : 1;
						}
					}
				} catch (Exception e) {
					msg.arg2 = 1;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}
}
