/*
 * Lets the user pick one of their vehicles by plate number and submit it together with a mobile
 * number to the server. onCreate creates the request client and dialog helper, finds the views,
 * binds one click listener to the back, plate and submit buttons, and requests the vehicle list.
 * vehicleList, selectedIndex, plateType and engineNo are set from outside through static setters,
 * and plateNumbers is filled by fillPlateNumbers. showPlateDialog and submitVehicleSwitch then
 * read them. The plate button's text serves as the chosen plate number that gets sent.
 */
package com.sw.easydrive.ui.settings.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import com.sw.easydrive.R;

import unnamed.DialogHelper;
import unnamed.MessageServiceClickListener;
import unnamed.MessageServiceIndexListener;
import unnamed.MessageServicePlateSelectListener;
import unnamed.MessageServiceSubmitCallback;
import unnamed.MessageServiceVehicleCallback;
import unnamed.PaymentDAL;
import com.loopj.android.http.RequestParams;
import unnamed.StringUtil;

public class MessageServiceActivity extends Activity {
	private TextView titleText = null;
	/**
	 * Filled in the same order as vehicleList, so an index chosen in the plate dialog refers to
	 * the same vehicle in both.
	 */
	private String[] plateNumbers;
	private Button backButton = null;

	private EditText mobileInput = null;

	private Button plateButton = null;

	private Button submitButton = null;
	private ProgressDialog progressDialog = null;

	private PaymentDAL httpClient = null;

	private List<Map<String, Object>> vehicleList;

	private Activity activity = this;

	/**
	 * Starts at 0, the first plate. The plate dialog opens with this item checked.
	 */
	private int selectedIndex = 0;

	private DialogHelper tipHelper = null;

	/**
	 * plateType and engineNo stay empty strings until their static setters run, and are sent as
	 * they stand.
	 */
	private String mobile = "";

	private String plateType = "";

	private String engineNo = "";

	public static void triggerPlateDialog(MessageServiceActivity paramActivity) {
		paramActivity.showPlateDialog();
	}

	public static void setSelectedIndex(MessageServiceActivity paramActivity, int paramInt) {
		paramActivity.selectedIndex = paramInt;
	}

	public static void setProgressDialog(MessageServiceActivity paramActivity, ProgressDialog paramProgressDialog) {
		paramActivity.progressDialog = paramProgressDialog;
	}

	public static void setPlateType(MessageServiceActivity paramActivity, String paramString) {
		paramActivity.plateType = paramString;
	}

	public static void setVehicleList(MessageServiceActivity paramActivity, List paramList) {
		paramActivity.vehicleList = paramList;
	}

	public static DialogHelper getTipHelper(MessageServiceActivity paramActivity) {
		return paramActivity.tipHelper;
	}

	public static void setEngineNo(MessageServiceActivity paramActivity, String paramString) {
		paramActivity.engineNo = paramString;
	}

	private void requestVehicles() {
		this.httpClient.queryPayment("User/vehicles", new MessageServiceVehicleCallback(this));
	}

	public static List getVehicleList(MessageServiceActivity paramActivity) {
		return paramActivity.vehicleList;
	}

	public static ProgressDialog getProgressDialog(MessageServiceActivity paramActivity) {
		return paramActivity.progressDialog;
	}

	private void initViews() {
		this.titleText = ((TextView) findViewById(R.id.tv_title));
		this.titleText.setText("短信服务");
		this.backButton = ((Button) findViewById(R.id.btn_back));
		this.mobileInput = ((EditText) findViewById(R.id.et_phone_number));
		// Read once at start-up; submitVehicleSwitch reads the input again and replaces this value
		// before using it.
		this.mobile = this.mobileInput.getText().toString();
		this.plateButton = ((Button) findViewById(R.id.btn_select_car));
		this.submitButton = ((Button) findViewById(R.id.btn_submit));

		bindListeners();
	}

	public static Activity getActivity(MessageServiceActivity paramActivity) {
		return paramActivity.activity;
	}

	private void bindListeners() {
		MessageServiceClickListener clickListener = new MessageServiceClickListener(this);
		this.backButton.setOnClickListener(clickListener);
		this.plateButton.setOnClickListener(clickListener);
		this.submitButton.setOnClickListener(clickListener);
	}

	public static Button getPlateButton(MessageServiceActivity paramActivity) {
		return paramActivity.plateButton;
	}

	/**
	 * Needs plateNumbers filled by fillPlateNumbers first. A fresh dialog is built on each call,
	 * and Cancel has a null listener, so it only closes the dialog.
	 */
	private void showPlateDialog() {
		AlertDialog.Builder changePlateBuilder = new AlertDialog.Builder(this);
		changePlateBuilder.setTitle("请选择车牌号");
		// The item at selectedIndex is checked when the dialog opens, so confirming without a tap
		// keeps the plate shown as checked.
		changePlateBuilder.setSingleChoiceItems(this.plateNumbers, this.selectedIndex, new MessageServiceIndexListener(this));

		changePlateBuilder.setPositiveButton("确 定", new MessageServicePlateSelectListener(this));

		changePlateBuilder.setNegativeButton("取 消", null);
		changePlateBuilder.create().show();
	}

	public static String[] getPlateNumbers(MessageServiceActivity paramActivity) {
		return paramActivity.plateNumbers;
	}

	public static int getSelectedIndex(MessageServiceActivity paramActivity) {
		return paramActivity.selectedIndex;
	}

	public void submitVehicleSwitch() {
		// trim removes only leading and trailing spaces. An 11-character number padded with spaces
		// passes the length check; a 10-digit one fails.
		this.mobile = this.mobileInput.getText().toString().trim();

		// Checks run in order and stop at the first failure: empty mobile, length other than 11,
		// then empty plate text. Only when all pass is a request sent.
		if (StringUtil.isEmpty(this.mobile))
			this.tipHelper.showMessage("手机号码不能够为空，请输入！", Boolean.valueOf(false));
		else if (this.mobile.length() != 11)
			this.tipHelper.showMessage("手机号码不正确，请重新输入！", Boolean.valueOf(false));
		else if (StringUtil.isEmpty(this.plateButton.getText().toString()))
			this.tipHelper.showMessage("车辆不能为空，请选择！", Boolean.valueOf(false));
		else {
			RequestParams params = new RequestParams();
			params.put("mobile", this.mobile);
			params.put("plate_type", this.plateType);
			// The plate number comes from the plate button's text rather than from plateNumbers,
			// so whatever the button shows is what is submitted.
			params.put("plate_no", this.plateButton.getText().toString());
			params.put("engine_no", this.engineNo);

			Log.d("MessageServiceActivity.java", "----------->>paramsList: " + params);

			this.httpClient.queryPaymentByParams("User/switchVehicle", params, new MessageServiceSubmitCallback(this));
		}
	}

	public void fillPlateNumbers() {
		// An empty vehicleList leaves plateNumbers as it was. For two vehicles, the array gets
		// length 2, holding each map's plate_no cast to String.
		if (this.vehicleList.size() != 0) {
			this.plateNumbers = new String[this.vehicleList.size()];

			for (int i = 0; i < this.plateNumbers.length; i++) {
				Map<String, Object> vehicle = this.vehicleList.get(i);
				this.plateNumbers[i] = (String) vehicle.get("plate_no");
			}
			return;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_settings_services_message_service);

		// httpClient must exist before requestVehicles runs, and tipHelper before any listener or
		// callback uses it.
		this.httpClient = new PaymentDAL(this.activity);
		this.tipHelper = new DialogHelper(this.activity);
		initViews();

		requestVehicles();
	}
}
