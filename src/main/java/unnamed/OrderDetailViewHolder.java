/*
 * Holds the label and value TextViews of one order detail row, which OrderDetailAdapter caches in
 * the row's tag.
 */
package unnamed;

import android.widget.TextView;

import com.sw.easydrive.ui.settings.order.OrderDetailActivity;

public class OrderDetailViewHolder {
	final OrderDetailActivity activity;
	TextView nameView;
	TextView valueView;

	OrderDetailViewHolder(OrderDetailActivity param) {
		activity = param;
	}
}
