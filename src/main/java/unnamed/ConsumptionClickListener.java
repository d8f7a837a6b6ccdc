/*
 * Opens ConsumptionActivity from the order management screen when the bound view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.consumption.ConsumptionActivity;
import com.sw.easydrive.ui.settings.order.OrderManagementActivity;

public class ConsumptionClickListener implements View.OnClickListener {
	final OrderManagementActivity activity;

	public ConsumptionClickListener(OrderManagementActivity act) {
		activity = act;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		// The same context, taken from the activity's static accessor, serves both as the intent's
		// source and as the object that starts the new screen.
		intent.setClass(
				OrderManagementActivity.getContext(activity),
				ConsumptionActivity.class);
		OrderManagementActivity.getContext(activity)
				.startActivity(intent);
	}
}
