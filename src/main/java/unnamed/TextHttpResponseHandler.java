package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * Decodes byte bodies with the charset given to the constructor and forwards them to the String
 * callbacks.
 */
public class TextHttpResponseHandler extends AsyncHttpResponseHandler {
	public TextHttpResponseHandler(String encoding) {
		setCharset(encoding);
	}

	/**
	 * Called when request succeeds
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the HTTP response
	 * @param responseString
	 *            the string response of the HTTP response body
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		onSuccess(statusCode, responseString);
	}

	/**
	 * Called when request fails
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the HTTP response
	 * @param responseString
	 *            the response string of the HTTP response body
	 * @param throwable
	 *            the underlying cause of the failure
	 */
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		onFailure(responseString, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		try {
			// A null body stays null instead of becoming an empty string.
			String string = responseBody == null ? null : new String(
					responseBody, getCharset());
			onSuccess(statusCode, headers, string);
		} catch (UnsupportedEncodingException e) {
			Log.v("TextHttpResponseHandler",
					"String encoding failed, calling onFailure(int, Header[], String, Throwable)");
			// A decode failure is reported as a failure with status 0, a null body and the
			// encoding exception as the cause.
			onFailure(0, headers, (String) null, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable throwable) {
		try {
			String string = responseBody == null ? null : new String(
					responseBody, getCharset());
			onFailure(statusCode, headers, string, throwable);
		} catch (UnsupportedEncodingException e) {
			Log.v("TextHttpResponseHandler",
					"String encoding failed, calling onFailure(int, Header[], String, Throwable)");
			// In this path the encoding exception replaces the original throwable passed in.
			onFailure(0, headers, (String) null, e);
		}
	}

	/**
	 * Does nothing by default; override it to handle failures.
	 */
	public void onFailure(String responseString, Throwable throwable) {
	}
}
