/*
 * Opens OrderDetailActivity for one order when its list row is clicked, passing the OrderInfo
 * captured at bind time as the "orderInfo" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.settings.order.OrderDetailActivity;
import com.sw.easydrive.ui.settings.order.OrderManagementActivity;

class OrderItemClickListener implements View.OnClickListener {
    private final OrderInfo orderInfo;

    final OrderAdapter adapter;

    OrderItemClickListener(OrderAdapter adapter, OrderInfo orderInfo) {
        this.adapter = adapter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {

        Intent detailIntent = new Intent();
        // If an OrderDetailActivity is already in the task, CLEAR_TOP closes the activities above
        // it rather than stacking a second copy on top.
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailIntent.putExtra("orderInfo", orderInfo);
        detailIntent
                .setClass(OrderManagementActivity.getContext(adapter.activity), OrderDetailActivity.class);
        OrderManagementActivity.getContext(adapter.activity).startActivity(detailIntent);
    }
}
