/*
 * Fills the original-post view from values already held by OriginalAndCommentsActivity. The
 * Message itself is not read, so any message triggers a full redraw. The no-argument Handler
 * constructor binds to the looper of the creating thread, which has to be the UI thread for these
 * view updates.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.sw.easydrive.ui.friends.homepage.OriginalAndCommentsActivity;

/**
 * 显示原文：头像、作者、时间、内容，有图片时显示图片
 */
public class OriginalHandler extends Handler {
	final OriginalAndCommentsActivity activity;

	public OriginalHandler(OriginalAndCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.imageLoader.displayImage(OriginalAndCommentsActivity.getAuthor(activity),
				OriginalAndCommentsActivity.getImageView(activity));
		OriginalAndCommentsActivity.getNameView(activity).setText(OriginalAndCommentsActivity.getUsername(activity));
		OriginalAndCommentsActivity.getTimeView(activity).setText(OriginalAndCommentsActivity.getPublishTime(activity));
		OriginalAndCommentsActivity.getContentView(activity).setText(OriginalAndCommentsActivity.getContent(activity));
		String pictureUrl = OriginalAndCommentsActivity.getPictureUrl(activity);
		ImageButton picture = OriginalAndCommentsActivity.getPictureButton(activity);
		// The picture button is hidden when there is no URL and made visible again otherwise, so a
		// reused view does not keep an earlier visibility.
		if (StringUtil.isEmpty(pictureUrl)) {
			picture.setVisibility(View.GONE);
		} else {
			picture.setVisibility(View.VISIBLE);
			activity.imageLoader.displayImage(pictureUrl, picture);
		}
	}
}
