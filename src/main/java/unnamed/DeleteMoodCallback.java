/*
 * Handles the reply to deleting one's own post. The server message is always shown briefly, and
 * only error_code "0" finishes the host activity that shows the post and its comments.
 */
package unnamed;

import com.sw.easydrive.ui.friends.homepage.OriginalAndCommentsActivity;

import org.json.JSONObject;

/**
 * 删除自己的动态(Mood/delMood)：显示服务器的提示，成功后关闭正文
 */
public class DeleteMoodCallback extends JsonResponseHandler {
	final OriginalAndCommentsActivity activity;

	public DeleteMoodCallback(OriginalAndCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		OriginalAndCommentsActivity.getDialogs(activity).showMessage(response.optString("message"), true);
		if ("0".equals(response.optString("error_code"))) {
			OriginalAndCommentsActivity.getHostActivity(activity).finish();
		}
	}
}
