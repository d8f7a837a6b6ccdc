/*
 * Handles the save-profile reply on the given looper. handleResult deals with the progress dialog
 * and with failures; only on success is the trimmed nickname stored as uname and a toast shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.account.UserInfoActivity;

/**
 * 保存用户资料的结果：记下新昵称
 */
public class UserDataHandler extends Handler {
	final UserInfoActivity activity;

	public UserDataHandler(UserInfoActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (SignedRequest.handleResult(UserInfoActivity.getProgressDialog(activity), msg)) {
			// The name is read from the edit field when the reply arrives, not when the request
			// was made, so edits made while waiting are what get stored.
			PrefsUtil.putString(UserInfoActivity.getActivity(activity), "uname",
					UserInfoActivity.getNicknameEdit(activity).getText().toString().trim());
			Toast.makeText(UserInfoActivity.getActivity(activity), "保存成功", Toast.LENGTH_SHORT).show();
		}
	}
}
