/*
 * Keeps link navigation inside the WebView and dismisses the host page's progress dialog each time
 * a page finishes loading.
 */
package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面在本页内打开，页面加载完关闭所在界面的等待框
 */
public abstract class LoadingWebViewClient extends WebViewClient {
	/** 所在界面的等待框，可为 null */
	protected abstract ProgressDialog getLoadingDialog();

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView this load is handled here, so no other app is opened
		// for the link.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		ProgressDialog dialog = getLoadingDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
