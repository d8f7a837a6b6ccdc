/*
 * Takes the order signature reply on the given looper and asks the user to confirm payment. When
 * SignedRequest.handleResult accepts the message, the reply map becomes the activity's extras. A
 * summary text and an analytics attribute map are then built for a "credit" or "card" order, and a
 * non-cancelable dialog wires its buttons to OrderConfirmClickListener and
 * OrderCancelClickListener. The finally block dismisses the loading dialog on every path,
 * including the return and the catch.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.settings.order.OrderDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class OrderSignatureHandler extends Handler {
	final OrderDetailActivity activity;

	public OrderSignatureHandler(OrderDetailActivity param, Looper paramLooper) {
		super(paramLooper);
		activity = param;
	}

	public void handleMessage(Message paramMessage) {
		try {
			// A busy-message reply is counted as an "APIInaccessible" event before normal
			// handling. A null obj throws here, which leads to the failure toast.
			if ("系统繁忙，请稍后重试".equals(paramMessage.obj.toString())) {
				MobclickAgent.onEvent(
						OrderDetailActivity.getActivity(activity),
						"APIInaccessible");
			}
			if (SignedRequest.handleResult(
					OrderDetailActivity.getLoadingDialog(activity),
					paramMessage)) {
				// On acceptance, obj is treated as a Map; the confirm listener later reads "tn"
				// from it.
				OrderDetailActivity.setExtras(activity,
						(Map) paramMessage.obj);
				Map attributes = new HashMap();
				StringBuilder localStringBuilder = new StringBuilder();
				// The service name is lowercased, so "Credit" also matches; a null name throws and
				// leads to the failure toast.
				if ("credit".equals(OrderDetailActivity
						.getOrderInfo(activity).getServiceName()
						.toLowerCase())) {
					localStringBuilder
							.delete(0, localStringBuilder.length());
					localStringBuilder.append("订单号：");
					localStringBuilder.append(OrderDetailActivity
							.getOrderInfo(activity).getCustomerName());
					localStringBuilder.append("\n金额：");
					// The same attribute map goes to both button listeners, so confirm and cancel
					// events carry identical attributes.
					attributes.put(
							"订单价格",
							OrderDetailActivity.getOrderInfo(activity)
									.getTotalAmount());
					attributes.put("订单", "购买积分");
					attributes.put(
							"积分个数",
							OrderDetailActivity.getOrderInfo(activity)
									.getRemark());
					localStringBuilder.append(OrderDetailActivity
							.getOrderInfo(activity).getTotalAmount());
					localStringBuilder.append("元");
					localStringBuilder.append("\n积分数量：");
					localStringBuilder.append(OrderDetailActivity
							.getOrderInfo(activity).getRemark());
					localStringBuilder.append("个");
					localStringBuilder.append("\n\n请核对上面的信息");
				} else if ("card".equals(OrderDetailActivity
						.getOrderInfo(activity).getServiceName()
						.toLowerCase())) {
					localStringBuilder
							.delete(0, localStringBuilder.length());
					localStringBuilder.append("订单号：");
					localStringBuilder.append(OrderDetailActivity
							.getOrderInfo(activity).getCustomerName());
					attributes.put(
							"订单价格",
							OrderDetailActivity.getOrderInfo(activity)
									.getTotalAmount());
					attributes.put("订单", "购买服务");
					attributes.put(
							"订单别名",
							OrderDetailActivity.getOrderInfo(activity)
									.getServiceTime());
					localStringBuilder.append("\n商品名称：");
					localStringBuilder.append(OrderDetailActivity
							.getOrderInfo(activity).getServiceTime());
					localStringBuilder.append("\n商品价格：");
					localStringBuilder.append(OrderDetailActivity
							.getOrderInfo(activity).getTotalAmount());
					localStringBuilder.append("元" + "\n");
					// The delivery line is added only when customerPhone is non-empty;
					// OrderDetailAdapter also shows that field as the address.
					if (!ValidationUtils.isEmpty(OrderDetailActivity.getOrderInfo(
							activity).getCustomerPhone())) {
						localStringBuilder.append("送货地址：");
						localStringBuilder.append(OrderDetailActivity
								.getOrderInfo(activity).getCustomerPhone());
					}
					localStringBuilder.append("\n\n请核对以上信息！");
				}
				// For any other service name, both the text and the attribute map stay empty, but
				// the dialog is still shown.
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(
						OrderDetailActivity.getActivity(activity));
				// Because the dialog is not cancelable, the back key cannot close it, and the user
				// must choose one of the two buttons.
				localBuilder.setCancelable(false);
				localBuilder.setTitle("提示");
				localBuilder.setMessage(localStringBuilder);
				localBuilder.setPositiveButton(
						"确定",
						new OrderConfirmClickListener(this,
								attributes));
				localBuilder.setNegativeButton(
						"取消",
						new OrderCancelClickListener(this,
								attributes)).create().show();
				return;
			}
		} catch (Exception localException) {
			Toast.makeText(OrderDetailActivity.getActivity(activity), "提交订单失败",
					Toast.LENGTH_SHORT).show();
			return;
		} finally {
			// This runs on every path, so the loading dialog set by OrderPayClickListener must be
			// non-null here.
			OrderDetailActivity.getLoadingDialog(activity).dismiss();
		}
	}
}
