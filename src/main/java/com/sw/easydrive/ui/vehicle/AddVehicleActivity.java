/*
 * Adds a vehicle or reopens one for editing. onCreate sets a custom title bar, loads the plate
 * type names, binds the views, fills the fields from the intent, binds listeners and shows the
 * prompt state. plateType is a 1-based plate category: it indexes plateTypes and is sent
 * zero-padded. Outside classes change plateType and pickedIndex through static setters. Submitting
 * validates the form, including a three-vehicle limit read from preferences, then sends a signed
 * request to User/addVehicle whose response goes to VehicleSaveHandler.
 */
package com.sw.easydrive.ui.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;
import unnamed.StringUtil;
import unnamed.VehicleCloseListener;
import unnamed.VehicleSaveHandler;
import unnamed.VehicleSubmitListener;
import unnamed.VehicleTypeDialogListener;
import unnamed.VehiclePlateFocusListener;

/**
 * 添加车辆预处理
 */
public class AddVehicleActivity extends Activity {

	private EditText nameInput = null;
	private EditText plateNoInput = null;
	private EditText engineNoInput = null;
	private RelativeLayout plateTypeLayout = null;
	private TextView plateTypeText = null;
	private TextView hintText = null;
	private TextView statusText = null;
	private Button actionButton = null;
	private LinearLayout carTypeLayout = null;
	private Activity activity = this;
	private String[] plateTypes = null;
	/**
	 * Nothing in this class reads it; it is used only through getPickedIndex and setPickedIndex.
	 */
	private int pickedIndex = 0;
	/**
	 * 1-based; its label is plateTypes[plateType - 1], so it must be at least 1 before
	 * bindListeners runs.
	 */
	private int plateType;
	private String token = "";
	/**
	 * Kept so fillFromIntent can read the edit extras as well as the tag it is passed.
	 */
	private Intent intent;

	/**
	 * 单击监听事件
	 */
	private View.OnClickListener plateClickListener = new VehicleSubmitListener(this);

	/**
	 * 焦点改变事件监听
	 */
	private View.OnFocusChangeListener plateFocusListener = new VehiclePlateFocusListener(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {

		nameInput = (EditText) findViewById(R.id.owner_name_input);
		plateNoInput = (EditText) findViewById(R.id.plate_no_input);
		engineNoInput = (EditText) findViewById(R.id.engine_input);
		plateTypeLayout = (RelativeLayout) findViewById(R.id.plate_type_panel);
		plateTypeText = (TextView) findViewById(R.id.plate_type_text);
		actionButton = (Button) findViewById(R.id.error_retry);
		hintText = (TextView) findViewById(R.id.error_message_hint);
		statusText = (TextView) findViewById(R.id.error_message);
		carTypeLayout = (LinearLayout) findViewById(R.id.car_type_panl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires the custom title feature to be requested before setContentView, and
		// setFeatureInt to be called after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		this.setContentView(R.layout.add_vehicle);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		// Loaded before initViews and fillFromIntent because both label lookups index this array.
		plateTypes = getResources().getStringArray(R.array.plate_types);
		initViews();

		intent = getIntent();
		this.fillFromIntent(intent.getStringExtra("tag"));
		this.bindListeners();
		this.showActionState();
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		plateTypeLayout.setOnClickListener(plateClickListener);
		plateNoInput.setOnFocusChangeListener(plateFocusListener);
		// Sets the label again from the plateType that fillFromIntent already chose, so it matches
		// for both new and edited vehicles.
		plateTypeText.setText(plateTypes[plateType - 1]);
		carTypeLayout.setOnClickListener(new VehicleTypeDialogListener(this));
		actionButton.setOnClickListener(new VehicleCloseListener(this));
	}

	/**
	 * 从意图中抽取数据
	 */
	private void fillFromIntent(String tag) {

		// 新建车辆
		if ("0".equals(tag)) {
			// A tag of "0" means a new vehicle, which defaults to plate type 2, shown as
			// plateTypes[1].
			plateType = 2;
			plateTypeText.setText(plateTypes[plateType - 1]);
		} else {
			// 还原编辑车辆
			if (!StringUtil.isEmpty(intent.getStringExtra("userName"))) {
				nameInput.setText(intent.getStringExtra("userName"));
			}
			plateNoInput.setText(intent.getStringExtra("plateNo"));
			// The plate type arrives as a string extra. For example, "2" becomes 2 and shows
			// plateTypes[1]; a missing or non-numeric extra makes parseInt throw.
			int pt = Integer.parseInt(intent.getStringExtra("plateType"));
			System.out.println("--------->>" + pt);
			plateType = pt;
			plateTypeText.setText(plateTypes[plateType - 1]);
		}
	}

	/**
	 * 提交车辆
	 */
	public static void submit(AddVehicleActivity activity) {
		activity.submitVehicle();
	}

	private void submitVehicle() {
		if (this.validateInput()) {
			try {
				long timestamp = System.currentTimeMillis();
				// Signed the same way as the licence request: time in milliseconds, a hash of that
				// string and the token stored under "VALIDATEKEY".
				String hash = HashUtil.hash(Long.toString(timestamp));
				token = PrefsUtil.getPreference(this.getApplicationContext(), "VALIDATEKEY");

				Map<String, String> paramsId = new HashMap<String, String>();

				paramsId.put("time", Long.toString(timestamp));
				paramsId.put("hash", hash);
				paramsId.put("token", token);
				// Zero-pads to two digits, so 2 is sent as "02" and 12 as "12".
				paramsId.put("plate_type", String.format("%02d", plateType));
				paramsId.put("plate_no", plateNoInput.getText().toString());
				paramsId.put("engine_no", engineNoInput.getText().toString());
				paramsId.put("user_name", nameInput.getText().toString());

				SignedRequest signedRequest = new SignedRequest();
				String url = Constants.SERVER_URL + "/rest.php/User/addVehicle";
				signedRequest.startRequest(url, paramsId, AddVehicleActivity.this,new VehicleSaveHandler(this, Looper.myLooper()));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 验证输入数据
	 */
	private boolean validateInput() {
		// Checks run in this order and only the first failure shows a toast; the engine number
		// must also be at least 6 characters long.
		if (StringUtil.isEmpty(nameInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isEmpty(plateNoInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "车牌号码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (this.plateType <= 0) {
			Toast.makeText(getApplicationContext(), "请选择号牌种类", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isEmpty(engineNoInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "发动机号码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (engineNoInput.getText().length() < 6) {
			Toast.makeText(getApplicationContext(), "发动机号码尾数不足6位", Toast.LENGTH_SHORT).show();
			return false;
		}

		// CARACCOUNT holds a count as a string. A missing or empty value counts as 0, and a count
		// of 3 or more blocks adding another vehicle.
		String count = PrefsUtil.getPreference(getApplicationContext(), "CARACCOUNT");
		int _count = 0;
		if (!StringUtil.isEmpty(count)) {
			_count = Integer.valueOf(count);
		}
		if (_count >= 3) {
			Toast.makeText(getApplicationContext(), "每个会员只能添加三辆车", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * 显示操作状态
	 */
	private void showActionState() {

		// Shows the action button with the vehicle input prompt and hides the hint line.
		actionButton.setVisibility(View.VISIBLE);
		statusText.setText(R.string.vehicle_input_prompt);
		hintText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below, so the analytics session covers the time this
		// screen is in front.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public static String[] getPlateTypes(AddVehicleActivity activity) {
		return activity.plateTypes;
	}

	public static EditText getPlateNoInput(AddVehicleActivity activity) {
		return activity.plateNoInput;
	}

	public static int getPlateType(AddVehicleActivity activity) {
		return activity.plateType;
	}

	public static void setPickedIndex(AddVehicleActivity activity, int pickedIndex) {
		activity.pickedIndex = pickedIndex;
	}

	public static int getPickedIndex(AddVehicleActivity activity) {
		return activity.pickedIndex;
	}

	public static Activity getActivity(AddVehicleActivity activity) {
		return activity.activity;
	}

	public static void setPlateType(AddVehicleActivity activity, int plateType) {
		activity.plateType = plateType;
	}

	public static TextView getPlateTypeText(AddVehicleActivity activity) {
		return activity.plateTypeText;
	}
}
