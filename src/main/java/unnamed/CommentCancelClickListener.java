/*
 * Click handler that finishes the comment-writing screen's host activity without sending anything.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.homepage.WriteOrReplyCommentActivity;

/**
 * 取消写评论
 */
public class CommentCancelClickListener implements View.OnClickListener {
	final WriteOrReplyCommentActivity activity;

	public CommentCancelClickListener(WriteOrReplyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WriteOrReplyCommentActivity.getHostActivity(activity).finish();
	}
}
