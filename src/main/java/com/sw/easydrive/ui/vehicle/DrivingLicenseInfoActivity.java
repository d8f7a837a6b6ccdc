/*
 * Shows the details of one driving licence. onCreate sets a custom title bar, binds the views,
 * requests the licence details, then wires the error area and sets the status message. The licence
 * comes from the "licenceInfo" intent extra; its getType() value is sent as driving_id to
 * User/getDrivingLicenseInfo while a progress dialog is shown, and DrivingLicenseInfoHandler takes
 * the response on the current looper. detailInfo, itemHolder, infoItems and the token field are
 * changed only through the static accessors.
 */
package com.sw.easydrive.ui.vehicle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.DeleteLicenseClickListener;
import unnamed.DrivingLicenseBackListener;
import unnamed.DrivingLicenseInfoHandler;
import unnamed.HashUtil;
import unnamed.LicenseItemHolder;
import unnamed.PrefsUtil;
import unnamed.ServiceItemInfo;
import unnamed.SignedRequest;

/**
 * 驾照信息浏览
 */
public class DrivingLicenseInfoActivity extends Activity {

	private ListView infoList = null;
	private RelativeLayout retryLayout = null;
	private Button retryButton = null;
	private TextView messageText = null;
	private ProgressDialog progressDialog = null;
	private Activity activity = this;
	/**
	 * Null until setDetailInfo is called; this class only stores the value.
	 */
	private ServiceItemInfo detailInfo = null;
	/**
	 * Handed out by getInfoItems; this class never adds to it.
	 */
	private ArrayList<String> infoItems = new ArrayList<String>();
	private LicenseItemHolder itemHolder = null;
	private String token = "";
	/**
	 * Read from the intent in loadLicenseInfo; it stays null when the extra is absent.
	 */
	private ServiceItemInfo licenceInfo = null;

	/**
	 * 初始化界面
	 */
	private void initViews() {

		infoList = (ListView) findViewById(R.id.license_info_list);
		retryLayout = (RelativeLayout) findViewById(R.id.license_exception);
		retryButton = (Button) findViewById(R.id.error_retry);
		messageText = (TextView) findViewById(R.id.error_message);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView; setFeatureInt then installs the title_bar
		// layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.driving_license_info);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_bar);

		initViews();
		// Runs before bindListeners and showRetry, so the request has already started by the time
		// the error views are wired.
		loadLicenseInfo();
		bindListeners();
		showRetry();

	}

	/**
	 * 读取驾照的基本信息
	 */
	private void loadLicenseInfo() {

		licenceInfo = (ServiceItemInfo) getIntent().getSerializableExtra(
				"licenceInfo");

		long timestamp = System.currentTimeMillis();
		String hash = HashUtil.hash(Long.toString(timestamp));
		// This local token is separate from the token field, which only getToken and setToken
		// touch.
		String token = PrefsUtil.getPreference(this.getApplicationContext(),
				"VALIDATEKEY");

		Map<String, String> paramsId = new HashMap<String, String>();
		paramsId.put("token", token);
		paramsId.put("time", Long.toString(timestamp));
		paramsId.put("hash", hash);
		
		// Without the extra, no request is sent and no dialog appears, so getProgressDialog
		// returns null.
		if(null != licenceInfo){
			paramsId.put("driving_id", licenceInfo.getType());
			progressDialog = ProgressDialog.show(this.activity,
					"提示", "系统正在处理您的请求...");

			SignedRequest signedRequest = new SignedRequest();
			String url = Constants.SERVER_URL + "/rest.php/User/getDrivingLicenseInfo";
			signedRequest.startRequest(url, paramsId,
					DrivingLicenseInfoActivity.this,
					new DrivingLicenseInfoHandler(this, Looper.myLooper()));
		}
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		// The error area and the retry button each get their own listener, both given this
		// activity.
		retryLayout.setOnClickListener(new DeleteLicenseClickListener(this));
		retryButton.setOnClickListener(new DrivingLicenseBackListener(this));
	}

	/**
	 * 展示重试跳转
	 */
	private void showRetry() {
		// The message text comes from the message_loading_data_deleting string resource.
		retryButton.setVisibility(View.VISIBLE);
		messageText.setText(R.string.message_loading_data_deleting);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public static ProgressDialog getProgressDialog(
			DrivingLicenseInfoActivity activity) {
		return activity.progressDialog;
	}

	public static ServiceItemInfo getDetailInfo(
			DrivingLicenseInfoActivity activity) {
		return activity.detailInfo;
	}

	public static Activity getActivity(DrivingLicenseInfoActivity activity) {
		return activity.activity;
	}

	public static ArrayList getInfoItems(DrivingLicenseInfoActivity activity) {
		return activity.infoItems;
	}

	public static void setDetailInfo(DrivingLicenseInfoActivity activity,
			ServiceItemInfo detailInfo) {
		activity.detailInfo = detailInfo;
	}


	public static LicenseItemHolder getItemHolder(
			DrivingLicenseInfoActivity activity) {
		return activity.itemHolder;
	}

	public static void setItemHolder(DrivingLicenseInfoActivity activity,
			LicenseItemHolder itemHolder) {
		activity.itemHolder = itemHolder;
	}

	public static ListView getInfoList(DrivingLicenseInfoActivity activity) {
		return activity.infoList;
	}

	public static String getToken(DrivingLicenseInfoActivity activity) {
		return activity.token;
	}

	public static void setToken(DrivingLicenseInfoActivity activity,
			String token) {
		activity.token = token;
	}

	public static ServiceItemInfo getLicenceInfo(
			DrivingLicenseInfoActivity activity) {
		return activity.licenceInfo;
	}

	public static void setProgressDialog(DrivingLicenseInfoActivity activity,
			ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static RelativeLayout getRetryLayout(
			DrivingLicenseInfoActivity activity) {
		return activity.retryLayout;
	}

}
