/*
 * Closes the payment detail screen on click by calling finish on the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.payment.PaymentDetailActivity;

public class PaymentDetailBackListener implements View.OnClickListener {

	final PaymentDetailActivity activity;

	public PaymentDetailBackListener(PaymentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
