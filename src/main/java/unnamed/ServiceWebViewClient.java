package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sw.easydrive.ui.consumption.ServiceDetailByWebView;

/**
 * 服务详情页：页面在本页内打开，加载完成后关闭等待框
 */
public class ServiceWebViewClient extends WebViewClient {
	final ServiceDetailByWebView activity;

	public ServiceWebViewClient(ServiceDetailByWebView activity) {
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
		ProgressDialog dialog = ServiceDetailByWebView.getLoadingDialog(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
