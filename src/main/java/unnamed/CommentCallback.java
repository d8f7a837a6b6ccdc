/*
 * Handles the server reply to posting a comment or reply. The server's message is always shown as
 * a short toast, and the host screen closes only when error_code is the string "0".
 */
package unnamed;

import com.sw.easydrive.ui.friends.homepage.WriteOrReplyCommentActivity;

import org.json.JSONObject;

/**
 * 发表评论或回复(Mood/commet)：显示服务器的提示，成功后关闭
 */
public class CommentCallback extends JsonResponseHandler {
	final WriteOrReplyCommentActivity activity;

	public CommentCallback(WriteOrReplyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		WriteOrReplyCommentActivity.getDialogs(activity).showMessage(response.optString("message"), true);
		if ("0".equals(response.optString("error_code"))) {
			WriteOrReplyCommentActivity.getHostActivity(activity).finish();
		}
	}
}
