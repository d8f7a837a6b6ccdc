/*
 * Shows the services the user has bought and whether vehicle and licence information has been
 * customized. onCreate finds the views and binds listeners, creates the request client and dialog
 * helper, and shows a progress dialog. It then issues two requests back to back, each with a
 * callback object built with this activity: one for vehicles and licences, one for bought
 * services. Two public methods take reply JSON. applyCustomizationStatus sets the five status
 * texts, and applyBoughtServices turns service records into maps in serviceItems, which
 * setupAdapter binds to the list. Both stop early when error_code is not "0", after showing the
 * message.
 */
package com.sw.easydrive.ui.settings.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sw.easydrive.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChargeMessagesCallback;
import unnamed.DialogHelper;
import unnamed.ExistingServicesClickListener;
import unnamed.ExistingServicesItemClickListener;
import unnamed.FreeMessagesCallback;
import unnamed.ListConfig;
import unnamed.ListViewUtils;
import unnamed.PaymentDAL;
import unnamed.StringUtil;

public class ExistingServicesActivity extends Activity {
	private TextView titleText = null;
	private Button backButton = null;
	private TableRow vehicleRow = null;
	private TextView vehicleStatusText = null;

	private TableRow vehicleRowTwo = null;

	private TextView vehicleStatusTextTwo = null;

	private TableRow licenseRow = null;

	private TextView licenseStatusText = null;

	private TableRow licenseRowTwo = null;

	private TextView licenseStatusTextTwo = null;

	private TableRow licenseRowThree = null;

	private TextView licenseStatusTextThree = null;
	private LinearLayout emptyLayout = null;
	private ListView servicesList = null;
	private Button actionButton = null;

	private Activity activity = this;
	private ProgressDialog progressDialog = null;
	private Map<String, String> extraParams = null;
	private PaymentDAL requestClient = null;

	/**
	 * Static accessors let objects given this activity reach its private activity reference,
	 * progress dialog and item list.
	 */
	public static Activity getActivity(ExistingServicesActivity paramActivity) {
		return paramActivity.activity;
	}

	private DialogHelper tipHelper = null;
	/**
	 * Grows with every applyBoughtServices call and is never cleared here. SimpleAdapter reads
	 * this same list object.
	 */
	private List<Map<String, Object>> serviceItems = new ArrayList<Map<String, Object>>();

	public static List<Map<String, Object>> getServiceItems(ExistingServicesActivity paramActivity) {
		return paramActivity.serviceItems;
	}

	private void initViews() {
		this.titleText = ((TextView) findViewById(R.id.tv_title));
		this.backButton = ((Button) findViewById(R.id.btn_back));

		this.vehicleRow = ((TableRow) findViewById(R.id.tr_clnj));
		this.vehicleStatusText = ((TextView) findViewById(R.id.tv_clnj));

		this.vehicleRowTwo = ((TableRow) findViewById(R.id.tr_clbx));
		this.vehicleStatusTextTwo = ((TextView) findViewById(R.id.tv_clbx));

		this.licenseRow = ((TableRow) findViewById(R.id.tr_xctj));
		this.licenseStatusText = ((TextView) findViewById(R.id.tv_xctj));

		this.licenseRowTwo = ((TableRow) findViewById(R.id.tr_jznj));
		this.licenseStatusTextTwo = ((TextView) findViewById(R.id.tv_jznj));

		this.licenseRowThree = ((TableRow) findViewById(R.id.tr_jzjf));
		this.licenseStatusTextThree = ((TextView) findViewById(R.id.tv_jzjf));

		this.emptyLayout = ((LinearLayout) findViewById(R.id.ll_charge_service));
		this.servicesList = ((ListView) findViewById(R.id.lv_charge_service));

		this.actionButton = ((Button) findViewById(R.id.btn_go_to_mall));

		// bindListeners is called from here, so every view it touches must be looked up above this
		// line. One click listener instance serves the back button, all five rows and the action
		// button.
		bindListeners();
	}

	public static ProgressDialog getProgressDialog(ExistingServicesActivity paramActivity) {
		return paramActivity.progressDialog;
	}

	private void bindListeners() {
		this.titleText.setText("已有服务");
		ExistingServicesClickListener clickListener = new ExistingServicesClickListener(this);
		this.backButton.setOnClickListener(clickListener);
		this.vehicleRow.setOnClickListener(clickListener);
		this.vehicleRowTwo.setOnClickListener(clickListener);
		this.licenseRow.setOnClickListener(clickListener);
		this.licenseRowTwo.setOnClickListener(clickListener);
		this.licenseRowThree.setOnClickListener(clickListener);
		this.actionButton.setOnClickListener(clickListener);
		this.servicesList.setOnItemClickListener(new ExistingServicesItemClickListener(this));
	}

	private void requestBoughtServices() {
		this.requestClient.cancelPayment("User/getUserBoughtService", new ChargeMessagesCallback(this));
	}

	private void requestVehicles() {
		this.requestClient.createPayment("User/vehiclesAndLicenses", new FreeMessagesCallback(this));
	}

	/**
	 * The four keys map to the four TextViews of the item layout by position in the two arrays.
	 * The itemServices entry has no view, so it is not shown. fitHeight runs after setAdapter so
	 * it works on the adapter just set.
	 */
	public void setupAdapter() {
		SimpleAdapter adapter = new SimpleAdapter(this.activity, this.serviceItems, R.layout.activity_settings_services_existing_services_item,
				new String[] { "itemCardNo", "itemCardName", "itemCardStartTime", "itemCardEndTime" },
				new int[] { R.id.item_tv_card_no, R.id.item_tv_card_name, R.id.item_tv_card_start_time, R.id.item_tv_card_end_time });
		this.servicesList.setAdapter(adapter);
		ListViewUtils.fitHeight(this.servicesList);
	}

	public void applyCustomizationStatus(JSONObject paramJSONObject) {
		try {
			String vehicleError = paramJSONObject.getString("error_code");
			String vehicleMessage = paramJSONObject.getString("message");

			// A non-"0" error_code shows the message through tipHelper and throws. The generic
			// catch below swallows it, so the status texts keep whatever they showed before.
			if (!"0".equals(vehicleError)) {
				this.tipHelper.showMessage(vehicleMessage, Boolean.valueOf(true));
				throw new Exception(vehicleMessage);
			}
			JSONObject vehicleData = paramJSONObject.getJSONObject("data");

			String vehicleList = vehicleData.getString("vehicles");
			String licenseList = vehicleData.getString("drivingLicense");

			// Only emptiness is tested. A non-empty vehicles string marks both vehicle rows 已定制,
			// otherwise 未定制, and drivingLicense sets the three licence rows the same way. With
			// vehicles non-empty and drivingLicense empty, two rows read 已定制 and three read 未定制.
			if (!StringUtil.isEmpty(vehicleList)) {
				this.vehicleStatusText.setText("已定制");
				this.vehicleStatusTextTwo.setText("已定制");
			} else {
				this.vehicleStatusText.setText("未定制");
				this.vehicleStatusTextTwo.setText("未定制");
			}

			if (!StringUtil.isEmpty(licenseList)) {
				this.licenseStatusText.setText("已定制");
				this.licenseStatusTextTwo.setText("已定制");
				this.licenseStatusTextThree.setText("已定制");
			} else {
				this.licenseStatusText.setText("未定制");
				this.licenseStatusTextTwo.setText("未定制");
				this.licenseStatusTextThree.setText("未定制");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void applyBoughtServices(JSONObject paramJSONObject) {
		try {
			String vehicleError = paramJSONObject.getString("error_code");
			String vehicleMessage = paramJSONObject.getString("message");
			// data is read before the error check, so a reply without a data key ends in the
			// JSONException catch without showing its message.
			String vehicleData = paramJSONObject.getString("data");

			if (!"0".equals(vehicleError)) {
				this.tipHelper.showMessage(vehicleMessage, Boolean.valueOf(true));
				throw new Exception(vehicleMessage);
			}
			// A non-empty data string must parse as a JSON array, and each element becomes one
			// map. A failure partway through keeps the items already added.
			if (!StringUtil.isEmpty(vehicleData)) {
				JSONArray vehicleList = new JSONArray(vehicleData);
				for (int i = 0; i < vehicleList.length(); i++) {
					JSONObject vehicle = (JSONObject) vehicleList.opt(i);
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("itemCardNo", vehicle.get("card_no"));
					item.put("itemCardName", vehicle.get("card_name"));
					// Dashes become slashes before ListConfig.formatDate, so a value like a-b-c is
					// passed as a/b/c.
					String fromTime = vehicle.get("from_time").toString().replace("-", "/");
					String endTime = vehicle.get("end_time").toString().replace("-", "/");
					item.put("itemCardStartTime", ListConfig.formatDate(fromTime));
					item.put("itemCardEndTime", ListConfig.formatDate(endTime));
					item.put("itemServices", vehicle.get("service"));
					this.serviceItems.add(item);
				}

			} else {
				// With empty data, emptyLayout is hidden and serviceItems is left unchanged.
				this.emptyLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_settings_services_existing_services);

		initViews();
		// requestClient and tipHelper are created before any request goes out, since both apply
		// methods use tipHelper on an error reply.
		this.requestClient = new PaymentDAL(this.activity);
		this.tipHelper = new DialogHelper(this.activity);
		// The dialog is stored in progressDialog and exposed through getProgressDialog; this class
		// does not dismiss it.
		this.progressDialog = this.tipHelper.showProgressDialog("1");
		requestVehicles();
		requestBoughtServices();
	}
}
