/*
 * Adds a driving licence number to the user's account. The submit button's listener calls the
 * static submit method, which runs requestAddLicense: validation first, then a signed request to
 * User/addDrivingLicense while a progress dialog is shown. DrivingLicenseSaveHandler receives the
 * response on the current looper, and the dialog and activity are exposed through static
 * accessors. onResume and onPause pair the Umeng analytics calls.
 */
package com.sw.easydrive.ui.vehicle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.DrivingLicenseCloseListener;
import unnamed.DrivingLicenseSaveHandler;
import unnamed.DrivingLicenseSubmitListener;
import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;
import unnamed.StringUtil;

/**
 * 添加驾照
 */
public class AddDrivingLicenseActivity extends Activity {

	private EditText licenseInput = null;

	private Button submitButton = null;
	private Activity activity = this;
	private String token = "";
	private ProgressDialog progressDialog;
	/**
	 * 按钮监听事件
	 */
	private View.OnClickListener submitListener = new DrivingLicenseSubmitListener(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.header_text);
		titleText.setText(R.string.add_driving_license_label);

		Button backButton = (Button) findViewById(R.id.header_btn_back);
		backButton.setOnClickListener(new DrivingLicenseCloseListener(this));

		licenseInput = (EditText) findViewById(R.id.dl_input);

		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(submitListener);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_driving_license);
		initViews();
	}

	public static void submit(AddDrivingLicenseActivity activity) {
		activity.requestAddLicense();
	}
	private void requestAddLicense() {
		if (this.validateInput()) {
			try {
				// The request is signed with the current time in milliseconds, a hash of that same
				// decimal string and the token saved under "VALIDATEKEY". For example, time 1000
				// hashes the string "1000".
				long timestamp = System.currentTimeMillis();
				String hash = HashUtil.hash(Long.toString(timestamp));
				token = PrefsUtil.getPreference(this.getApplicationContext(), "VALIDATEKEY");

				Map<String, String> paramsId = new HashMap<String, String>();
				paramsId.put("token", token);
				paramsId.put("time", Long.toString(timestamp));
				paramsId.put("hash", hash);
				paramsId.put("driving_id", licenseInput.getText().toString());
				// Stored in a field so it can be reached through getProgressDialog while the
				// request runs.
				progressDialog = CommonUtil.showProgressDialog(activity);
				SignedRequest signedRequest = new SignedRequest();
				String url = Constants.SERVER_URL + "/rest.php/User/addDrivingLicense";
				// Looper.myLooper() is the calling thread's looper, here the UI thread, because
				// this runs from a click.
				signedRequest.startRequest(url, paramsId, AddDrivingLicenseActivity.this,new DrivingLicenseSaveHandler(this,Looper.myLooper()));
			} catch (Exception e) {
			}
		}
	}
	public static ProgressDialog getProgressDialog(AddDrivingLicenseActivity activity){
		return activity.progressDialog;
	}

	
	private boolean validateInput() {
		// Only emptiness is checked; the licence text is sent as typed, without trimming.
		if (StringUtil.isEmpty(licenseInput.getText().toString())) {
			Toast.makeText(this.activity, "驾照不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	public static Activity getActivity(AddDrivingLicenseActivity activity){
		return activity.activity;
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
}
