/*
 * Shows one order's details as a list of rows and handles the result of a payment flow. onCreate
 * inflates the layouts, caches the views and reads the order passed in the launching intent. It
 * then builds the rows, wires the back and pay handlers and sets up the header. A payment result
 * comes back through onActivityResult, which sets a shared success flag; onRestart consumes that
 * flag and logs an analytics event once. Umeng analytics is told about each pause and resume.
 */
package com.sw.easydrive.ui.settings.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetworkUtil;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailBackListener;
import unnamed.OrderDetailViewHolder;
import unnamed.OrderInfo;
import unnamed.OrderPayClickListener;
import unnamed.PayResultDialogListener;
import unnamed.StringUtil;

/**
 * 订单详情
 * 
 */
public class OrderDetailActivity extends Activity {

	/**
	 * UI Fields
	 */
	private Button backButton = null;
	private TextView subtitleView = null;
	private TextView titleView = null;

	/**
	 * Local Fields
	 */
	private Activity activity = this;
	private ProgressDialog loadingDialog = null;
	private OrderInfo orderInfo = null;
	private LinearLayout payLayout = null;
	private RelativeLayout orderContainer = null;
	private OrderDetailViewHolder dataHelper = null;
	private ListView orderListView = null;
	/**
	 * Within this class the map is only read or replaced whole through the static accessors below.
	 */
	private Map<String, String> extras = new HashMap<String, String>();

	/**
	 * Getters and Setters
	 * 
	 */

	public static Activity getActivity(OrderDetailActivity instance) {
		return instance.activity;
	}

	public static OrderInfo getOrderInfo(OrderDetailActivity instance) {
		return instance.orderInfo;
	}

	public static OrderDetailViewHolder getDataHelper(
			OrderDetailActivity instance) {
		return instance.dataHelper;
	}

	public static Map getExtras(OrderDetailActivity instance) {
		return instance.extras;
	}

	public static void setLoadingDialog(OrderDetailActivity instance,
			ProgressDialog pd) {
		instance.loadingDialog = pd;
	}

	public static void setExtras(OrderDetailActivity instance,
			Map<String, String> extras) {
		instance.extras = extras;
	}

	public static void setDataHelper(OrderDetailActivity instance,
			OrderDetailViewHolder viewHolder) {
		instance.dataHelper = viewHolder;
	}

	public static ProgressDialog getLoadingDialog(OrderDetailActivity instance) {
		return instance.loadingDialog;
	}

	/**
	 * Local Methods
	 */
	private void findViews() {
		backButton = (Button) this.findViewById(R.id.header_subtitle);
		subtitleView = (TextView) this.findViewById(R.id.subtitle);
		// The subtitle is hidden here, but setupHeader later sets it to INVISIBLE, which replaces
		// GONE and keeps its space in the title bar.
		subtitleView.setVisibility(View.GONE);
		titleView = (TextView) this.findViewById(R.id.title);
		orderContainer = (RelativeLayout) findViewById(R.id.order_detail_ac_container);
		orderListView = (ListView) findViewById(R.id.order_detail_ac_listview);
		payLayout = (LinearLayout) findViewById(R.id.order_detail_ac_pay);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new OrderDetailBackListener(this));
		payLayout.setOnClickListener(new OrderPayClickListener(this));
	}

	private void loadOrderDetail() {
		// Without network only a toast is shown: orderInfo stays null, no rows are built and the
		// pay layout keeps the visibility set in the layout file.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "网络不给力... ", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = getIntent();
			// getExtras is dereferenced directly, so the launching intent must carry an extras
			// bundle. A value of any other type under "orderInfo" is ignored and treated like a
			// missing order.
			Object tmpObj = intent.getExtras().get("orderInfo");
			if (tmpObj instanceof OrderInfo) {
				orderInfo = (OrderInfo) tmpObj;
			}
			if (orderInfo != null) {
				// Each non-empty source field becomes its own row: a fresh OrderInfo that holds
				// only that field, in a fixed order from customer name to pay status. The service
				// row is the only one that carries three fields (name, time and remark), and it is
				// added when the name alone is non-empty. For example, an order with only a
				// customer name and a total amount set yields two rows, with the name first.
				ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();

				if (!StringUtil.isEmpty(orderInfo.getCustomerName())) {
					OrderInfo order = new OrderInfo();
					order.setCustomerName(orderInfo.getCustomerName());
					orderInfos.add(order);
				}

				if (!StringUtil.isEmpty(orderInfo.getServiceName())) {
					OrderInfo order = new OrderInfo();
					order.setServiceName(orderInfo.getServiceName());
					order.setServiceTime(orderInfo.getServiceTime());
					order.setRemark(orderInfo.getRemark());
					orderInfos.add(order);
				}

				if (!StringUtil.isEmpty(orderInfo.getTotalAmount())) {
					OrderInfo order = new OrderInfo();
					order.setTotalAmount(orderInfo.getTotalAmount());
					orderInfos.add(order);
				}

				if (!StringUtil.isEmpty(orderInfo.getRefundAmount())) {
					OrderInfo order = new OrderInfo();
					order.setRefundAmount(orderInfo.getRefundAmount());
					orderInfos.add(order);
				}

				if (!StringUtil.isEmpty(orderInfo.getPayTime())) {
					OrderInfo order = new OrderInfo();
					order.setPayTime(orderInfo.getPayTime());
					orderInfos.add(order);
				}

				if (!StringUtil.isEmpty(orderInfo.getCustomerPhone())) {
					OrderInfo order = new OrderInfo();
					order.setCustomerPhone(orderInfo.getCustomerPhone());
					orderInfos.add(order);
				}

				if (!StringUtil.isEmpty(orderInfo.getPaidAmount())) {
					OrderInfo order = new OrderInfo();
					order.setPaidAmount(orderInfo.getPaidAmount());
					orderInfos.add(order);
				}

				if (!StringUtil.isEmpty(orderInfo.getPayStatus())) {
					OrderInfo order = new OrderInfo();
					order.setPayStatus(orderInfo.getPayStatus());
					orderInfos.add(order);
				}

				orderContainer.setVisibility(View.VISIBLE);
				orderListView.setAdapter(new OrderDetailAdapter(this, activity,
						orderInfos));
				// The pay layout stays visible only when the refund amount field holds exactly
				// "ordered"; any other value, including null, hides it.
				if (!"ordered".equals(orderInfo.getRefundAmount())) {
					payLayout.setVisibility(View.GONE);
				}
			} else {
				orderContainer.setVisibility(View.GONE);
				Toast.makeText(activity, "无订单信息", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void setupHeader() {
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.order_detail);
		subtitleView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Event Handlers And Callbacks
	 * 
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.order_detail);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		findViews();
		// loadOrderDetail runs before bindListeners, so orderInfo is already set, or still null,
		// by the time the pay handler is attached.
		loadOrderDetail();
		bindListeners();
		setupHeader();
	}

	/**
	 * 银联支付结果返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request and result codes are not checked; any non-null data intent leads to the
		// dialog. Matching is case-insensitive, so "SUCCESS" also counts as success. An
		// unrecognised pay_result leaves the message empty, and the dialog is still shown.
		if (data != null) {
			String payResult = data.getExtras().getString("pay_result");
			String msg = "";
			if ("success".equalsIgnoreCase(payResult)) {
				// This shared flag is read and cleared in onRestart, so the success event is
				// logged once per successful payment.
				EnvironmenParams.paySucceeded = true;
				msg = "缴款支付成功！";
			} else if ("fail".equalsIgnoreCase(payResult)) {
				msg = "缴款支付失败！";
			} else if ("cancel".equalsIgnoreCase(payResult)) {
				msg = "用户取消了缴款支付！";
			}
			new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
					.setNegativeButton("确 定", new PayResultDialogListener(this)).create().show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity directly and consumes the key; other keys go to the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		// The flag is cleared before logging, so a later restart does not log the same payment
		// again.
		if (EnvironmenParams.paySucceeded) {
			EnvironmenParams.paySucceeded = false;
			MobclickAgent.onEvent(this.activity, "PaySuccessFromOrderManagement");
		}
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
