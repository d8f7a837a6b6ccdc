/*
 * Runnable that copies four launch extras of OriginalAndCommentsActivity into that activity, then
 * sends empty message 0 to its handler so the stored values get displayed.
 */
package unnamed;

import android.os.Bundle;

import com.sw.easydrive.ui.friends.homepage.OriginalAndCommentsActivity;

/**
 * 从启动参数读出原文的头像、时间、内容和图片，交给OriginalHandler显示
 */
public class CommentLoadTask implements Runnable {
	final OriginalAndCommentsActivity activity;

	public CommentLoadTask(OriginalAndCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bundle extras = OriginalAndCommentsActivity.getExtras(activity);
		OriginalAndCommentsActivity.setAuthor(activity, text(extras, "headPortraitUrl"));
		OriginalAndCommentsActivity.setPublishTime(activity, text(extras, "time"));
		OriginalAndCommentsActivity.setContent(activity, text(extras, "content"));
		OriginalAndCommentsActivity.setPictureUrl(activity, text(extras, "pictureUrl"));
		// Sent last, so the handler runs only after all four values are set.
		OriginalAndCommentsActivity.getHandler(activity).sendEmptyMessage(0);
	}

	/**
	 * A missing key yields "" instead of null, so every setter above receives non-null text.
	 */
	private static String text(Bundle extras, String key) {
		String value = extras.getString(key);
		return value == null ? "" : value;
	}
}
