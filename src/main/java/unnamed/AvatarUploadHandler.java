/*
 * Turns the avatar upload reply into a toast: a non-"0" error_code shows the server message long,
 * success shows that message or a default short, and a transport failure shows a fixed long toast.
 */
package unnamed;

import android.widget.Toast;

import com.sw.easydrive.ui.account.UserInfoActivity;

import org.json.JSONObject;

/**
 * 头像上传结果：显示服务器的消息
 */
public class AvatarUploadHandler extends JsonRequestCallback {
	final UserInfoActivity activity;

	public AvatarUploadHandler(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// optString with a fallback keeps a missing message from throwing.
		String message = response.optString("message", "");
		if (!"0".equals(response.optString("error_code"))) {
			Toast.makeText(UserInfoActivity.getActivity(activity), message, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(UserInfoActivity.getActivity(activity),
					StringUtil.isEmpty(message) ? "头像已更新" : message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable e, JSONObject errorResponse) {
		Toast.makeText(UserInfoActivity.getActivity(activity), "头像上传失败", Toast.LENGTH_LONG).show();
	}
}
