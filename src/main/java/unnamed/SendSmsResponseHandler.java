/*
 * Handles the send-code reply on the given looper. The "sms_code" from the reply's "data" object
 * is stored on ResetPasswordActivity, and a toast reports the outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.account.ResetPasswordActivity;

import org.json.JSONObject;

/**
 * 发送验证码结果：记下回复中的验证码，供提交时核对
 */
public class SendSmsResponseHandler extends Handler {
	final ResetPasswordActivity activity;

	public SendSmsResponseHandler(ResetPasswordActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 这个请求没有进度框
		if (!SignedRequest.showErrorIfFailed(msg)) {
			return;
		}
		try {
			// A non-JSON reply, or a missing "data" or "sms_code", lands in the catch and leaves
			// any earlier stored code as it was.
			JSONObject data = new JSONObject((String) msg.obj).getJSONObject("data");
			ResetPasswordActivity.setSmsCode(activity, data.getString("sms_code"));
			Toast.makeText(ResetPasswordActivity.getActivity(activity), "验证码已发送", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(ResetPasswordActivity.getActivity(activity), "获取验证码失败", Toast.LENGTH_SHORT).show();
		}
	}
}
