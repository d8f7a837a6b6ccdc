/*
 * Groups four TextViews and a RelativeLayout for one payment record row, along with the
 * PaymentRecordActivity given at construction.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.easydrive.ui.settings.payment.PaymentRecordActivity;

public class PaymentRecordHolder {

	final PaymentRecordActivity activity;

	PaymentRecordHolder(PaymentRecordActivity activity) {
		this.activity = activity;
	}

	TextView title;

	TextView status;

	TextView time;

	TextView amount;

	RelativeLayout row;
}
