/*
 * Binds a list of OrderInfo records to rows of the order_info_item layout for
 * OrderManagementActivity's order lists. getView inflates a row once, fills an
 * OrderManagementViewHolder with its five views and tags the row with it. When a row is reused, it
 * takes the holder back from the tag. The current holder is handed to the activity with
 * setOrderAdapter, and every later step reads it back through getOrderAdapter, so the set must
 * come before any field access. Each bound row gets a new OrderItemClickListener that carries that
 * row's OrderInfo.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.settings.order.OrderManagementActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的订单列表适配器Adapter
 *
 */
public class OrderAdapter extends BaseAdapter {

	/**
	 * Activity that owns the shared holder slot; click listeners reach it through this adapter.
	 */
	final OrderManagementActivity activity;
	private Context context;
	/**
	 * Raw-typed in the constructor, so every element must be an OrderInfo or the get in getView
	 * throws ClassCastException.
	 */
	private ArrayList<OrderInfo> orders;
	private LayoutInflater inflater;


	public OrderAdapter(OrderManagementActivity activity,  Context context,
			ArrayList orders) {
		super();
		this.activity = activity;
		this.context = context;
		this.orders = orders;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the record; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_info_item, null);
			OrderManagementActivity.setOrderAdapter(activity, new OrderManagementViewHolder(activity));

			OrderManagementActivity.getOrderAdapter(activity).titleView = (TextView) convertView
					.findViewById(R.id.ed046_order_manage_item_time);

            OrderManagementActivity.getOrderAdapter(activity).valueView = (TextView) convertView
					.findViewById(R.id.ed046_order_manage_target);

            OrderManagementActivity.getOrderAdapter(activity).statusView = (TextView) convertView
					.findViewById(R.id.ed046_order_manage_money);

            OrderManagementActivity.getOrderAdapter(activity).timeView = (TextView) convertView
					.findViewById(R.id.ed046_order_manage_item_statu);

            OrderManagementActivity.getOrderAdapter(activity).container = (LinearLayout) convertView
					.findViewById(R.id.ed046_order_info_item);

			convertView.setTag(OrderManagementActivity.getOrderAdapter(activity));
		} else {
            OrderManagementActivity.setOrderAdapter(activity, (OrderManagementViewHolder) convertView.getTag());
		}

		OrderInfo orderInfo = orders.get(position);

		// payTime holds seconds, since OrderListHandler stores the server's ctime there;
		// multiplying by 1000 gives milliseconds, so "120" becomes 120000. Non-numeric text throws
		// NumberFormatException.
		String created = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(Long.valueOf(orderInfo.getPayTime()) * 1000))
				.toString();
        OrderManagementActivity.getOrderAdapter(activity).titleView.setText(created);

		String service = orderInfo.getServiceName();
		// Only "card" and "credit" set the description text.
		if ("card".equals(service)) {
            OrderManagementActivity.getOrderAdapter(activity).valueView.setText("购买会员服务");
		}
		if ("credit".equals(service)) {
            OrderManagementActivity.getOrderAdapter(activity).valueView.setText("购买积分");
		}

		String price = orderInfo.getTotalAmount();
		if (!ValidationUtils.isEmpty(price)) {
            OrderManagementActivity.getOrderAdapter(activity).statusView.setText(price + "元");
		}

		// The order status lives in refundAmount, where OrderListHandler stores the status field;
		// only the three known statuses set text.
		String status = orderInfo.getRefundAmount();
		if ("ordered".equals(status)) {
            OrderManagementActivity.getOrderAdapter(activity).timeView.setText("未支付");
		}
		if ("paid".equals(status)) {
            OrderManagementActivity.getOrderAdapter(activity).timeView.setText("已支付");
		}
		if ("delivered".equals(status)) {
            OrderManagementActivity.getOrderAdapter(activity).timeView.setText("已发货");
		}

		// A new listener on each bind ties the click to this position's order.
		View.OnClickListener orderItemClickListener = new OrderItemClickListener(this, orderInfo);
        OrderManagementActivity.getOrderAdapter(activity).container.setOnClickListener(orderItemClickListener);

		return convertView;
	}

}
