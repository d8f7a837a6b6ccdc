/*
 * Runs after the change-password request. SignedRequest.handleResult judges the message using the
 * progress dialog, and only on true is the new password saved under "PSW", a toast shown and the
 * page closed.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.account.ChangePasswordActivity;

/**
 * 修改密码结果：保存新密码，关闭页面
 */
public class ChangePasswordResponseHandler extends Handler {
	final ChangePasswordActivity activity;

	public ChangePasswordResponseHandler(ChangePasswordActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// On false it returns early, so the page stays open and the stored password is unchanged.
		if (!SignedRequest.handleResult(ChangePasswordActivity.getProgressDialog(activity), msg)) {
			return;
		}
		Activity context = ChangePasswordActivity.getActivity(activity);
		PrefsUtil.putString(context, "PSW", ChangePasswordActivity.getNewPassword(activity));
		Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show();
		context.finish();
	}
}
