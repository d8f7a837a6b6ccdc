/*
 * Back button of the service detail page: finishes the activity returned by
 * ServiceDetailByWebView.getActivity.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.consumption.ServiceDetailByWebView;

/**
 * 服务详情页的返回按钮
 */
public class ServiceBackClickListener implements View.OnClickListener {
	final ServiceDetailByWebView activity;

	public ServiceBackClickListener(ServiceDetailByWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ServiceDetailByWebView.getActivity(activity).finish();
	}
}
