/*
 * Supplies LoadingWebViewClient with ShareToSinaActivity's progress dialog, fetched through the
 * activity's static accessor on every request.
 */
package unnamed;

import android.app.ProgressDialog;

import com.sw.easydrive.ui.share.ShareToSinaActivity;

/**
 * 新浪微博分享页：页面在本页内打开，加载完成后关闭等待框
 */
public class SinaWebViewClient extends LoadingWebViewClient {
	final ShareToSinaActivity activity;

	public SinaWebViewClient(ShareToSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ProgressDialog getLoadingDialog() {
		return ShareToSinaActivity.getProgressDialog(activity);
	}
}
