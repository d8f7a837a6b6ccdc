/*
 * Builds the parameter set for the SMS code request and sends it through SignedRequest, with the
 * reply handled on the main looper. The parameters carry the current time in milliseconds, a hash
 * of it, the stored VALIDATEKEY token and the phone number read from VerifyPhoneActivity. On
 * failure the shared SmsCountDownTimer is cancelled and then onFinish is called directly, because
 * cancel alone does not run onFinish and the button would stay disabled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.consumption.VerifyPhoneActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求发送手机验证短信并提示结果；失败时停止倒计时，发送按钮恢复可用
 */
public class SmsCodeRunnable implements Runnable {
	final VerifyPhoneActivity activity;
	final SmsCountDownTimer countDownTimer;

	public SmsCodeRunnable(VerifyPhoneActivity activity, SmsCountDownTimer countDownTimer) {
		this.activity = activity;
		this.countDownTimer = countDownTimer;
	}

	@Override
	public void run() {
		String time = Long.toString(System.currentTimeMillis());
		Map<String, String> params = new HashMap<String, String>();
		params.put("time", time);
		// The hash is computed over the same time string that is sent as time, so both must come
		// from one value.
		params.put("hash", HashUtil.hash(time));
		params.put("token", PrefsUtil.getPreference(activity, "VALIDATEKEY"));
		params.put("mobile", VerifyPhoneActivity.getPhone(activity));
		// 短信类型（验证手机）
		params.put("type", "verify_mobile");
		new SignedRequest().startRequest(Constants.SERVER_URL + "/rest.php/Index/sendSMSCode", params, activity,
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						if (!SignedRequest.showErrorIfFailed(msg)) {
							countDownTimer.cancel();
							countDownTimer.onFinish();
							return;
						}
						try {
							// On success the server's message field is toasted; a reply without
							// that field is only logged.
							Toast.makeText(activity, new JSONObject(msg.obj.toString()).getString("message"),
									Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
