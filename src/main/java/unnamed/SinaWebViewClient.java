package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sw.easydrive.ui.share.ShareToSinaActivity;

/**
 * 新浪微博分享页在本页内打开，页面加载完关闭等待框
 */
public class SinaWebViewClient extends WebViewClient {
	final ShareToSinaActivity activity;

	public SinaWebViewClient(ShareToSinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		ProgressDialog dialog = ShareToSinaActivity.getProgressDialog(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
