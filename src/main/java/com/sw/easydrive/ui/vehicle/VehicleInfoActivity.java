/*
 * Displays one vehicle passed in the launching Intent under "carInfo": its plate number in the
 * header and six "label, value" rows in a list. loadCarInfo must run before bindViews, because
 * bindViews reads carInfo for the header, and initView hands infoItems to VehicleInfoAdapter after
 * both. The back, edit and action buttons get listener objects built with this, and the static
 * accessors expose the private state, including setters for the progress dialog, item holder and
 * token.
 */
package com.sw.easydrive.ui.vehicle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.BackClickListener;
import unnamed.DateUtils;
import unnamed.EditClickListener;
import unnamed.StringUtil;
import unnamed.TextFormatter;
import unnamed.VehicleInfo;
import unnamed.VehicleInfoAdapter;
import unnamed.VehicleInfoItemHolder;

/**
 * 车辆信息展示Activity
 * 
 * @ClassName: VehicleInfoActivity
 */
public class VehicleInfoActivity extends Activity {
	private TextView plateNoText = null;
	private Button backButton = null;
	private Button editButton = null;
	private ListView infoList = null;
	private Button actionButton = null;
	private ProgressDialog progressDialog = null;
	private Activity activityRef = VehicleInfoActivity.this;
	private VehicleInfo carInfo = null;
	/**
	 * Rows in fixed order: annual check expiry, insurance end, registration date, engine number,
	 * brand and model, plate type; each branch in loadCarInfo adds exactly one row, so there are
	 * always six.
	 */
	private ArrayList<String> infoItems = new ArrayList<String>();
	private VehicleInfoItemHolder itemHolder = null;
	private String plateTypes[] = null;
	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vehicle_info);
		plateTypes = this.getResources().getStringArray(
				R.array.plateNoTypeArray);
		// 加载车辆信息
		loadCarInfo();
		// 定位所有控件
		bindViews();
		// 初始化视图
		initView();
	}

	private void initView() {
		VehicleInfoAdapter adapter = new VehicleInfoAdapter(this,
				activityRef, infoItems);
		infoList.setAdapter(adapter);
		actionButton.setOnClickListener(new ActionClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		editButton.setOnClickListener(new EditClickListener(this));
	}

	private void bindViews() {
		plateNoText = (TextView) findViewById(R.id.header_title);
		/* plate number */
		if (!StringUtil.isEmpty(carInfo.getInsureDate())) {
			/* 显示车牌号码 */
			plateNoText.setText(TextFormatter.format(carInfo.getInsureDate()));
		} else {
			// An empty plate number falls back to the string resource.
			plateNoText.setText(R.string.vehicle_header_plateno);
		}

		backButton = (Button) findViewById(R.id.header_back);
		editButton = (Button) findViewById(R.id.vehicleinfo_header_edit);
		editButton.setText(R.string.vehicle_header_edit);
		infoList = (ListView) findViewById(R.id.vehicleinfo_car_info_list);
		actionButton = (Button) findViewById(R.id.vehicleinfo_r_action);

	}

	private void loadCarInfo() {
		/* 获取传递的vehicleInfo对象 */
		Intent it = getIntent();
		carInfo = (VehicleInfo) it.getSerializableExtra("carInfo");

		String expiredate = carInfo.getExpireDate();
		// The literal "null" gives an empty value and an empty string is appended as is; otherwise
		// dashes become slashes, so yyyy-MM-dd text is passed as yyyy/MM/dd together with the
		// yyyy-MM-dd pattern.
		if (!("null".equals(expiredate))) {
			if (!StringUtil.isEmpty(expiredate)) {
				expiredate = DateUtils.formatDateString(
						expiredate.replace("-", "/"), "yyyy-MM-dd");
				infoItems.add("年检到期, " + expiredate);
			} else {
				infoItems.add("年检到期, " + expiredate);
			}
		} else {
			infoItems.add("年检到期, ");
		}

		String policystop = carInfo.getInsuranceDate();
		if (!("null".equals(policystop))) {
			if (!StringUtil.isEmpty(policystop)) {
				// Keeps the first 19 characters, room for a date and time written yyyy-MM-dd
				// HH:mm:ss, so the stored value needs at least 19 characters.
				policystop = DateUtils.formatDateString(policystop
						.substring(0, 19).replace("-", "/"),
						"yyyy-MM-dd");
				infoItems.add("保险终止日期, " + policystop);
			} else {
				infoItems.add("保险终止日期, ");
			}
		} else {
			infoItems.add("保险终止日期, ");
		}

		String checkinDate = carInfo.getAnnualCheckDate();
		if (!("null".equals(checkinDate))) {
			if (!StringUtil.isEmpty(checkinDate)) {
				checkinDate = DateUtils.formatDateString(
						checkinDate.replace("-", "/"), "yyyy-MM-dd");
				infoItems.add("登记日期, " + checkinDate);
			} else {
				infoItems.add("登记日期, " + checkinDate);
			}
		} else {
			infoItems.add("登记日期, ");
		}

		/* engine number */
		if (!("null".equals(carInfo.getInsureCompany().toString()
				.toLowerCase())))
			infoItems.add("发动机号, "
					+ TextFormatter.formatEngineNo(carInfo
							.getInsureCompany()));
		else
			infoItems.add("发动机号, ");

		// Brand and model are the CLPP1 and CLXH values from the steward parser, joined with no
		// separator; this "null" check is case-sensitive.
		if (!("null".equals(carInfo.getInspectDate())))
			infoItems.add("品牌型号, "
					+ carInfo.getInspectDate()
					+ carInfo.getInsureExpireDate());
		else
			infoItems.add("品牌型号, ");
		/* plate type */
		String typeText = carInfo.getFrameNo();
		// Only emptiness is checked here; the text is a 1-based index, so "02" selects
		// plateTypes[1].
		if (!StringUtil.isEmpty(typeText)) {
			int index = Integer.valueOf(typeText);
			infoItems.add("号牌种类, " + plateTypes[index - 1]);
		} else
			infoItems.add("号牌种类, ");

	}

	public static Activity getActivity(VehicleInfoActivity instance) {
		return instance.activityRef;
	}

	/**
	 * Static accessors give code holding an instance its private fields; getInfoItems returns the
	 * live list itself, not a copy.
	 */
	public static ArrayList getInfoItems(VehicleInfoActivity instance) {
		return instance.infoItems;
	}

	public static void setProgressDialog(VehicleInfoActivity instance,
			ProgressDialog progressDialog) {
		instance.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(
			VehicleInfoActivity instance) {
		return instance.progressDialog;
	}

	public static void setItemHolder(VehicleInfoActivity instance,
			VehicleInfoItemHolder itemHolder) {
		instance.itemHolder = itemHolder;
	}

	public static VehicleInfoItemHolder getItemHolder(VehicleInfoActivity instance) {
		return instance.itemHolder;
	}

	public static VehicleInfo getCarInfo(VehicleInfoActivity instance) {
		return instance.carInfo;
	}

	public static void setToken(VehicleInfoActivity instance, String token) {
		instance.token = token;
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
