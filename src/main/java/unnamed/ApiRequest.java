package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取订单的交易流水号：成功时消息obj为含 tn、zje、code 的Map
 */
public class ApiRequest {

	public void send(final String url, final Map params, Context context, final Handler handler) {
		// 失败提示由SignedRequest.handleResult显示，它用这个context
		SignedRequest.context = context;
		final Context appContext = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				msg.arg2 = 1;
				try {
					String response = HttpClientUtil.request(url, params, appContext);
					if (StringUtil.isEmpty(response)) {
						msg.obj = "";
					} else {
						JSONObject jo = new JSONObject(response);
						if (!"0".equals(jo.getString("error_code"))) {
							throw new Exception(jo.getString("message"));
						}
						JSONObject data = jo.getJSONObject("data");
						Map<String, String> map = new HashMap<String, String>();
						map.put("tn", data.getString("tn"));
						map.put("zje", data.getString("zje"));
						map.put("code", data.getString("code"));
						msg.obj = map;
						msg.arg2 = 0;
					}
				} catch (Exception e) {
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}
}
