/*
 * Shows the user's orders on a screen with several tab layouts and three lists, under a custom
 * title bar. onCreate inflates the layouts and caches the views, then starts an asynchronous
 * signed request for the order list. After that it wires the back and "more" handlers and sets up
 * the header. The reply goes to an OrderListHandler bound to the calling thread's looper. The
 * order lists, loading dialog, tabs and list views are open to code outside the class through
 * static accessors. Without network the tips screen opens instead and this activity finishes.
 */
package com.sw.easydrive.ui.settings.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.ConsumptionClickListener;
import unnamed.HashUtil;
import unnamed.NetworkUtil;
import unnamed.OrderInfo;
import unnamed.OrderListHandler;
import unnamed.OrderManagementBackListener;
import unnamed.OrderManagementViewHolder;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;

public class OrderManagementActivity extends Activity {

	/**
	 * UI Fields
	 */
	private Button backButton = null;
	private TextView subtitleView = null;
	private TextView titleView = null;
	private ListView unpaidList = null;
	private ListView paidList = null;
	private ListView completedList = null;
	private LinearLayout unpaidTab = null;
	private LinearLayout paidTab = null;
	private LinearLayout cancelledTab = null;
	private LinearLayout shippedTab = null;
	private LinearLayout receivedTab = null;
	private LinearLayout completedTab = null;

	/**
	 * Local Fields
	 */
	private Context context = this;
	private ProgressDialog loadingDialog = null;
	private OrderManagementViewHolder orderAdapter = null;
	/**
	 * The three lists start empty and are handed out by reference through the getters; nothing in
	 * this class fills them.
	 */
	private ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
	private ArrayList<OrderInfo> paidOrders = new ArrayList<OrderInfo>();
	private ArrayList<OrderInfo> completedOrders = new ArrayList<OrderInfo>();
	private RelativeLayout moreLayout = null;

	/**
	 * Getters and Setters
	 * 
	 */

	public static ArrayList<OrderInfo> getCompletedOrders(
			OrderManagementActivity instance) {
		return instance.completedOrders;
	}

	public static ArrayList<OrderInfo> getOrders(OrderManagementActivity instance) {
		return instance.orders;
	}

	public static ArrayList<OrderInfo> getPaidOrders(
			OrderManagementActivity instance) {
		return instance.paidOrders;
	}

	public static ProgressDialog getLoadingDialog(
			OrderManagementActivity instance) {
		return instance.loadingDialog;
	}

	public static OrderManagementViewHolder getOrderAdapter(
			OrderManagementActivity instance) {
		return instance.orderAdapter;
	}

	public static LinearLayout getReceivedTab(OrderManagementActivity instance) {
		return instance.receivedTab;
	}

	public static void setOrderAdapter(OrderManagementActivity instance,
			OrderManagementViewHolder viewHolder) {
		instance.orderAdapter = viewHolder;
	}

	public static LinearLayout getCompletedTab(OrderManagementActivity instance) {
		return instance.completedTab;
	}

	public static LinearLayout getCancelledTab(OrderManagementActivity instance) {
		return instance.cancelledTab;
	}

	public static ListView getCompletedList(OrderManagementActivity instance) {
		return instance.completedList;
	}

	public static LinearLayout getUnpaidTab(OrderManagementActivity instance) {
		return instance.unpaidTab;
	}

	public static LinearLayout getShippedTab(OrderManagementActivity instance) {
		return instance.shippedTab;
	}

	public static LinearLayout getPaidTab(OrderManagementActivity instance) {
		return instance.paidTab;
	}

	public static ListView getPaidList(OrderManagementActivity instance) {
		return instance.paidList;
	}

	public static ListView getUnpaidList(OrderManagementActivity instance) {
		return instance.unpaidList;
	}

	public static Context getContext(OrderManagementActivity instance) {
		return instance.context;
	}

	/**
	 * Local Methods
	 */
	private void findViews() {
		unpaidList = (ListView) findViewById(R.id.order_management_ac_unpaid_list);
		paidList = (ListView) findViewById(R.id.order_management_ac_paid_list);
		completedList = (ListView) findViewById(R.id.order_management_ac_completed_list);
		unpaidTab = (LinearLayout) findViewById(R.id.order_management_ac_unpaid);
		paidTab = (LinearLayout) findViewById(R.id.order_management_ac_paid);
		cancelledTab = (LinearLayout) findViewById(R.id.order_management_ac_cancelled);
		shippedTab = (LinearLayout) findViewById(R.id.order_management_ac_shipped);
		receivedTab = (LinearLayout) findViewById(R.id.order_management_ac_received);
		completedTab = (LinearLayout) findViewById(R.id.order_management_ac_completed);

		backButton = (Button) this.findViewById(R.id.header_subtitle);
		subtitleView = (TextView) this.findViewById(R.id.subtitle);
		// The subtitle is set to GONE here, but setupHeader later gives it the "more" text and
		// makes it INVISIBLE, so it keeps its space while staying unseen.
		subtitleView.setVisibility(View.GONE);
		titleView = (TextView) this.findViewById(R.id.title);
		moreLayout = (RelativeLayout) findViewById(R.id.order_management_ac_more);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new OrderManagementBackListener(this));
		// The "more" layout, not the subtitle, carries this click handler.
		moreLayout.setOnClickListener(new ConsumptionClickListener(this));
	}

	private void loadOrders() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent();
			intent.setClass(context, TipsActivity.class);
			// CLEAR_TOP clears any activities above an existing tips screen in the task. finish
			// does not return, so onCreate still runs bindListeners and setupHeader on this
			// finishing activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.context.startActivity(intent);
			this.finish();
		} else {
			try {
				// On the success path the dialog is not dismissed here. It stays up after
				// startRequest returns, and getLoadingDialog exposes it to other code.
				loadingDialog = ProgressDialog.show(context, "提示",
						"系统正在处理您的请求...");
				// The token is read from application preferences under the key VALIDATEKEY and
				// sent unchanged as the token parameter.
				String token = PrefsUtil.getPreference(this.getApplicationContext(),
						"VALIDATEKEY");
				// The same millisecond timestamp is sent as "time" and hashed into "hash", so the
				// two parameters always come from one value.
				long timestamp = System.currentTimeMillis();
				String hash = HashUtil.hash(String.valueOf(timestamp));
				String url = Constants.SERVER_URL + "/rest.php/Purchase/getOrderList";
				Map<String, String> params = new HashMap<String, String>();
				params.put("time", String.valueOf(timestamp));
				params.put("hash", hash);
				params.put("token", token);
				SignedRequest sr = new SignedRequest();
				// Looper.myLooper() binds the handler to the current thread, so its messages are
				// processed on the thread that ran onCreate.
				sr.startRequest(url, params, context, new OrderListHandler(this,
						Looper.myLooper()));
			} catch (Exception e) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		}
	}

	private void setupHeader() {
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.setting_order_management);
		subtitleView.setText(R.string.order_management_more);
		subtitleView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.order_management);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		findViews();
		// findViews must run before the three calls below, which all read the fields it sets.
		loadOrders();
		bindListeners();
		setupHeader();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
