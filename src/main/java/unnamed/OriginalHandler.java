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
		OriginalAndCommentsActivity a = activity;
		a.imageLoader.displayImage(OriginalAndCommentsActivity.getAuthor(a),
				OriginalAndCommentsActivity.getImageView(a));
		OriginalAndCommentsActivity.getNameView(a).setText(OriginalAndCommentsActivity.getUsername(a));
		OriginalAndCommentsActivity.getTimeView(a).setText(OriginalAndCommentsActivity.getPublishTime(a));
		OriginalAndCommentsActivity.getContentView(a).setText(OriginalAndCommentsActivity.getContent(a));
		String pictureUrl = OriginalAndCommentsActivity.getPictureUrl(a);
		ImageButton picture = OriginalAndCommentsActivity.getPictureButton(a);
		if (StringUtil.isEmpty(pictureUrl)) {
			picture.setVisibility(View.GONE);
		} else {
			picture.setVisibility(View.VISIBLE);
			a.imageLoader.displayImage(pictureUrl, picture);
		}
	}
}
