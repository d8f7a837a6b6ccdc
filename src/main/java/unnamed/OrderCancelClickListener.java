/*
 * Handles the cancel button of the order confirmation dialog built by OrderSignatureHandler. It
 * dismisses the dialog and logs an "orderDetailClickCancel" analytics event carrying the order
 * attribute map given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.settings.order.OrderDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class OrderCancelClickListener implements DialogInterface.OnClickListener {
	final OrderSignatureHandler handler;
	private final Map params;

	OrderCancelClickListener(OrderSignatureHandler paramOrderSignatureHandler,
			Map paramMap) {
		handler = paramOrderSignatureHandler;
		params = paramMap;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		MobclickAgent
				.onEvent(OrderDetailActivity
						.getActivity(handler.activity),
						"orderDetailClickCancel", params);
	}
}
