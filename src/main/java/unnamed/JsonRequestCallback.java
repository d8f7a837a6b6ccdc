/*
 * Turns text responses into JSON callbacks. Bodies of both successes and failures are parsed, and
 * only a JSON object is accepted. onResponse sees every body that parses, before onSuccess or
 * onFailure. A success whose body is not an object becomes onFailure with a null object.
 * Subclasses override the empty hooks.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON请求回调：把响应体解析为 {error_code, message, data}，错误码由子类自行判断
 */
public class JsonRequestCallback extends TextHttpResponseHandler {

	public JsonRequestCallback() {
		super(DEFAULT_CHARSET);
	}

	/** 请求开始前（与 onStart 同时触发） */
	public void onBefore() {
	}

	/** 每个解析成功的响应体都会先经过这里，无论成功或失败 */
	public void onResponse(JSONObject response) {
	}

	/** 请求成功且响应体为 JSON 对象 */
	public void onSuccess(JSONObject response) {
	}

	/** 带状态码与响应头的成功回调 */
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		onSuccess(response);
	}

	/** 请求失败；响应体不是 JSON 对象时 errorResponse 为 null */
	public void onFailure(Throwable e, JSONObject errorResponse) {
	}

	@Override
	protected void handleMessage(Message message) {
		// onBefore runs before the superclass handles the start message, so it comes ahead of
		// onStart.
		if (message.what == START_MESSAGE) {
			onBefore();
		}
		super.handleMessage(message);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		JSONObject response;
		try {
			response = parse(responseBody);
		} catch (JSONException e) {
			Log.w("JsonRequestCallback", "unparsable response: " + responseBody, e);
			// The cast selects the JSON overload of onFailure instead of the text one.
			onFailure(e, (JSONObject) null);
			return;
		}
		onResponse(response);
		onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
		JSONObject response = null;
		try {
			// A failure body that parses also goes to onResponse; one that does not still reaches
			// onFailure, with null.
			response = parse(responseBody);
			onResponse(response);
		} catch (JSONException e) {
			Log.w("JsonRequestCallback", "request failed: " + statusCode, throwable);
		}
		onFailure(throwable, response);
	}

	/**
	 * 解析响应体，只接受 JSON 对象
	 */
	private JSONObject parse(String body) throws JSONException {
		if (body == null) {
			throw new JSONException("empty response");
		}
		// trim drops surrounding whitespace. nextValue reads only the first value, so "{} x" is
		// accepted and "[1]" is rejected as not an object.
		Object value = new JSONTokener(body.trim()).nextValue();
		if (!(value instanceof JSONObject)) {
			throw new JSONException("not a JSON object: " + body);
		}
		return (JSONObject) value;
	}
}
