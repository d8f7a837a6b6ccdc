/*
 * Closes the payment record screen on click by calling finish on the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.payment.PaymentRecordActivity;

public class PaymentRecordBackListener implements View.OnClickListener {

	final PaymentRecordActivity activity;

	public PaymentRecordBackListener(PaymentRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
