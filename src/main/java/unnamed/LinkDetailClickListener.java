/*
 * Back button of the link detail page: finishes the activity returned by
 * LinkDetailActivity.getHostActivity, closing the page.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.friends.homepage.LinkDetailActivity;

/**
 * 链接详情的返回按钮
 */
public class LinkDetailClickListener implements View.OnClickListener {
	final LinkDetailActivity activity;

	public LinkDetailClickListener(LinkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinkDetailActivity.getHostActivity(activity).finish();
	}
}
