/*
 * Reaches the activity and its handler through orderHandler.owner, so it shares the order flow's
 * state; params is the map passed to the analytics event.
 */
package unnamed;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The cancel button of the order confirmation dialog. It logs the cancel event with the same price
 * and alias attributes, then sends message 0.
 */
class BuyServiceCancelListener implements DialogInterface.OnClickListener{
	
	final OrderHandler orderHandler;
	private final Map<String, String> params;
	
	BuyServiceCancelListener(OrderHandler orderHandler, Map<String, String> params) {
		this.orderHandler = orderHandler;
		this.params = params;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int w) {
		dialog.dismiss();
		MobclickAgent.onEvent(orderHandler.owner.activity, "buyServiceClickCancel", params);
		// Message 0 is sent only after the dialog has closed and the event has been logged; the
		// owner's handler decides what 0 does.
		orderHandler.owner.handler.sendEmptyMessage(0);
	}
}
