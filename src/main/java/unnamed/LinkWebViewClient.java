package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sw.easydrive.ui.friends.homepage.LinkDetailActivity;

/**
 * 链接在本页内打开，页面加载完关闭等待框
 */
public class LinkWebViewClient extends WebViewClient {
	final LinkDetailActivity activity;

	public LinkWebViewClient(LinkDetailActivity activity) {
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
		ProgressDialog dialog = LinkDetailActivity.getProgressDialog(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
