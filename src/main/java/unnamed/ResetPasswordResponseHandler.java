/*
 * Handles the reset-password reply on the given looper. Once SignedRequest.handleResult accepts
 * it, the mobile number and new password replace ACCOUNT and PSW, a toast confirms it and the
 * screen closes.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.account.ResetPasswordActivity;

/**
 * 重置密码结果：保存账号和新密码，关闭页面
 */
public class ResetPasswordResponseHandler extends Handler {
	final ResetPasswordActivity activity;

	public ResetPasswordResponseHandler(ResetPasswordActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!SignedRequest.handleResult(ResetPasswordActivity.getProgressDialog(activity), msg)) {
			return;
		}
		// The reply body is not parsed; acceptance by handleResult is the whole success test.
		Activity context = ResetPasswordActivity.getActivity(activity);
		PrefsUtil.putString(context, "ACCOUNT", ResetPasswordActivity.getMobile(activity));
		PrefsUtil.putString(context, "PSW", ResetPasswordActivity.getPassword(activity));
		Toast.makeText(context, "密码重置成功", Toast.LENGTH_SHORT).show();
		context.finish();
	}
}
