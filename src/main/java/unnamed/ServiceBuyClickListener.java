/*
 * Buy button on the service detail page, with two paths chosen by getNeedContact: the consignee
 * address screen, or a direct order and payment.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sw.easydrive.ui.consumption.ServiceDetailByWebView;
import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

/**
 * 在线购买服务卡：需要送货的卡先去选收货地址，其余直接下单并走银联支付
 */
public class ServiceBuyClickListener implements View.OnClickListener {
	/** 收货地址页据此认出来自服务详情页 */
	public static final String SOURCE = "ServiceDetailActivity";

	final ServiceDetailByWebView activity;

	public ServiceBuyClickListener(ServiceDetailByWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		// Only the exact string "1" takes the address path; null or any other value goes straight
		// to payment.
		if ("1".equals(ServiceDetailByWebView.getNeedContact(activity))) {
			Intent intent = new Intent(ServiceDetailByWebView.getActivity(activity), ConsigneeManageActivity.class);
			intent.putExtra("id", ServiceDetailByWebView.getItemId(activity));
			// The item id and SOURCE travel with the intent, and this path leaves the button
			// enabled.
			intent.putExtra("source", SOURCE);
			activity.startActivity(intent);
			return;
		}
		// The button stays disabled until the handler below gets message 0, which blocks a second
		// order while one is open.
		view.setEnabled(false);
		ServiceDetailByWebView.buildBuyUrlFor(activity, Constants.STATE_FAILED);
		// 未发起支付时（取消、出错）任务发回消息0，购买按钮重新可用
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				view.setEnabled(true);
			}
		};
		// Constants.STATE_FAILED selects the dispatcher's task; the URL and signature are read
		// after buildBuyUrlFor has run.
		ServiceDetailByWebView.setPurchaseTask(activity, new PayDispatcher(ServiceDetailByWebView.getActivity(activity),
				ServiceDetailByWebView.getUrlBuilder(activity).toString(),
				ServiceDetailByWebView.getSignBuilder(activity).toString(), handler, Constants.STATE_FAILED));
		ServiceDetailByWebView.getPurchaseTask(activity).execute();
	}
}
