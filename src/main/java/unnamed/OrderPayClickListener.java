/*
 * Starts payment for the order on screen. It builds a request from the current time, its hash, the
 * stored VALIDATEKEY token and the order number. It then shows a loading dialog and posts to the
 * getOrderSignatureNew endpoint, and an OrderSignatureHandler on the current looper takes the
 * reply. Only the "card" and "credit" service types send anything.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;

import com.sw.easydrive.ui.settings.order.OrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderPayClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	public OrderPayClickListener(OrderDetailActivity param) {
		activity = param;
	}

	public void onClick(View paramView) {
		String type = OrderDetailActivity.getOrderInfo(
				activity).getServiceName();
		String token = PrefsUtil.getPreference(
				OrderDetailActivity.getActivity(activity), "VALIDATEKEY");
		// The timestamp is in milliseconds, and the hash is computed from this same string, so the
		// two values are sent as a pair.
		String time = String.valueOf(System.currentTimeMillis());
		String hash = HashUtil.getHash(time);
		Map params = new HashMap();
		params.put("time", time);
		params.put("hash", hash);
		params.put("token", token);
		params.put("order_id", OrderDetailActivity
				.getOrderInfo(activity).getOrderNo());
		if ("card".equals(type)) {
			// The dialog is stored on the activity before the request goes out, because
			// OrderSignatureHandler reads it back to dismiss it.
			OrderDetailActivity.setLoadingDialog(activity,
					ProgressDialog.show(OrderDetailActivity.getActivity(activity),
							"提示", "系统正在处理您的请求..."));
			// Looper.myLooper() ties the reply handler to the thread that ran the click, which is
			// the UI thread.
			new ApiRequest().send(
					Constants.SERVER_URL + "/rest.php/Purchase/getOrderSignatureNew",
					params, OrderDetailActivity.getActivity(activity),
					new OrderSignatureHandler(activity, Looper
							.myLooper()));
		}
		if ("credit".equals(type)) {
			OrderDetailActivity.setLoadingDialog(activity,
					ProgressDialog.show(OrderDetailActivity.getActivity(activity),
							"提示", "系统正在处理您的请求..."));
			new ApiRequest().send(
					Constants.SERVER_URL + "/rest.php/Purchase/getOrderSignatureNew",
					params, OrderDetailActivity.getActivity(activity),
					new OrderSignatureHandler(activity, Looper
							.myLooper()));
		}
	}
}
