/*
 * Feeds order details to a ListView, one OrderInfo per row, each shown as a label and a value.
 * Rows reuse a holder saved in the view tag, and the current holder is also stored on the activity
 * through its static accessors, so getView writes to shared activity state. The field checks run
 * in a fixed order and each matching branch overwrites both views, so when several fields are
 * filled the last match decides what the row shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.settings.order.OrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderDetailAdapter extends BaseAdapter {
	final OrderDetailActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<OrderInfo> items;

	public OrderDetailAdapter(OrderDetailActivity param, Context paramContext,
			ArrayList paramArrayList) {
		activity = param;
		context = paramContext;
		items = paramArrayList;
		inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position as an Integer rather than the OrderInfo, and getItemId returns the
	 * position itself.
	 */
	public Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// A new row is inflated with a null parent and its two TextViews are cached in a new
		// holder. A recycled row reuses the holder from its tag.
		if (paramView == null) {
			paramView = inflater.inflate(R.layout.order_detail_item,
					null);
			OrderDetailActivity.setDataHelper(
					activity, new OrderDetailViewHolder(activity));
			OrderDetailActivity.getDataHelper(activity).nameView = ((TextView) paramView
					.findViewById(R.id.order_item_name));
			OrderDetailActivity.getDataHelper(activity).valueView = ((TextView) paramView
					.findViewById(R.id.order_item_value));
			paramView.setTag(OrderDetailActivity.getDataHelper(activity));
		} else {
			OrderDetailActivity.setDataHelper(
					activity, (OrderDetailViewHolder) paramView
							.getTag());
		}
		OrderInfo localOrderInfo = items.get(paramInt);

		// Labels follow the branch, not the field name: customerName is shown as the order number,
		// refundAmount as the status, customerPhone as the delivery address, paidAmount as the
		// tracking number and payStatus as the courier.
		if (!ValidationUtils.isEmpty(localOrderInfo.getCustomerName())) {
			OrderDetailActivity.getDataHelper(activity).nameView
					.setText("订单号");
			OrderDetailActivity.getDataHelper(activity).valueView
					.setText(localOrderInfo.getCustomerName());
		}
		if (!ValidationUtils.isEmpty(localOrderInfo.getServiceName())) {
			// Content stays empty unless the service is "card" with a service time, or "credit"
			// with a remark. For "credit" with remark "100", the value reads "购买 100 个积分".
			String content = "";
			if ("card".equals(localOrderInfo.getServiceName())) {
				if (!ValidationUtils.isEmpty(localOrderInfo.getServiceTime()))
					content = localOrderInfo.getServiceTime();
			}
			if ("credit".equals(localOrderInfo.getServiceName())) {
				if (!ValidationUtils.isEmpty(localOrderInfo.getRemark())) {
					content = "购买 " + localOrderInfo.getRemark() + " 个积分";
				}
			}
			// This repeats the outer check, so a service name other than "card" or "credit" still
			// sets the label, with empty content.
			if (!ValidationUtils.isEmpty(localOrderInfo.getServiceName())) {
				OrderDetailActivity.getDataHelper(activity).nameView
						.setText("订单内容");
				OrderDetailActivity.getDataHelper(activity).valueView
						.setText(content);
			}
		}
		if (!ValidationUtils.isEmpty(localOrderInfo.getTotalAmount())) {
			OrderDetailActivity.getDataHelper(activity).nameView
					.setText("价格");
			OrderDetailActivity.getDataHelper(activity).valueView
					.setText(new StringBuilder(String.valueOf(localOrderInfo
							.getTotalAmount())).append("元").toString());
		}
		if (!ValidationUtils.isEmpty(localOrderInfo.getRefundAmount())) {
			String status = localOrderInfo.getRefundAmount();
			// Only "ordered", "paid" and "delivered" change the views, giving 未支付, 已支付 and 已发货;
			// any other status leaves both views untouched.
			if ("ordered".equals(status)) {
				OrderDetailActivity.getDataHelper(activity).nameView
						.setText("订单状态");
				OrderDetailActivity.getDataHelper(activity).valueView
						.setText("未支付");
			}
			if ("paid".equals(status)) {
				OrderDetailActivity.getDataHelper(activity).nameView
						.setText("订单状态");
				OrderDetailActivity.getDataHelper(activity).valueView
						.setText("已支付");
			}
			if ("delivered".equals(status)) {
				OrderDetailActivity.getDataHelper(activity).nameView
						.setText("订单状态");
				OrderDetailActivity.getDataHelper(activity).valueView
						.setText("已发货");
			}
		}
		if (!ValidationUtils.isEmpty(localOrderInfo.getPayTime())) {
			// payTime is read as seconds since the epoch and multiplied by 1000 for Date, so "60"
			// becomes 60000 ms. Non-numeric text makes Long.valueOf throw NumberFormatException.
			SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String orderTime = localSimpleDateFormat.format(
					new Date(Long.valueOf(localOrderInfo.getPayTime())
							.longValue() * 1000L)).toString();
			OrderDetailActivity.getDataHelper(activity).nameView
					.setText("下单时间");
			OrderDetailActivity.getDataHelper(activity).valueView
					.setText(orderTime);
		}
		if (!ValidationUtils.isEmpty(localOrderInfo.getCustomerPhone())) {
			OrderDetailActivity.getDataHelper(activity).nameView
					.setText("收货地址");
			OrderDetailActivity.getDataHelper(activity).valueView
					.setText(localOrderInfo.getCustomerPhone());
		}
		if (!ValidationUtils.isEmpty(localOrderInfo.getPaidAmount())) {
			OrderDetailActivity.getDataHelper(activity).nameView
					.setText("快递单号");
			OrderDetailActivity.getDataHelper(activity).valueView
					.setText(localOrderInfo.getPaidAmount());
		}
		if (!ValidationUtils.isEmpty(localOrderInfo.getPayStatus())) {
			OrderDetailActivity.getDataHelper(activity).nameView
					.setText("快递机构");
			OrderDetailActivity.getDataHelper(activity).valueView
					.setText(localOrderInfo.getPayStatus());
		}
		return paramView;
	}
}
