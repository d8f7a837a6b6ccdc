/*
 * Lists the user's vehicles and driving licenses, fetched together from the
 * User/vehiclesAndLicenses service. checkLoginAndLoad hides both areas, replaces the two lists and
 * starts the query with a StewardCallback built on this activity. parseResponse is the static
 * entry point that fills vehicles and licenses from a JSON reply. Views, lists and adapters are
 * private but exposed through static accessors to code holding the instance. No network or a JSON
 * error sends the user to TipsActivity and closes this screen, and onRestart reloads only while
 * EnvironmenParams marks the data as changed.
 */
package com.sw.easydrive.ui.vehicle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.util.CommonUtil;
import com.sw.easydrive.util.EnvironmenParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DrivingLicenseListAdapter;
import unnamed.NetworkUtil;
import unnamed.ServiceDAL;
import unnamed.ServiceItemInfo;
import unnamed.StewardCallback;
import unnamed.StewardCarClickListener;
import unnamed.StewardLicenseClickListener;
import unnamed.StringUtil;
import unnamed.VehicleAdapter;
import unnamed.VehicleInfo;

/**
 * 车辆信息管家
 * 
 * @ClassName: VehicleStewardActivity
 */
public class VehicleStewardActivity extends Activity implements
		View.OnClickListener {
	/* vehicle area control */
	private LinearLayout vehicleEmptyLayout = null;
	private ListView vehicleList = null;
	private Button addVehicleButton = null;
	private RelativeLayout vehicleFooter = null;
	private View divider = null;

	/* license area control */
	private LinearLayout licenseEmptyLayout = null;
	private ListView licenseList = null;
	private Button addLicenseButton = null;
	private RelativeLayout licenseFooter = null;

	private Activity activityRef = VehicleStewardActivity.this;
	private ProgressDialog progressDialog = null;
	private ArrayList<VehicleInfo> vehicles = null;
	private ArrayList<ServiceItemInfo> licenses = null;
	private DrivingLicenseListAdapter licenseAdapter = null;
	private VehicleAdapter vehicleAdapter = null;
	/**
	 * Sent as the getfailed extra to TipsActivity by redirectToTips.
	 */
	private String failedTag = "2";

	/**
	 * bindViews must come first because checkLoginAndLoad sets visibility on the found views;
	 * listeners are still bound when the network check has already called finish.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.steward);
		this.bindViews();
		/* 检查网络并加载数据 */
		checkLoginAndLoad();
		/* 绑定监听器 */
		bindListeners();
	}

	private void checkLoginAndLoad() {
		/* 如果无网络则跳转到提示页面 */
		if (!NetworkUtil.isNetworkAvailable(activityRef)) {
			// No network: open TipsActivity, clearing activities above it if it is already in the
			// stack, then finish without querying.
			Intent it = new Intent();
			/* 设置Class type */
			it.setClass(activityRef, TipsActivity.class);
			/* 设置Intent Flag */
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			/* 呼叫Activity */
			activityRef.startActivity(it);
			finish();
		}
		/* 网络正常就加载车辆和驾驶证信息 */
		else {
			/* 初始时全部不可见 */
			vehicleEmptyLayout.setVisibility(View.GONE);
			// Both areas, their add buttons, footers and the divider start hidden; nothing in this
			// class makes them visible again, so it is left to code using the static getters.
			addVehicleButton.setVisibility(View.GONE);
			vehicleFooter.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			licenseEmptyLayout.setVisibility(View.GONE);
			addLicenseButton.setVisibility(View.GONE);
			licenseFooter.setVisibility(View.GONE);
			// New list objects on every load, so a reload from onRestart replaces the lists that
			// getVehicles and getLicenses return rather than extending them.
			vehicles = new ArrayList<VehicleInfo>();
			licenses = new ArrayList<ServiceItemInfo>();
			new ServiceDAL(activityRef).queryService("User/vehiclesAndLicenses",
					new StewardCallback(this));
		}
	}

	/**
	 * Lets code holding the instance trigger the failure redirect.
	 */
	public static void redirectOnFailure(VehicleStewardActivity instance) {
		instance.redirectToTips();
	}

	private void bindListeners() {
		addVehicleButton.setOnClickListener(this);
		addLicenseButton.setOnClickListener(this);
		vehicleList
				.setOnItemClickListener(new StewardCarClickListener(this));
		licenseList
				.setOnItemClickListener(new StewardLicenseClickListener(this));
	}

	/**
	 * Same jump as the no-network path, plus the getfailed extra set to failedTag.
	 */
	private void redirectToTips() {
		Intent it = new Intent();
		/* 设置Class type */
		it.setClass(activityRef, TipsActivity.class);
		/* 设置getfailed */
		it.putExtra("getfailed", failedTag);
		/* 设置Intent Flag */
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		/* 呼叫Activity */
		activityRef.startActivity(it);
		finish();
	}

	/**
	 * Reloads only while EnvironmenParams.vehicleOrLicenseChanged is set, and before
	 * super.onRestart. The flag is not cleared here.
	 */
	protected void onRestart() {
		if (EnvironmenParams.vehicleOrLicenseChanged) {
			checkLoginAndLoad();
		}
		super.onRestart();
	}

	private void bindViews() {
		TextView txtHeader = (TextView) findViewById(R.id.header_title);
		txtHeader.setText(R.string.steward_header_text);
		Button headerBackButton = (Button) findViewById(R.id.header_back);
		// The header back button uses this activity's onClick, so it is wired here rather than in
		// bindListeners.
		headerBackButton.setOnClickListener(this);
		vehicleEmptyLayout = (LinearLayout) findViewById(R.id.steward_car_empty);
		/* vehicle list */
		vehicleList = (ListView) findViewById(R.id.steward_car_list);
		addVehicleButton = (Button) findViewById(R.id.steward_car_add_button);
		vehicleFooter = (RelativeLayout) findViewById(R.id.steward_car_footer);
		divider = (View) findViewById(R.id.steward_line_divider);
		licenseEmptyLayout = (LinearLayout) findViewById(R.id.steward_license_empty);
		licenseList = (ListView) findViewById(R.id.steward_license_list);
		addLicenseButton = (Button) findViewById(R.id.steward_license_add_button);
		licenseFooter = (RelativeLayout) findViewById(R.id.steward_license_footer);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:
			activityRef.finish();
			break;
		case R.id.steward_car_add_button:
			// Opens the add-vehicle screen with the extra tag "0"; adding a license passes no
			// extra.
			Intent it = new Intent(this, AddVehicleActivity.class);
			it.putExtra("tag", "0");
			startActivity(it);
			break;
		case R.id.steward_license_add_button:
			startActivity(new Intent(this, AddDrivingLicenseActivity.class));
			break;
		default:
			break;
		}

	}

	/**
	 * Static entry point for handing over a JSON reply; the parsing is in
	 * parseVehiclesAndLicenses.
	 */
	@SuppressWarnings("unchecked")
	public static void parseResponse(VehicleStewardActivity instance,
			JSONObject response) {
		instance.parseVehiclesAndLicenses(response);
	}

	/**
	 * Both lists are cleared first, so each reply replaces the earlier contents. An empty data
	 * value leaves both empty; otherwise the vehicles and drivingLicense arrays are read, and each
	 * entry is turned into a Map by CommonUtil and copied into one model object.
	 */
	private void parseVehiclesAndLicenses(JSONObject object) {
		/* empty lists */
		vehicles.clear();
		licenses.clear();
		try {
			if (StringUtil.isEmpty(object.get("data"))) {
				vehicles.clear();
			} else {
				if (!StringUtil.isEmpty(object.getString("data"))) {
					JSONObject data = object.getJSONObject("data");
					// vehicles
					if (!StringUtil.isEmpty(data.getString("vehicles"))) {
						JSONArray vehicleArr = data
								.getJSONArray("vehicles");
						if (null != vehicleArr) {
							for (int i = 0; i < vehicleArr.length(); i++) {
								JSONObject vehicleObj = vehicleArr
										.getJSONObject(i);
								/* 将单个JSONObject对象转为Map */
								Map<String, Object> item_vehicle = CommonUtil
										.parseJsonToMap(vehicleObj.toString());
								// Server keys go to setters with other names: user_name to
								// PlateNumber, id to PurchaseDate, plate_no to InsureDate,
								// plate_type to FrameNo, engine_no to InsureCompany, id_no to
								// Model, brand_type to RegisterDate, CLPP1 to InspectDate,
								// can_pay_count to OwnerPhone, can_not_pay_count to Remark, CCDJRQ
								// to AnnualCheckDate, YXQZ to ExpireDate, CLXH to
								// InsureExpireDate, BXZZRQ to InsuranceDate; the other two screens
								// read them back through the matching getters.
								VehicleInfo vehicle = new VehicleInfo();
								// Each field becomes "" when empty and the value's text otherwise;
								// toString is called on the value before the check, so each of
								// these keys is expected in every vehicle object.
								vehicle.setPlateNumber(StringUtil
										.isEmpty(item_vehicle.get("user_name")
												.toString()) ? ""
										: item_vehicle.get("user_name")
												.toString());
								vehicle.setPurchaseDate(StringUtil
										.isEmpty(item_vehicle.get("id")
												.toString()) ? ""
										: item_vehicle.get("id").toString());
								// Plate and engine numbers are upper-cased before storing, so
								// "ab12" is kept as "AB12".
								vehicle.setInsureDate(StringUtil.isEmpty(item_vehicle
										.get("plate_no").toString()
										.toUpperCase()) ? ""
										: item_vehicle.get("plate_no")
												.toString().toUpperCase());
								vehicle.setFrameNo(StringUtil.isEmpty(item_vehicle
										.get("plate_type").toString()) ? ""
										: item_vehicle.get("plate_type")
												.toString());
								vehicle.setInsureCompany(StringUtil
										.isEmpty(item_vehicle.get("engine_no")
												.toString().toUpperCase()) ? ""
										: item_vehicle.get("engine_no")
												.toString().toUpperCase());
								vehicle.setUserMobile(StringUtil
										.isEmpty(item_vehicle.get(
												"user_mobile").toString()) ? ""
										: item_vehicle.get("user_mobile")
												.toString());
								vehicle.setModel(StringUtil.isEmpty(item_vehicle
										.get("id_no").toString()) ? ""
										: item_vehicle.get("id_no").toString());
								vehicle.setRegisterDate(StringUtil
										.isEmpty(item_vehicle.get("brand_type")
												.toString()) ? ""
										: item_vehicle.get("brand_type")
												.toString());

								vehicle.setInspectDate(StringUtil
										.isEmpty(item_vehicle.get("CLPP1")
												.toString()) ? ""
										: item_vehicle.get("CLPP1").toString());
								vehicle.setOwnerPhone(StringUtil
										.isEmpty(item_vehicle
												.get("can_pay_count").toString()) ? ""
										: item_vehicle.get("can_pay_count")
												.toString());
								vehicle.setRemark(StringUtil
										.isEmpty(item_vehicle.get(
												"can_not_pay_count").toString()) ? ""
										: item_vehicle
												.get("can_not_pay_count")
												.toString());

								vehicle.setAnnualCheckDate(StringUtil
										.isEmpty(item_vehicle.get("CCDJRQ")
												.toString()) ? ""
										: item_vehicle.get("CCDJRQ").toString());
								vehicle.setExpireDate(StringUtil
										.isEmpty(item_vehicle.get("YXQZ")
												.toString()) ? ""
										: item_vehicle.get("YXQZ").toString());
								vehicle.setInsureExpireDate(StringUtil
										.isEmpty(item_vehicle.get("CLXH")
												.toString()) ? ""
										: item_vehicle.get("CLXH").toString());
								vehicle.setInsuranceDate(StringUtil
										.isEmpty(item_vehicle.get("BXZZRQ")
												.toString()) ? ""
										: item_vehicle.get("BXZZRQ").toString());

								vehicles.add(vehicle);
							}
						}
					}// end vehicle
					// licenses
					if (!StringUtil.isEmpty(data.getString("drivingLicense"))) {
						JSONArray licenseArr = data
								.getJSONArray("drivingLicense");
						if (null != licenseArr) {
							for (int i = 0; i < licenseArr.length(); i++) {
								JSONObject licenseObj = licenseArr
										.getJSONObject(i);
								/* 将单个JSONObject对象转为Map */
								Map<String, Object> item_license = CommonUtil
										.parseJsonToMap(licenseObj.toString());
								ServiceItemInfo license = new ServiceItemInfo();
								// License fields are copied with no emptiness check: id to Code,
								// uid to Name, driving_license_no to Type, LJJF to Description,
								// SYRQ to ImageUrl, YXQS to StartTime, YXQZ to EndTime.
								license.setCode(item_license.get("id")
										.toString());
								license.setName(item_license.get("uid")
										.toString());
								license.setType(item_license.get(
										"driving_license_no").toString());
								license.setDescription(item_license.get("LJJF")
										.toString());
								license.setImageUrl(item_license.get("SYRQ")
										.toString());
								license.setStartTime(item_license.get("YXQS")
										.toString());
								license.setEndTime(item_license.get("YXQZ")
										.toString());
								licenses.add(license);
							}
						}
					}// end license
				}
			}
		} catch (JSONException e) {
			// Entries added before the error stay in the lists, and the redirect finishes this
			// activity.
			redirectToTips();
		}
	}

	public static Activity getActivity(VehicleStewardActivity instance) {
		return instance.activityRef;
	}

	public static ProgressDialog getProgressDialog(
			VehicleStewardActivity instance) {
		return instance.progressDialog;
	}

	public static void setProgressDialog(VehicleStewardActivity instance,
			ProgressDialog progressDialog) {
		instance.progressDialog = progressDialog;
	}

	/**
	 * Return the live lists, not copies, as raw ArrayList.
	 */
	public static ArrayList getVehicles(VehicleStewardActivity instance) {
		return instance.vehicles;
	}

	public static ArrayList getLicenses(VehicleStewardActivity instance) {
		return instance.licenses;
	}

	/**
	 * The adapters are not created in this class; outside code stores them with these setters and
	 * reads them back with the getters.
	 */
	public static void setLicenseAdapter(VehicleStewardActivity instance,
			DrivingLicenseListAdapter adapter) {
		instance.licenseAdapter = adapter;
	}

	public static void setVehicleAdapter(VehicleStewardActivity instance,
			VehicleAdapter adapter) {
		instance.vehicleAdapter = adapter;
	}

	public static LinearLayout getVehicleEmptyLayout(
			VehicleStewardActivity instance) {
		return instance.vehicleEmptyLayout;
	}

	public static ListView getVehicleList(VehicleStewardActivity instance) {
		return instance.vehicleList;
	}

	public static Button getAddVehicleButton(VehicleStewardActivity instance) {
		return instance.addVehicleButton;
	}

	public static RelativeLayout getVehicleFooter(VehicleStewardActivity instance) {
		return instance.vehicleFooter;
	}

	public static DrivingLicenseListAdapter getLicenseAdapter(
			VehicleStewardActivity instance) {
		return instance.licenseAdapter;
	}

	public static LinearLayout getLicenseEmptyLayout(
			VehicleStewardActivity instance) {
		return instance.licenseEmptyLayout;
	}

	public static ListView getLicenseList(VehicleStewardActivity instance) {
		return instance.licenseList;
	}

	public static Button getAddLicenseButton(VehicleStewardActivity instance) {
		return instance.addLicenseButton;
	}

	public static RelativeLayout getLicenseFooter(
			VehicleStewardActivity instance) {
		return instance.licenseFooter;
	}

	public static VehicleAdapter getVehicleAdapter(
			VehicleStewardActivity instance) {
		return instance.vehicleAdapter;
	}

	public static View getDivider(VehicleStewardActivity instance) {
		return instance.divider;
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
