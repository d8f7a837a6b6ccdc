/*
 * Gives LoadingWebViewClient the progress dialog of the link detail page, so that dialog is
 * dismissed when a page finishes loading.
 */
package unnamed;

import android.app.ProgressDialog;

import com.sw.easydrive.ui.friends.homepage.LinkDetailActivity;

/**
 * 链接详情页：页面在本页内打开，加载完成后关闭等待框
 */
public class LinkWebViewClient extends LoadingWebViewClient {
	final LinkDetailActivity activity;

	public LinkWebViewClient(LinkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ProgressDialog getLoadingDialog() {
		return LinkDetailActivity.getProgressDialog(activity);
	}
}
