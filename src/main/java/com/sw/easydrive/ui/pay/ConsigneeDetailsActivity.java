/*
 * Read-only view of one consignee record, passed in the launching Intent as the Parcelable extra
 * "consigneeIntegral". onCreate shows the name, the formatted mobile number and the address and
 * keeps the record's id. It then binds a close listener and a ConsigneeDeleteClickListener on the
 * edit layout. Those classes reach the id, the host activity and the progress dialog through the
 * static accessors, and they can store a dialog they open through setProgressDialog.
 */
package com.sw.easydrive.ui.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.bean.buyservice.ConsigneeInfo;
import com.umeng.analytics.MobclickAgent;

import unnamed.ConsigneeDeleteClickListener;
import unnamed.ConsigneeDetailsCloseListener;
import unnamed.TextFormatter;

/**
 * 
 * @ClassName: ConsigneeDetailsActivity
 * @Description: 收货人地址详细信息界面
 * 
 */
public class ConsigneeDetailsActivity extends Activity {
	private TextView statusView = null;
	private TextView titleView = null;
	private Button actionButton = null;
	private TextView nameView = null;
	private TextView mobileView = null;
	private TextView addressView = null;
	/**
	 * Empty until showConsigneeInfo copies the record's id into it; other classes read it through
	 * getConsigneeId.
	 */
	private String consigneeId = "";
	/**
	 * Never assigned inside this class, so it stays null until setProgressDialog stores a dialog.
	 */
	private ProgressDialog progressDialog;
	private LinearLayout editLayout = null;
	private Activity hostActivity = this;

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		actionButton.setOnClickListener(new ConsigneeDetailsCloseListener(this));
		editLayout.setOnClickListener(new ConsigneeDeleteClickListener(this));
	}

	public static String getConsigneeId(ConsigneeDetailsActivity consigneeDetailsActivity) {
		return consigneeDetailsActivity.consigneeId;
	}

	public static Activity getHostActivity(ConsigneeDetailsActivity consigneeDetailsActivity) {
		return consigneeDetailsActivity.hostActivity;
	}

	public static ProgressDialog getProgressDialog(ConsigneeDetailsActivity consigneeDetailsActivity) {
		return consigneeDetailsActivity.progressDialog;
	}

	public static void setProgressDialog(ConsigneeDetailsActivity consigneeDetailsActivity,
			ProgressDialog progressDialog) {
		consigneeDetailsActivity.progressDialog = progressDialog;
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		actionButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.receiver_information);
		statusView.setVisibility(View.INVISIBLE);
	}

	/*
	 * UI视图控件赋值
	 */
	private void initViews() {
		actionButton = (Button) findViewById(R.id.close);
		statusView = (TextView) findViewById(R.id.status);
		titleView = (TextView) findViewById(R.id.tv_title);
		nameView = (TextView) findViewById(R.id.tv_consignee_name);
		mobileView = (TextView) findViewById(R.id.tv_consignee_mobile);
		addressView = (TextView) findViewById(R.id.tv_consignee_address);
		editLayout = (LinearLayout) findViewById(R.id.edit);
	}

	/**
	 * 
	 * @Title: showConsigneeInfo
	 * @Description: 初始化该条收货人地址信息
	 */
	private void showConsigneeInfo() {
		// If the extra is missing, getParcelableExtra returns null and the next line throws a
		// NullPointerException, so this screen cannot open without a record.
		ConsigneeInfo consigneeInfo = (ConsigneeInfo) getIntent().getParcelableExtra("consigneeIntegral");
		nameView.setText(consigneeInfo.getName());
		// The mobile number is shown through TextFormatter.formatMobile rather than as stored.
		mobileView.setText(TextFormatter.formatMobile(consigneeInfo.getMobile()));
		addressView.setText(consigneeInfo.getAddress());
		consigneeId = consigneeInfo.getId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.consignee_manage_details);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		initViews();
		// showConsigneeInfo writes into the views that initViews looked up, so it must run after
		// initViews.
		showConsigneeInfo();
		bindListeners();
		initTitleBar();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics library can time this page.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
