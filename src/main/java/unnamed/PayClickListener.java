/*
 * Pay button for buying credits. After input validation it disables the button, builds the request
 * and runs a PayDispatcher with PayConstants.STATE_SUCCESS.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;

/**
 * 购买积分页标题栏的“去支付”：检查输入，下积分订单并走银联支付
 */
public class PayClickListener implements View.OnClickListener {
	final BuyCreditsActivity activity;

	public PayClickListener(BuyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		if (!BuyCreditsActivity.isInputValid(activity)) {
			return;
		}
		// Disabling first blocks repeat taps while an order is open; the handler below is the only
		// place that re-enables it.
		view.setEnabled(false);
		BuyCreditsActivity.buildPayUrl(activity, PayConstants.STATE_SUCCESS);
		// 未发起支付时（取消、出错）任务发回消息0，按钮重新可用
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				view.setEnabled(true);
			}
		};
		// The URL and sign buffer are read after buildPayUrl has run, and the dispatcher is stored
		// on the activity before execute starts.
		BuyCreditsActivity.setPayCallback(activity, new PayDispatcher(BuyCreditsActivity.getActivity(activity),
				BuyCreditsActivity.getRequestUrl(activity).toString(), BuyCreditsActivity.getSignBuffer(activity).toString(),
				handler, PayConstants.STATE_SUCCESS));
		BuyCreditsActivity.getPayCallback(activity).execute();
	}
}
