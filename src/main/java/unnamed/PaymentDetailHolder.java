/*
 * Holds the eight TextViews of one penalty detail row; PenaltyOrderAdapter fills them and keeps
 * the holder as the row view's tag.
 */
package unnamed;

import android.widget.TextView;

import com.sw.easydrive.ui.settings.payment.PaymentDetailActivity;

public class PaymentDetailHolder {

	final PaymentDetailActivity activity;

	PaymentDetailHolder(PaymentDetailActivity activity) {
		this.activity = activity;
	}


	TextView title;

	TextView subtitle;

	TextView time;

	TextView status;

	TextView name;

	TextView amount;

	TextView discount;

	TextView total;
}
