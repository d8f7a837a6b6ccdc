/*
 * Parses the order list response on the Looper given at construction and fills the activity's
 * three order lists. It then shows or hides tab views and sets an OrderAdapter on each non-empty
 * list. SignedRequest.handleResult gets the loading dialog and the message first; parsing happens
 * only when it returns true, but the list and tab step runs either way. Each order is sorted by
 * its status field into one of three lists that OrderManagementActivity holds behind static
 * getters. Any exception ends processing with a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.settings.order.OrderManagementActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListHandler extends Handler {

	final OrderManagementActivity activity;

	public OrderListHandler(OrderManagementActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if (SignedRequest.handleResult(
					OrderManagementActivity.getLoadingDialog(activity), msg)) {

				// msg.obj must be the JSON text as a String; anything else throws
				// ClassCastException and ends in the toast.
				String results = (String) msg.obj;
				JSONObject data = new JSONObject(results);
				// getString throws if "data" is absent; a blank value skips parsing, and
				// getJSONArray throws if the value is not an array.
				String text = data.getString("data");
				if (!ValidationUtils.isEmpty(text)) {
					JSONArray array = data.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						OrderInfo orderInfo = new OrderInfo();

						// A missing status key throws JSONException for this item; items already
						// added stay in their lists.
						String status = obj.getString("status");

						// Lists are chosen as follows: "ordered" goes to getPaidOrders, "paid" to
						// getOrders, "delivered" to getCompletedOrders, and any other status adds
						// nothing. The three branches copy the same fields.
						if (status.equals("ordered")) {
							// Mapping shared by all three branches: id to orderNo, order_no to
							// customerName, express_no to paidAmount, express_type to payStatus;
							// each key must exist or getString throws.
							orderInfo.setOrderNo(obj.getString("id"));
							orderInfo.setCustomerName(obj
									.getString("order_no"));
							orderInfo
									.setPaidAmount(obj.getString("express_no"));
							orderInfo.setPayStatus(obj
									.getString("express_type"));
							// getString yields the object's text form here, so the check only
							// tests that a value is present; the contact becomes "address  name
							// mobile", with two spaces between parts.
							if (!ValidationUtils.isEmpty(obj
									.getString("user_express_contact"))) {
								JSONObject obj2 = obj
										.getJSONObject("user_express_contact");
								String address = obj2.getString("address");
								String name = obj2.getString("name");
								String mobile = obj2.getString("mobile");
								orderInfo.setCustomerPhone(address + "  "
										+ name + "  " + mobile);
							}
							orderInfo.setPayTime(obj.getString("ctime"));
							// The status string goes into refundAmount, which OrderAdapter reads
							// back to label the row.
							orderInfo.setRefundAmount(obj.getString("status"));
							orderInfo.setTotalAmount(obj.getString("price"));
							// Every item needs target and card keys. A "card" or "credit" target
							// sets serviceName, credit also copies count into remark, and a
							// non-empty card copies its alias into serviceTime. Later items
							// overwrite earlier ones, so items [card, credit] leave serviceName as
							// "credit".
							if (!ValidationUtils.isEmpty(obj
									.getString("items"))) {
								JSONArray carditem = obj.getJSONArray("items");
								for (int j = 0; j < carditem.length(); j++) {
									JSONObject carInfo = carditem
											.getJSONObject(j);
									String target = carInfo.getString("target");
									if ("card".equals(target)) {
										orderInfo.setServiceName(target);
									}
									if ("credit".equals(target)) {
										orderInfo.setServiceName(target);
										orderInfo
												.setRemark(carInfo
														.getString("count"));
									}
									if (!ValidationUtils.isEmpty(carInfo
											.getString("card"))) {
										JSONObject card = carInfo
												.getJSONObject("card");
										orderInfo
												.setServiceTime(card
														.getString("alias"));
									}
								}
							}

							// Orders with status "ordered" collect in the list behind
							// getPaidOrders, which feeds getPaidList below.
							OrderManagementActivity.getPaidOrders(activity).add(orderInfo);
						} else if (status.equals("paid")) {
							orderInfo.setOrderNo(obj.getString("id"));
							orderInfo.setCustomerName(obj
									.getString("order_no"));
							orderInfo
									.setPaidAmount(obj.getString("express_no"));
							orderInfo.setPayStatus(obj
									.getString("express_type"));
							if (!ValidationUtils.isEmpty(obj
									.getString("user_express_contact"))) {
								JSONObject obj2 = obj
										.getJSONObject("user_express_contact");
								String address = obj2.getString("address");
								String name = obj2.getString("name");
								String mobile = obj2.getString("mobile");
								orderInfo.setCustomerPhone(address + "  "
										+ name + "  " + mobile);
							}
							orderInfo.setPayTime(obj.getString("ctime"));
							orderInfo.setRefundAmount(obj.getString("status"));
							orderInfo.setTotalAmount(obj.getString("price"));
							if (!ValidationUtils.isEmpty(obj
									.getString("items"))) {
								JSONArray carditem = obj.getJSONArray("items");
								for (int j = 0; j < carditem.length(); j++) {
									JSONObject carInfo = carditem
											.getJSONObject(j);
									String target = carInfo.getString("target");
									if ("card".equals(target)) {
										orderInfo.setServiceName(target);
									}
									if ("credit".equals(target)) {
										orderInfo.setServiceName(target);
										orderInfo
												.setRemark(carInfo
														.getString("count"));
									}
									if (!ValidationUtils.isEmpty(carInfo
											.getString("card"))) {
										JSONObject card = carInfo
												.getJSONObject("card");
										orderInfo
												.setServiceTime(card
														.getString("alias"));
									}
								}
							}

							// Orders with status "paid" join getOrders, which is shown in
							// getUnpaidList.
							OrderManagementActivity.getOrders(activity).add(orderInfo);
						} else if (status.equals("delivered")) {
							orderInfo.setOrderNo(obj.getString("id"));
							orderInfo.setCustomerName(obj
									.getString("order_no"));
							orderInfo
									.setPaidAmount(obj.getString("express_no"));
							orderInfo.setPayStatus(obj
									.getString("express_type"));
							if (!ValidationUtils.isEmpty(obj
									.getString("user_express_contact"))) {
								JSONObject obj2 = obj
										.getJSONObject("user_express_contact");
								String address = obj2.getString("address");
								String name = obj2.getString("name");
								String mobile = obj2.getString("mobile");
								orderInfo.setCustomerPhone(address + "  "
										+ name + "  " + mobile);
							}
							orderInfo.setPayTime(obj.getString("ctime"));
							orderInfo.setRefundAmount(obj.getString("status"));
							orderInfo.setTotalAmount(obj.getString("price"));
							if (!ValidationUtils.isEmpty(obj
									.getString("items"))) {
								JSONArray carditem = obj.getJSONArray("items");
								for (int j = 0; j < carditem.length(); j++) {
									JSONObject carInfo = carditem
											.getJSONObject(j);
									String target = carInfo.getString("target");
									if ("card".equals(target)) {
										orderInfo.setServiceName(target);
									}
									if ("credit".equals(target)) {
										orderInfo.setServiceName(target);
										orderInfo
												.setRemark(carInfo
														.getString("count"));
									}
									if (!ValidationUtils.isEmpty(carInfo
											.getString("card"))) {
										JSONObject card = carInfo
												.getJSONObject("card");
										orderInfo
												.setServiceTime(card
														.getString("alias"));
									}
								}
							}

							// Orders with status "delivered" join getCompletedOrders, which is
							// shown in getCompletedList.
							OrderManagementActivity.getCompletedOrders(activity).add(orderInfo);
						}

						// An empty status matches no branch above, so the item is dropped. The tab
						// settings made here are then overwritten by the three visibility blocks
						// below, which run afterwards unless an exception intervenes.
						if (ValidationUtils.isEmpty(status)) {
							OrderManagementActivity.getUnpaidTab(activity).setVisibility(View.GONE);
							OrderManagementActivity.getPaidTab(activity).setVisibility(View.GONE);
							OrderManagementActivity.getCancelledTab(activity)
									.setVisibility(View.GONE);
							OrderManagementActivity.getShippedTab(activity).setVisibility(View.GONE);
							OrderManagementActivity.getReceivedTab(activity)
									.setVisibility(View.GONE);
							OrderManagementActivity.getCompletedTab(activity).setVisibility(
									View.VISIBLE);
						}

					}
				}
			}

			// Runs whether or not handleResult accepted the message, so the lists show what they
			// already hold; this handler only appends to them.
			if (OrderManagementActivity.getOrders(activity) != null
					&& OrderManagementActivity.getOrders(activity).size() > 0) {
				OrderManagementActivity.getUnpaidTab(activity).setVisibility(View.VISIBLE);
				OrderManagementActivity.getPaidTab(activity).setVisibility(View.VISIBLE);
				OrderManagementActivity.getUnpaidList(activity).setAdapter(
						new OrderAdapter(activity, OrderManagementActivity.getContext(activity),
								OrderManagementActivity.getOrders(activity)));
				ListViewUtils.setListViewHeight(OrderManagementActivity.getUnpaidList(activity));
			} else {
				OrderManagementActivity.getUnpaidTab(activity).setVisibility(View.GONE);
				OrderManagementActivity.getPaidTab(activity).setVisibility(View.GONE);
			}

			// The shipped tab is set both here and in the completed block below, and the later
			// block decides; with paid-orders items but no completed items, it ends hidden.
			if (OrderManagementActivity.getPaidOrders(activity) != null
					&& OrderManagementActivity.getPaidOrders(activity).size() > 0) {
				OrderManagementActivity.getCancelledTab(activity).setVisibility(View.VISIBLE);
				OrderManagementActivity.getShippedTab(activity).setVisibility(View.VISIBLE);
				OrderManagementActivity.getPaidList(activity).setAdapter(
						new OrderAdapter(activity, OrderManagementActivity.getContext(activity),
								OrderManagementActivity.getPaidOrders(activity)));
				ListViewUtils.setListViewHeight(OrderManagementActivity.getPaidList(activity));
			} else {
				OrderManagementActivity.getCancelledTab(activity).setVisibility(View.GONE);
				OrderManagementActivity.getShippedTab(activity).setVisibility(View.GONE);
			}

			if (OrderManagementActivity.getCompletedOrders(activity) != null
					&& OrderManagementActivity.getCompletedOrders(activity).size() > 0) {
				OrderManagementActivity.getReceivedTab(activity).setVisibility(View.VISIBLE);
				OrderManagementActivity.getShippedTab(activity).setVisibility(View.VISIBLE);
				OrderManagementActivity.getCompletedList(activity).setAdapter(
						new OrderAdapter(activity, OrderManagementActivity.getContext(activity),
								OrderManagementActivity.getCompletedOrders(activity)));
				ListViewUtils.setListViewHeight(OrderManagementActivity.getCompletedList(activity));
			} else {
				OrderManagementActivity.getReceivedTab(activity).setVisibility(View.GONE);
				OrderManagementActivity.getShippedTab(activity).setVisibility(View.GONE);
			}

		} catch (Exception e) {
			// Reached on any exception, including JSON, cast and number errors. Items already
			// added stay in their lists, and the remaining tab and adapter steps are skipped.
			Toast.makeText(OrderManagementActivity.getContext(activity),
					"系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
