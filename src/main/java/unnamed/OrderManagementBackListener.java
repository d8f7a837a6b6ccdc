/*
 * Closes the order management screen when its back control is clicked, by finishing the activity
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.order.OrderManagementActivity;

public class OrderManagementBackListener implements View.OnClickListener {
	final OrderManagementActivity activity;

	public OrderManagementBackListener(OrderManagementActivity param) {
		activity = param;
	}

	public void onClick(View paramView) {
		activity.finish();
	}
}
