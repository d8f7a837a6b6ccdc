/*
 * Runs requests through ApiClient, SignedRequest and ViolationRequest after TestSupport.backend()
 * is called, then waits with TestSupport.waitFor until the asynchronous answer arrives. One test
 * records the order of the JsonResponseHandler callbacks for a file upload. The other catches the
 * Message each request class sends to a Handler and compares how each one hands over a server
 * error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.sw.easydrive.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

	/** 带文件的 POST 以 multipart 送达；回调依次经过 onBefore、onStart、onResponse、onSuccess、onFinish */
	@Test
	public void multipartPostRunsEveryCallbackHook() throws Exception {
		TestSupport.backend();
		// This is a seven-byte file; any File put into RequestParams makes loopj send the request
		// as multipart.
		File image = File.createTempFile("avatar", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 0, 1, 2 });
		}
		RequestParams params = new RequestParams();
		params.put("mobile", "13700000001");
		params.put("password", "secret");
		params.put("password2", "secret");
		params.put("sms_code", "123456");
		params.put("image", image);
		// Callbacks append here in the order they run, so the final assert checks the whole
		// sequence at once.
		final List<String> events = new ArrayList<String>();
		ApiClient.post("Index/register", params, new JsonResponseHandler() {
			@Override public void onBefore() { events.add("before"); }
			@Override public void onStart() { events.add("start"); }
			@Override public void onResponse(JSONObject r) { events.add("response " + r.optString("error_code")); }
			@Override public void onSuccess(int status, JSONObject r) { events.add("success " + status + " " + r.optString("message")); }
			@Override public void onFinish() { events.add("finish"); }
		});
		// The callbacks arrive later, so the test polls until onFinish has run before it reads the
		// list.
		assertTrue(TestSupport.waitFor(() -> events.contains("finish")));
		assertEquals("[before, start, response 0, success 200 注册成功, finish]", events.toString());
	}

	private static Object[] send(boolean raw, Map<String, String> params) throws Exception {
		// got[0] receives msg.arg2 and got[1] receives msg.obj; got[0] stays null until the
		// Handler runs, and send waits on that.
		final Object[] got = new Object[2];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override public void handleMessage(Message msg) { got[0] = msg.arg2; got[1] = msg.obj; }
		};
		String url = Constants.SERVER_URL + "/rest.php/Index/login";
		if (raw) {
			new ViolationRequest().send(url, params, RuntimeEnvironment.getApplication(), handler);
		} else {
			new SignedRequest().startRequest(url, params, RuntimeEnvironment.getApplication(), handler);
		}
		assertTrue(TestSupport.waitFor(() -> got[0] != null));
		return got;
	}

	/** 错误码非 "0"：SignedRequest 交出带服务器提示的异常，ViolationRequest 交出原始响应 */
	@Test
	public void serverErrorsReachTheHandler() throws Exception {
		TestSupport.backend();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", "13700000002");
		params.put("password", "wrong");
		Object[] signed = send(false, params);
		// arg2 of 1 marks the error case for both classes; only what arrives in obj differs.
		assertEquals(1, signed[0]);
		assertEquals("帐号或密码错误", ((Exception) signed[1]).getMessage());
		// Without a password the server answers with error code 1001, which ViolationRequest
		// passes on as the raw JSON text.
		params.remove("password");
		Object[] raw = send(true, params);
		assertEquals(1, raw[0]);
		assertEquals("1001", new JSONObject((String) raw[1]).getString("error_code"));
	}
}
