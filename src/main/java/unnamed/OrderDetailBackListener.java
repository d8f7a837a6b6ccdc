/*
 * Closes the order detail screen when its back control is clicked, by finishing the activity given
 * at construction.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.order.OrderDetailActivity;

public class OrderDetailBackListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	public OrderDetailBackListener(OrderDetailActivity param) {
		activity = param;
	}

	public void onClick(View paramView) {
		activity.finish();
	}
}
