/*
 * Groups a container layout and four TextViews (status, time, title and value) for one order
 * management row, tied to the activity given at construction.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sw.easydrive.ui.settings.order.OrderManagementActivity;

public class OrderManagementViewHolder {
	final OrderManagementActivity activity;
	LinearLayout container;
	TextView statusView;
	TextView timeView;
	TextView titleView;
	TextView valueView;

	OrderManagementViewHolder(OrderManagementActivity param) {
		activity = param;
	}
}
