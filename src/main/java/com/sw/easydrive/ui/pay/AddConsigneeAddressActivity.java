/*
 * Form screen that collects a consignee's name, mobile number and address and posts them to the
 * server's addExpressContact endpoint. onCreate looks up the views, attaches a close listener to
 * the title button and an AddConsigneeSubmitListener to the rl_consignee_picker layout, and sets
 * the title. Listener and handler classes reach private state through the static accessors and
 * start a submission through triggerSubmit. triggerSubmit validates the fields, then sends the
 * signed request.
 */
package com.sw.easydrive.ui.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.AddConsigneeCloseListener;
import unnamed.AddConsigneeHandler;
import unnamed.AddConsigneeSubmitListener;
import unnamed.HashUtil;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;
import unnamed.ValidationUtils;

public class AddConsigneeAddressActivity extends Activity {
	private TextView statusView = null;
	private TextView titleView = null;
	private Button actionButton = null;
	private EditText nameInput = null;
	private EditText mobileInput = null;
	private EditText addressInput = null;
	/**
	 * Holds this activity itself; other classes get it through getHostActivity and use it as the
	 * Context for the dialog and the request.
	 */
	private Activity hostActivity = this;
	private RelativeLayout pickerLayout = null;
	/**
	 * Refreshed from the VALIDATEKEY preference on every submit, just before it is sent as the
	 * token parameter.
	 */
	private String validateKey = "";
	/**
	 * Only read and written through getRequestMode and setRequestMode; nothing in this class gives
	 * it meaning.
	 */
	private int requestMode = 0;
	private ProgressDialog progressDialog = null;

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		actionButton.setOnClickListener(new AddConsigneeCloseListener(this));
		pickerLayout.setOnClickListener(new AddConsigneeSubmitListener(this));
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		actionButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.address_add);
		statusView.setVisibility(View.INVISIBLE);
	}

	/*
	 * UI视图控件赋值
	 */
	private void initViews() {
		actionButton = (Button) findViewById(R.id.close);
		statusView = (TextView) findViewById(R.id.status);
		titleView = (TextView) findViewById(R.id.tv_title);
		nameInput = (EditText) findViewById(R.id.et_consignee_name);
		mobileInput = (EditText) findViewById(R.id.et_consignee_mobile);
		addressInput = (EditText) findViewById(R.id.et_consignee_address);
		pickerLayout = (RelativeLayout) findViewById(R.id.rl_consignee_picker);
	}

	/**
	 * These static accessors let the listener and handler classes read or change private fields
	 * without those fields being public.
	 */
	public static int getRequestMode(AddConsigneeAddressActivity addConsigneeAddressActivity) {
		return addConsigneeAddressActivity.requestMode;
	}

	public static void setRequestMode(AddConsigneeAddressActivity addConsigneeAddressActivity, int requestMode) {
		addConsigneeAddressActivity.requestMode = requestMode;
	}

	public static ProgressDialog getProgressDialog(AddConsigneeAddressActivity addConsigneeAddressActivity) {
		return addConsigneeAddressActivity.progressDialog;
	}

	public static Activity getHostActivity(AddConsigneeAddressActivity addConsigneeAddressActivity) {
		return addConsigneeAddressActivity.hostActivity;
	}

	/**
	 * 发起添加收货人地址请求
	 */
	private void submitAddress() {
		// When any field is empty, nothing is sent and no dialog appears; validateInput has
		// already shown a toast for the first empty field.
		if (validateInput()) {
			try {
				// One millisecond timestamp is sent both as time and, through HashUtil, as hash.
				// For example, 1000 sends time "1000" and hash HashUtil.hash("1000").
				long currentTime = System.currentTimeMillis();
				String timeText = Long.toString(currentTime);
				String hashText = HashUtil.hash(currentTime + "");
				validateKey = PrefsUtil.getPreference(getApplicationContext(), "VALIDATEKEY");
				Map<String, String> signInParams = new HashMap<String, String>();
				signInParams.put("time", timeText);
				signInParams.put("hash", hashText);
				signInParams.put("token", validateKey);
				signInParams.put("name", nameInput.getText().toString());
				signInParams.put("mobile", mobileInput.getText().toString());
				signInParams.put("address", addressInput.getText().toString());
				// The dialog is opened before the request starts and is not closed in this class;
				// getProgressDialog exposes it to other classes.
				progressDialog = ProgressDialog.show(hostActivity, "提示", "系统正在处理您的请求...");
				// The response handler is given the calling thread's Looper, which is the UI
				// thread when a click triggers the submit.
				new SignedRequest().startRequest(
						Constants.SERVER_URL + "/rest.php/User/addExpressContact", signInParams, hostActivity,
						new AddConsigneeHandler(this, Looper.myLooper()));
			} catch (Exception e) {
				// A failure while building or starting the request is only printed to the stack
				// trace, and the user sees no message.
				e.printStackTrace();
			}
		}
	}

	public static void triggerSubmit(AddConsigneeAddressActivity addConsigneeAddressActivity) {
		addConsigneeAddressActivity.submitAddress();
	}

	/**
	 * 验证地址相关信息
	 * 
	 * @return 是否通过验证
	 */
	private boolean validateInput() {
		// The checks run in the order name, mobile, address and stop at the first empty field, so
		// at most one toast shows per attempt; the mobile number's format is not checked.
		if (ValidationUtils.isEmpty(nameInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "收货人不能为空", Toast.LENGTH_SHORT).show();
		} else if (ValidationUtils.isEmpty(mobileInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else if (ValidationUtils.isEmpty(addressInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "收货地址不能为空", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.add_consignee_address);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		// initViews must come before bindListeners and initTitleBar, which use the views it looks
		// up.
		initViews();
		bindListeners();
		initTitleBar();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The MobclickAgent pause and resume calls are paired across the lifecycle so the
		// analytics library can time this page.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
