package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台查询已登录用户的积分总量，查到后把积分（String）作为obj发给handler；
 * 未登录、无网络或查询失败时不发送消息
 */
public class CreditQueryTask extends AsyncTask<Void, Void, String> {
	/**
	 * The application context is held instead of the caller's, so the running task keeps no
	 * reference to a screen.
	 */
	private final Context context;
	private final Handler handler;

	public CreditQueryTask(Context context, Handler handler) {
		this.context = context.getApplicationContext();
		this.handler = handler;
	}

	@Override
	protected String doInBackground(Void... params) {
		if (!new ValidationUtils(context).isLoggedIn() || !NetworkUtil.isConnected(context)) {
			return null;
		}
		try {
			// The request is signed with the current millisecond time and its MD5 hex from
			// HashUtil, plus the stored VALIDATEKEY token.
			String time = System.currentTimeMillis() + "";
			Map<String, String> data = new HashMap<String, String>();
			data.put("time", time);
			data.put("hash", HashUtil.hash(time));
			data.put("token", PrefsUtil.getPreference(context, "VALIDATEKEY"));
			// Asks for at most 100 log rows.
			data.put("limit", "100");
			JSONObject reply = new JSONObject(HttpClientUtil.request(
					Constants.SERVER_URL + "/rest.php/User/getCreditLog", data, context));
			if (!"0".equals(reply.optString("error_code"))) {
				return null;
			}
			// As on the credit record screen, the last row carries the running total.
			JSONArray rows = reply.optJSONArray("data");
			if (rows == null || rows.length() == 0) {
				// A successful reply with no rows means a total of zero, so "0" is posted instead
				// of nothing.
				return "0";
			}
			String total = rows.getJSONObject(rows.length() - 1).getString("total");
			// An empty total posts nothing rather than an empty string.
			return ValidationUtils.isEmpty(total) ? null : total;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String credit) {
		// Runs on the main thread. A null result sends no message at all.
		if (credit != null) {
			Message msg = handler.obtainMessage();
			msg.obj = credit;
			handler.sendMessage(msg);
		}
	}
}
