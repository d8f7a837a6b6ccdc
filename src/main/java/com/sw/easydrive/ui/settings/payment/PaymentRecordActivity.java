/*
 * Fetches the signed-in user's penalty orders from the server and holds the lists and views needed
 * to show them in five groups. onCreate finds the views, then does one of two things. When offline
 * it starts TipsActivity; otherwise it shows a progress dialog and sends a signed request whose
 * reply goes to a PaymentRecordHandler built with this activity. The six record lists, the five
 * ListViews with their containers, the dialog, both order lists and the adapter holder are
 * private. They are reached through static getters and setters that take the activity as an
 * argument, so objects given this activity can read and change them.
 */
package com.sw.easydrive.ui.settings.payment;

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
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.bean.paypenaltyorder.PayPenaltyOrderDetailInfo;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.NetworkUtil;
import unnamed.PayPenaltyOrderList;
import unnamed.PaymentRecordBackListener;
import unnamed.PaymentRecordHandler;
import unnamed.PaymentRecordHolder;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;

public class PaymentRecordActivity extends Activity {

	private Button backButton = null;
	private TextView titleText = null;

	private ListView groupOneList = null;
	private ListView groupTwoList = null;
	private ListView groupThreeList = null;
	private ListView groupFourList = null;
	private ListView groupFiveList = null;

	private LinearLayout groupOneContainer = null;
	private LinearLayout groupTwoContainer = null;
	private LinearLayout groupThreeContainer = null;
	private LinearLayout groupFourContainer = null;
	private LinearLayout groupFiveContainer = null;

	private Context context = this;

	/**
	 * Created only in loadOrders when the network check passes; stays null if the activity
	 * finished early for lack of network.
	 */
	private ProgressDialog progressDialog = null;

	private PaymentRecordHolder orderAdapter = null;

	/**
	 * penaltyOrderList starts as an empty list, while penaltyOrders stays null until
	 * setPenaltyOrders assigns it, so a caller of getPenaltyOrders must allow for null.
	 */
	private ArrayList<PayPenaltyOrderDetailInfo> penaltyOrderList = new ArrayList<PayPenaltyOrderDetailInfo>();
	private ArrayList<PayPenaltyOrderDetailInfo> penaltyOrders = null;

	/**
	 * Six record lists but only five ListView and container pairs: groupSixRecords has no view of
	 * its own in this class.
	 */
	private ArrayList<PayPenaltyOrderList> groupOneRecords = new ArrayList<PayPenaltyOrderList>();
	private ArrayList<PayPenaltyOrderList> groupTwoRecords = new ArrayList<PayPenaltyOrderList>();
	private ArrayList<PayPenaltyOrderList> groupThreeRecords = new ArrayList<PayPenaltyOrderList>();
	private ArrayList<PayPenaltyOrderList> groupFourRecords = new ArrayList<PayPenaltyOrderList>();
	private ArrayList<PayPenaltyOrderList> groupFiveRecords = new ArrayList<PayPenaltyOrderList>();
	private ArrayList<PayPenaltyOrderList> groupSixRecords = new ArrayList<PayPenaltyOrderList>();

	public static ProgressDialog getProgressDialog(PaymentRecordActivity paramActivity) {
		return paramActivity.progressDialog;
	}

	private void initViews() {
		this.groupOneList = ((ListView) findViewById(R.id.ed052_paymentYesListView));
		this.groupTwoList = ((ListView) findViewById(R.id.ed052_paymentNoListView));
		this.groupThreeList = ((ListView) findViewById(R.id.ed052_refundYesListView));
		this.groupFourList = ((ListView) findViewById(R.id.ed052_theRefundListView));
		this.groupFiveList = ((ListView) findViewById(R.id.ed052_modifyIllegalListView));

		this.groupOneContainer = ((LinearLayout) findViewById(R.id.ed052_linearLayout1));
		this.groupTwoContainer = ((LinearLayout) findViewById(R.id.ed052_linearLayout2));
		this.groupThreeContainer = ((LinearLayout) findViewById(R.id.ed052_linearLayout3));
		this.groupFourContainer = ((LinearLayout) findViewById(R.id.ed052_linearLayout4));
		this.groupFiveContainer = ((LinearLayout) findViewById(R.id.ed052_linearLayout5));

		this.backButton = ((Button) findViewById(R.id.ed905_imangeRrturn));
		this.titleText = ((TextView) findViewById(R.id.ed905_title));
	}

	/**
	 * Replaces the reference rather than copying into penaltyOrderList; the two order fields are
	 * independent of each other.
	 */
	public static void setPenaltyOrders(PaymentRecordActivity paramActivity, ArrayList paramArrayList) {
		paramActivity.penaltyOrders = paramArrayList;
	}

	public static void setOrderAdapter(PaymentRecordActivity paramActivity, PaymentRecordHolder holder) {
		paramActivity.orderAdapter = holder;
	}

	public static ArrayList<PayPenaltyOrderDetailInfo> getPenaltyOrderList(PaymentRecordActivity paramActivity) {
		return paramActivity.penaltyOrderList;
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(new PaymentRecordBackListener(this));
	}

	public static ArrayList getPenaltyOrders(PaymentRecordActivity paramActivity) {
		return paramActivity.penaltyOrders;
	}

	private void loadOrders() {
		// Offline path: open TipsActivity with FLAG_ACTIVITY_CLEAR_TOP and finish, so no dialog is
		// shown and no request is sent.
		if (!NetworkUtil.isNetworkAvailable(this.context)) {
			final Intent intent = new Intent();
			intent.setClass(this.context, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.context.startActivity(intent);
			finish();
		} else {
			// The dialog is shown before the request starts and kept in the field so
			// getProgressDialog can hand it out once the reply arrives; nothing in this class
			// dismisses it.
			this.progressDialog = ProgressDialog.show(this.context, "提示", "系统正在处理您的请求...");
			// The token is whatever was saved under the "VALIDATEKEY" preference.
			String authToken = PrefsUtil.getPreference(getApplicationContext(), "VALIDATEKEY");
			long timestamp = System.currentTimeMillis();
			// The request carries the current time both plain and hashed. For a timestamp of 1000,
			// the map holds time "1000", hash HashUtil.hash("1000") and the stored token.
			String hashedToken = HashUtil.hash(String.valueOf(timestamp));

			Map<String, String> pendingOrderParams = new HashMap<String, String>();
			pendingOrderParams.put("time", String.valueOf(timestamp));
			pendingOrderParams.put("hash", hashedToken);
			pendingOrderParams.put("token", authToken);

			SignedRequest orderTask = new SignedRequest();
			// loadOrders runs from onCreate, so Looper.myLooper() is the main thread's looper and
			// the handler's messages are processed on the UI thread, where the list views may be
			// changed.
			orderTask.startRequest(Constants.SERVER_URL + "/rest.php/User/getUserViolationOrder", pendingOrderParams, this.context, new PaymentRecordHandler(this, Looper.myLooper()));
		}
	}

	public static ArrayList<PayPenaltyOrderList> getGroupOneRecords(PaymentRecordActivity paramActivity) {
		return paramActivity.groupOneRecords;
	}

	private void setupTitle() {
		this.backButton.setVisibility(View.VISIBLE);
		this.titleText.setText(R.string.payment_record_title);
	}

	public static ArrayList getGroupTwoRecords(PaymentRecordActivity paramActivity) {
		return paramActivity.groupTwoRecords;
	}

	public static ArrayList getGroupThreeRecords(PaymentRecordActivity paramActivity) {
		return paramActivity.groupThreeRecords;
	}

	public static ArrayList getGroupSixRecords(PaymentRecordActivity paramActivity) {
		return paramActivity.groupSixRecords;
	}

	public static ArrayList getGroupFiveRecords(PaymentRecordActivity paramActivity) {
		return paramActivity.groupFiveRecords;
	}

	public static ArrayList getGroupFourRecords(PaymentRecordActivity paramActivity) {
		return paramActivity.groupFourRecords;
	}

	public static Context getContext(PaymentRecordActivity paramActivity) {
		return paramActivity.context;
	}

	public static LinearLayout getGroupOneContainer(PaymentRecordActivity paramActivity) {
		return paramActivity.groupOneContainer;
	}

	public static ListView getGroupOneList(PaymentRecordActivity paramActivity) {
		return paramActivity.groupOneList;
	}

	public static LinearLayout getGroupTwoContainer(PaymentRecordActivity paramActivity) {
		return paramActivity.groupTwoContainer;
	}

	public static ListView getGroupTwoList(PaymentRecordActivity paramActivity) {
		return paramActivity.groupTwoList;
	}

	public static LinearLayout getGroupThreeContainer(PaymentRecordActivity paramActivity) {
		return paramActivity.groupThreeContainer;
	}

	public static ListView getGroupFiveList(PaymentRecordActivity paramActivity) {
		return paramActivity.groupFiveList;
	}

	public static LinearLayout getGroupFourContainer(PaymentRecordActivity paramActivity) {
		return paramActivity.groupFourContainer;
	}

	public static ListView getGroupFourList(PaymentRecordActivity paramActivity) {
		return paramActivity.groupFourList;
	}

	public static LinearLayout getGroupFiveContainer(PaymentRecordActivity paramActivity) {
		return paramActivity.groupFiveContainer;
	}

	public static ListView getGroupThreeList(PaymentRecordActivity paramActivity) {
		return paramActivity.groupThreeList;
	}

	public static PaymentRecordHolder getOrderAdapter(PaymentRecordActivity paramActivity) {
		return paramActivity.orderAdapter;
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// The custom title feature is requested before setContentView and its layout is set after
		// it, as Android requires.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_settings_payment_record);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		// initViews must run first because loadOrders, bindListeners and setupTitle all use views
		// it looks up. In the offline case, finish() has already been called by the time the back
		// button gets its listener.
		initViews();
		loadOrders();
		bindListeners();
		setupTitle();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The MobclickAgent onPause and onResume calls are paired with the lifecycle so the
		// analytics library can track time spent on this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
