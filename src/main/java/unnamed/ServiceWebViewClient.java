/*
 * Supplies LoadingWebViewClient with the loading dialog owned by ServiceDetailByWebView, fetched
 * through the activity's static accessor each time it is asked.
 */
package unnamed;

import android.app.ProgressDialog;

import com.sw.easydrive.ui.consumption.ServiceDetailByWebView;

/**
 * 服务详情页：页面在本页内打开，加载完成后关闭等待框
 */
public class ServiceWebViewClient extends LoadingWebViewClient {
	final ServiceDetailByWebView activity;

	public ServiceWebViewClient(ServiceDetailByWebView activity) {
		this.activity = activity;
	}

	@Override
	protected ProgressDialog getLoadingDialog() {
		return ServiceDetailByWebView.getLoadingDialog(activity);
	}
}
