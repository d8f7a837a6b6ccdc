/*
 * Confirms a submitted order: OK closes the dialog, records an analytics event with the price and
 * alias map built by OrderHandler, then starts payment.
 */
package unnamed;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 确认支付监听器(在提交订单接口响应之后弹框用)
 *
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final OrderHandler orderHandler;
	private final Map<String, String> params;
	
	ConfirmClickListener(OrderHandler orderHandler, Map<String, String> params){
		this.orderHandler = orderHandler;
		this.params = params;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int w) {
		dialog.dismiss();
		MobclickAgent.onEvent(orderHandler.owner.activity, "buyServiceClickOK", params);
		
		// The tn comes from the order request's result map, which OrderHandler stored as orderData
		// before the dialog was shown; a result of -1 from startPay shows the unavailable-payment
		// dialog instead.
		if(UnionPayLauncher.startPay(orderHandler.owner.activity, null, null, orderHandler.owner.orderData.get("tn"), "00") == -1) {
			DialogHelper.showPayUnavailable(orderHandler.owner.activity);
		}
	}
}
