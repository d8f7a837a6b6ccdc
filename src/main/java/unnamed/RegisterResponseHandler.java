/*
 * Handles the registration reply on the given looper. After SignedRequest.handleResult accepts it,
 * the mobile number and password are saved as ACCOUNT and PSW. The login screen then opens and the
 * register screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.account.LoginActivity;
import com.sw.easydrive.ui.account.RegisterActivity;

/**
 * 注册结果：保存新账号和密码，转到登录页
 */
public class RegisterResponseHandler extends Handler {
	final RegisterActivity activity;

	public RegisterResponseHandler(RegisterActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!SignedRequest.handleResult(RegisterActivity.getProgressDialog(activity), msg)) {
			return;
		}
		Activity context = RegisterActivity.getActivity(activity);
		PrefsUtil.putString(context, "ACCOUNT", RegisterActivity.getMobile(activity));
		PrefsUtil.putString(context, "PSW", RegisterActivity.getPassword(activity));
		Toast.makeText(context, "注册成功，请登录", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(context, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in the task forward and removes
		// the screens above it instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		context.finish();
	}
}
