/*
 * PayTask for service cards: execute shows the progress dialog, then sends the order with
 * OrderRequest. The reply goes to an OrderHandler built on the calling thread's looper, so it
 * comes back to that thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * 购买服务卡：提交订单、取得交易流水号，由OrderHandler请用户确认后支付
 */
public class OrderTask extends PayTask {
	HashMap<String, String> orderData = new HashMap<String, String>();

	public OrderTask(Activity activity, String url, String sign, Handler handler) {
		super(activity, url, sign, handler);
	}

	@Override
	public void execute() {
		showProgress();
		new OrderRequest().startRequest(url, sign, activity, new OrderHandler(this, Looper.myLooper()));
	}
}
