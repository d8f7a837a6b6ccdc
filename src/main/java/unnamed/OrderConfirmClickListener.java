/*
 * Handles the confirm button of the order confirmation dialog. It dismisses the dialog and logs
 * "orderDetailClickOK" with the order attributes. It then starts UnionPay payment with the "tn"
 * value from the activity's extras.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.settings.order.OrderDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class OrderConfirmClickListener implements DialogInterface.OnClickListener {
	final OrderSignatureHandler handler;
	private final Map params;

	OrderConfirmClickListener(OrderSignatureHandler paramOrderSignatureHandler,
			Map paramMap) {
		handler = paramOrderSignatureHandler;
		params = paramMap;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {

		paramDialogInterface.dismiss();
		MobclickAgent
				.onEvent(OrderDetailActivity
						.getActivity(handler.activity),
						"orderDetailClickOK", params);
		String mode = "00";
		// The extras must already be set on the activity. OrderSignatureHandler stores them from
		// the server reply before it builds this listener; otherwise the get call here fails.
		String tn = (String) OrderDetailActivity.getExtras(
				handler.activity).get("tn");
		int ret = UnionPayLauncher.startPay(OrderDetailActivity
				.getActivity(handler.activity), null, null, tn, mode);
		// -1: payment plugin not available
		if (ret == -1)
			UnionPayLauncher
					.install(OrderDetailActivity
							.getActivity(handler.activity));
	}
}
