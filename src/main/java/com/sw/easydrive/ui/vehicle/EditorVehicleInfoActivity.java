/*
 * Shows an edit form filled from the VehicleInfo passed in the launching Intent under "carInfo",
 * and sends the edited owner name, plate number, plate type and engine number to the server's
 * editVehicle endpoint. onCreate binds views and listeners before loadCarInfo writes into them, so
 * every field exists when its text is set. The plate type is held as a 1-based int in plateType,
 * shown through plateTypes, and can be changed from outside through the static setter. The private
 * submitEdit is reached only through the static triggerSubmit, and the reply goes to
 * EditSubmitCallback.
 */
package com.sw.easydrive.ui.vehicle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.EditSubmitCallback;
import unnamed.HashUtil;
import unnamed.NameClickListener;
import unnamed.NetworkUtil;
import unnamed.PlateNoFocusListener;
import unnamed.PlateTypeClickListener;
import unnamed.PrefsUtil;
import unnamed.SaveClickListener;
import unnamed.SignedRequest;
import unnamed.StringUtil;
import unnamed.TextFormatter;
import unnamed.VehicleInfo;

/**
 * 车辆编辑Activity
 * 
 * @ClassName: EditorVehicleInfoActivity
 */
public class EditorVehicleInfoActivity extends Activity {
	private EditText nameEdit = null;// 持车人姓名edit
	private EditText plateNoEdit = null;// 车牌号码edit
	private EditText engineNoEdit = null;// 发动机号码
	private TextView plateTypeText = null;// 号牌种类text
	private View.OnClickListener clickListener = new NameClickListener(this);// 姓名点击事件监听器
	private View.OnFocusChangeListener focusListener = new PlateNoFocusListener(
			this);// 车牌focus事件监听器
	private TextView hintText = null;// 车辆编辑提示
	private TextView statusText = null;// 车辆编辑状态
	private LinearLayout nameLayout = null;// 姓名layout
	private ProgressDialog progressDialog;
	private Button saveButton = null;// 保存编辑按钮
	private LinearLayout plateTypeLayout = null;
	/**
	 * Always this same activity; the static getActivity hands it out as a plain Activity.
	 */
	private Activity activityRef = EditorVehicleInfoActivity.this;
	private VehicleInfo carInfo = null;
	private String plateTypes[] = null;
	/**
	 * 1-based index into plateTypes; it starts at 2 and stays 2 when carInfo has no plate type,
	 * and submitEdit sends it zero-padded.
	 */
	private int plateType = 2;
	/**
	 * Refilled from the VALIDATEKEY preference on each submit.
	 */
	private String token = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.edit_vehicle);
		getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// 获取所有号牌种类
		plateTypes = this.getResources().getStringArray(
				R.array.plateNoTypeArray);
		// 定位所有控件
		bindViews();
		// 绑定监听器
		bindListeners();
		// 加载车辆信息
		loadCarInfo();
		// 初始化车辆编辑页面
		showInitialState();

	}

	private void loadCarInfo() {
		/* 获取传递的vehicleInfo对象 */
		Intent it = getIntent();
		// The cast assumes the caller stored a VehicleInfo under "carInfo"; every read below
		// dereferences it.
		carInfo = (VehicleInfo) it.getSerializableExtra("carInfo");

		/* name */
		String name = carInfo.getPlateNumber().toString();
		// The owner name comes from getPlateNumber, which the steward parser fills from the
		// server's user_name key; the literal text "null" in any letter case, or an empty value,
		// leaves the field as the layout had it.
		if ("null".equals(name.toLowerCase())||StringUtil.isEmpty(name))
			;
		else
			nameEdit.setText(name);
		/* plate number */
		String plateNo = carInfo.getInsureDate().toString();
		// getInsureDate holds the plate number, which the steward parser stores upper-cased from
		// plate_no.
		if ("null".equals(plateNo.toLowerCase())||StringUtil.isEmpty(plateNo))
			;
		else
			plateNoEdit.setText(TextFormatter.format(plateNo));

		/* plate type */
		String typeText = carInfo.getFrameNo();
		// getFrameNo holds the server's plate_type text.
		if ("null".equals(typeText.toLowerCase())||StringUtil.isEmpty(typeText))
			;
		else {
			// Parses the whole text, so "02" gives 2 and "12" gives 12. The result is 1-based and
			// must lie within plateTypes, or the next line throws.
			plateType = Integer.parseInt(typeText);
			plateTypeText.setText(plateTypes[plateType - 1]);
		}

		/* engine number */
		String engineNo = carInfo.getInsureCompany().toString();
		// getInsureCompany holds the engine number taken from engine_no.
		if ("null".equals(engineNo.toLowerCase())||StringUtil.isEmpty(engineNo))
			;
		else
			engineNoEdit.setText(TextFormatter.formatEngineNo(engineNo));

	}

	private void bindViews() {
		/* 找到所有编辑中用到的控件 */
		nameEdit = (EditText) findViewById(R.id.edit_vehicle_name_edit);// 姓名
		plateNoEdit = (EditText) findViewById(R.id.edit_vehicle_plateno_edit);// 车牌
		engineNoEdit = (EditText) findViewById(R.id.edit_vehicle_engineno_edit);// 发动机号
		nameLayout = (LinearLayout) findViewById(R.id.edit_vehicle_name_layout);// 姓名layout
		saveButton = (Button) findViewById(R.id.edit_vehicle_save_button);// 保存按钮
		hintText = (TextView) findViewById(R.id.edit_vehicle_hint_text);// 提示
		plateTypeText = (TextView) findViewById(R.id.edit_vehicle_platetype_text);// 号牌种类
		statusText = (TextView) findViewById(R.id.edit_vehicle_status);// 编辑状态
		plateTypeLayout = (LinearLayout) findViewById(R.id.edit_vehicle_platetype_layout);// 号牌种类布局
	}

	private void bindListeners() {
		nameLayout.setOnClickListener(clickListener);// 姓名点击监听器
		plateNoEdit.setOnFocusChangeListener(focusListener);// 车牌focus监听器
		plateTypeLayout
				.setOnClickListener(new PlateTypeClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	private void showInitialState() {
		/* 初始化时保存按钮可见 */
		saveButton.setVisibility(View.VISIBLE);
		statusText.setText(R.string.edit_vehicle_status);
		hintText.setVisibility(View.INVISIBLE);
	}

	public static Activity getActivity(EditorVehicleInfoActivity instance) {
		return instance.activityRef;
	}

	/**
	 * Without network it opens TipsActivity and closes this screen, sending nothing. Otherwise it
	 * validates, builds the parameters and shows a progress dialog that outside code can reach
	 * through getProgressDialog.
	 */
	private void submitEdit() {
		/* 如果无网络则跳转到提示页面 */
		if (!NetworkUtil.isNetworkAvailable(activityRef)) {
			Intent it = new Intent();
			/* 设置Class type */
			it.setClass(activityRef, TipsActivity.class);
			/* 设置Intent Flag */
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			/* 呼叫Activity */
			activityRef.startActivity(it);
			finish();
		} else {
			/* 数据校验 */
			if (!validateInput())
				return;
			try {
				// One millisecond timestamp is sent both as time and through HashUtil.encode as
				// hash, so the two values always match.
				long time = System.currentTimeMillis();
				String oldString = Long.toString(time);
				/* HASH加密串 */
				String hash = HashUtil.encode(oldString);

				token = PrefsUtil.getPreference(getApplicationContext(),
						"VALIDATEKEY");
				Map<String, String> params = new HashMap<String, String>();
				params.put("time", Long.toString(time));
				params.put("hash", hash);
				params.put("token", token);
				params.put("id", carInfo.getPurchaseDate());
				params.put("user_name", nameEdit.getText().toString());
				// Zero-pads to two digits: plateType 2 is sent as "02", 12 as "12"; loadCarInfo
				// parses such text back with parseInt.
				params.put("plate_type", String.format("%02d", plateType));
				params.put("plate_no", plateNoEdit.getText().toString());
				params.put("engine_no", engineNoEdit.getText().toString());
				progressDialog = ProgressDialog.show(activityRef, "提示",
						"系统正在处理您的请求...");
				/* 提交修改 */
				SignedRequest req = new SignedRequest();
				// Passes this activity and the calling thread's Looper to EditSubmitCallback.
				req.startRequest(Constants.SERVER_URL + "/rest.php/User/editVehicle", params,
						activityRef, new EditSubmitCallback(this, Looper
								.myLooper()));
			} catch (Exception e) {
				// Any exception while building or starting the request only shows a short toast;
				// the screen stays open.
				Toast.makeText(getApplicationContext(), "修改车辆信息失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 姓名、车牌号、号牌种类、发动机号校验
	 * 
	 * @return 校验是否通过
	 */
	private boolean validateInput() {
		/* 姓名校验 */
		if (StringUtil.isEmpty(nameEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "姓名不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		/* 车牌号码校验 */
		if (StringUtil.isEmpty(plateNoEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "车牌号码不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		// Checks run in order and stop at the first failure, so one toast shows at most. plateType
		// stays positive unless setPlateType stores zero or less.
		if (plateType <= 0) {
			Toast.makeText(getApplicationContext(), "请选择号牌种类",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		/* 发动机号校验 */
		if (StringUtil.isEmpty(engineNoEdit.getText().toString())) {
			Toast.makeText(getApplicationContext(), "发动机号码不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		// Counts characters of the field as typed: "12345" is rejected and "123456" passes.
		if (engineNoEdit.getText().length() < 6) {
			Toast.makeText(getApplicationContext(), "发动机号码尾数不足6位",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * Lets code holding an instance start the private submitEdit.
	 */
	public static void triggerSubmit(EditorVehicleInfoActivity instance) {
		instance.submitEdit();
	}

	public static ProgressDialog getProgressDialog(
			EditorVehicleInfoActivity instance) {
		return instance.progressDialog;
	}

	public static String[] getPlateTypes(EditorVehicleInfoActivity instance) {
		return instance.plateTypes;
	}

	public static int getPlateType(EditorVehicleInfoActivity instance) {
		return instance.plateType;
	}

	/**
	 * Stores the chosen 1-based type only; plateTypeText is not updated here and is reached
	 * through getPlateTypeText.
	 */
	public static void setPlateType(EditorVehicleInfoActivity instance,
			int plateType) {
		instance.plateType = plateType;
	}

	public static TextView getPlateTypeText(EditorVehicleInfoActivity instance) {
		return instance.plateTypeText;
	}

	public static EditText getPlateNoEdit(EditorVehicleInfoActivity instance) {
		return instance.plateNoEdit;
	}

	/**
	 * Pause and resume are reported to MobclickAgent for analytics.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
