/*
 * Adds a status-code step to the success chain: onSuccess(int, Header[], JSONObject) goes to
 * onSuccess(int, JSONObject), which by default goes to onSuccess(JSONObject).
 */
package unnamed;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * JSON响应回调：在 JsonRequestCallback 之上多一层带状态码的成功回调
 */
public class JsonResponseHandler extends JsonRequestCallback {

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		onSuccess(statusCode, response);
	}

	/** 带状态码的成功回调，默认转给 onSuccess(JSONObject) */
	public void onSuccess(int statusCode, JSONObject response) {
		onSuccess(response);
	}
}
