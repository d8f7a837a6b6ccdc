/*
 * Runs on the given looper after the login request. Once SignedRequest.handleResult accepts the
 * message, it reads the "data" object from the JSON reply and stores the session values in
 * preferences. It then raises EnvironmenParams.loginChanged and closes the login screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.account.LoginActivity;
import com.sw.easydrive.util.EnvironmenParams;

import org.json.JSONObject;

/**
 * 登录结果：保存令牌、账号、密码和昵称，关闭登录页
 */
public class LoginResponseHandler extends Handler {
	final LoginActivity activity;

	public LoginResponseHandler(LoginActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A false result means handleResult has already dealt with the failure, so nothing is
		// stored.
		if (!SignedRequest.handleResult(LoginActivity.getProgressDialog(activity), msg)) {
			return;
		}
		Activity context = LoginActivity.getActivity(activity);
		try {
			// If the reply is not JSON, or lacks "data" or "token", getString throws before any
			// preference is written and the catch shows the failure toast; a missing "uname"
			// stores an empty string instead.
			JSONObject data = new JSONObject((String) msg.obj).getJSONObject("data");
			PrefsUtil.putString(context, "VALIDATEKEY", data.getString("token"));
			PrefsUtil.putString(context, "ACCOUNT", LoginActivity.getAccount(activity));
			PrefsUtil.putString(context, "PSW", LoginActivity.getPassword(activity));
			PrefsUtil.putString(context, "uname", data.optString("uname", ""));
			EnvironmenParams.loginChanged = true;
			Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
			context.finish();
		} catch (Exception e) {
			Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
		}
	}
}
