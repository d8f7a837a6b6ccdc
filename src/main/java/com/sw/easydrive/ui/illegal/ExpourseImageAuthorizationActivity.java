/*
 * Collects the owner's details for a violation photo authorization and posts them to the server's
 * addViolationPictureAuth endpoint. onCreate reads a serialized VehicleInfo from the intent, binds
 * the views, wires the listeners and prefills the form from that object, keeping the prefilled
 * plate type number in plateType. submitAuthorization checks the ID and mobile fields, builds a
 * time/hash/token parameter map and sends it with an ExposureResponseHandler bound to the calling
 * thread's looper while a progress dialog is shown. Static and instance accessors expose the plate
 * input, host activity and progress dialog, and let other classes start a submission.
 */
package com.sw.easydrive.ui.illegal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.ExposureFocusListener;
import unnamed.ExposureResponseHandler;
import unnamed.ExposureSubmitListener;
import unnamed.HashUtil;
import unnamed.IllegalMainReturnListener;
import unnamed.PrefsUtil;
import unnamed.TextFormatter;
import unnamed.ValidationUtils;
import unnamed.VehicleInfo;
import unnamed.ViolationRequest;

public class ExpourseImageAuthorizationActivity extends Activity {
	
	private EditText personNameInput = null;
	private EditText mobileInput = null;
	private EditText plateNoInput = null;
	private EditText engineNoInput = null;

	private RelativeLayout submitLayout = null;
	private TextView plateTypeText = null;
	private TextView hintView = null;
	private TextView statusText = null;
	private Button backButton = null;
	private EditText drivingIdInput = null;
	private EditText companyIdInput = null;
	
	/**
	 * Attached in bindListeners to the plate-type row (plateTypeLayout), not to a button.
	 */
	private View.OnClickListener submitListener = new ExposureSubmitListener(this);
	private View.OnFocusChangeListener focusListener = new ExposureFocusListener(this);
	
	private ProgressDialog progressDialog;
	private Activity hostActivity = ExpourseImageAuthorizationActivity.this;
	private String[] plateTypes = null;
	/**
	 * Default plate type number, sent as "02" unless fillCarInfo replaces it from
	 * carInfo.getFrameNo().
	 */
	private int plateType = 2;
	private String token = "";
	private VehicleInfo carInfo = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.illegal_image_expourse_commit);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		
		plateTypes = getResources().getStringArray(R.array.plateTypes);
		// Null when the intent carries no "carInfo" extra; fillCarInfo then leaves the form empty,
		// but submitAuthorization still reads from it.
		carInfo = (VehicleInfo) this.getIntent().getSerializableExtra("carInfo");
		
		bindViews();
		bindListeners();
		showSubmitState();
		this.fillCarInfo();
	}
	
	private void bindViews() {
		plateNoInput = (EditText)findViewById(R.id.etCarNo);
		engineNoInput = (EditText)findViewById(R.id.etEngineNo);
		submitLayout = (RelativeLayout)findViewById(R.id.plateTypeLayout);
		plateTypeText = (TextView)findViewById(R.id.tvCarType);
		personNameInput = (EditText)findViewById(R.id.etName);
		mobileInput = (EditText)findViewById(R.id.etMobileNo);
		drivingIdInput = (EditText)findViewById(R.id.etIdNo);
		companyIdInput = (EditText)findViewById(R.id.etCompanyIdNo);
		// The view with id submit is used as the back control and is wired to
		// IllegalMainReturnListener.
		backButton = (Button)findViewById(R.id.submit);
		hintView = (TextView)findViewById(R.id.tvSubmitHint);
		statusText = (TextView)findViewById(R.id.tvSubmitStatus);
	}
	
	private void bindListeners() {
		submitLayout.setOnClickListener(submitListener);
		plateNoInput.setOnFocusChangeListener(focusListener);
		backButton.setOnClickListener(new IllegalMainReturnListener(this));
	}
	
	private void showSubmitState() {
		backButton.setVisibility(View.VISIBLE);
		statusText.setText(R.string.illegal_expourse_submit_tips);
		hintView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Requires at least one of the owner ID and company ID fields to be non-empty; the mobile
	 * number is checked later, inside submitAuthorization.
	 */
	private boolean validateInput() {
		boolean allow = true;
		if (ValidationUtils.isEmpty(drivingIdInput.getText().toString())
				&& ValidationUtils.isEmpty(companyIdInput.getText().toString())) {
			Toast.makeText(getApplicationContext(),
					"车辆所有人证件号或公司组织结构代码,请选其一填写！",
					Toast.LENGTH_SHORT).show();
			allow = false;
		}
		return allow;
	}
	 
	private void submitAuthorization() {
		if (this.validateInput()) {
			try {
				String timestamp = "";
				String hash = "";
				// time and hash are derived from the same millisecond value, so the pair sent
				// always matches.
				long time = System.currentTimeMillis();
				timestamp = Long.toString(time);
				hash = HashUtil.hash((time + ""));
				// The token is re-read from the VALIDATEKEY preference on every submit rather than
				// cached at creation.
				token = PrefsUtil.getPreference(getApplicationContext(),
						"VALIDATEKEY");
				Map<String, String> map = new HashMap<String, String>();
				map.put("time", timestamp);
				map.put("hash", hash);
				map.put("token", token);
				// Zero-padded to two digits, e.g. plateType 2 becomes "02" and 12 stays "12".
				map.put("plate_type", String.format("%02d",plateType)); 
				// plate_no and engine_no come from carInfo through the same getters fillCarInfo
				// used, not from the edit texts, so changes typed into those inputs are not sent.
				map.put("plate_no", carInfo.getInsureDate());
				map.put("engine_no", carInfo.getInsureCompany());
				map.put("person_name", personNameInput.getText().toString());
				// Only one ID is sent: the owner ID wins when both are filled, otherwise
				// company_id is sent, possibly empty only if validation was skipped.
				if (!ValidationUtils.isEmpty(drivingIdInput.getText().toString())) {
					map.put("driving_id", drivingIdInput.getText().toString());
				} else {
					map.put("company_id", companyIdInput.getText().toString());
				}
				if (!ValidationUtils.isEmpty(mobileInput.getText().toString())) {
					// 手机号必须为11位
					if(mobileInput.getText().toString().length() != 11){
						Toast.makeText(getApplicationContext(), "输入的手机号码有误，请重新输入！",
								Toast.LENGTH_SHORT).show();
					}else{
						map.put("mobile", mobileInput.getText().toString());
						// Stored in the field that getProgressDialog returns, so code outside this
						// class can reach the open dialog.
						progressDialog = CommonUtil.showProgressDialog(hostActivity);
						new ViolationRequest().send(
								Constants.SERVER_URL + "/rest.php/User/addViolationPictureAuth",
								map, hostActivity, new ExposureResponseHandler(this, Looper.myLooper()));
					}
				} else {
					Toast.makeText(getApplicationContext(), "手机号码不能为空，请输入！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Copies carInfo values into the form, skipping empty ones and passing mobile, engine and
	 * plate values through TextFormatter.
	 */
	private void fillCarInfo() {
		if(carInfo != null) {
			if (!ValidationUtils.isEmpty(carInfo.getPlateNumber())) {
				personNameInput.setText(carInfo.getPlateNumber());
			}
			if(!ValidationUtils.isEmpty(carInfo.getColor())) {
				mobileInput.setText(TextFormatter.formatMobile(carInfo.getColor()));
			}
			if(!ValidationUtils.isEmpty(carInfo.getInsureCompany())) {
				engineNoInput.setText(TextFormatter.formatEngineNo(carInfo.getInsureCompany()));
			}
			if (!ValidationUtils.isEmpty(carInfo.getInsureDate())) {
				plateNoInput.setText(TextFormatter.format(carInfo.getInsureDate()));
			}
			String frameNo = carInfo.getFrameNo();
			// The text "null" in any case is treated like an empty value.
			if(!ValidationUtils.isEmpty(frameNo) && !"null".equals(frameNo.toLowerCase())) {
				plateType = Integer.parseInt(frameNo);
				// The frame number string is a 1-based index into the plateTypes array, e.g. "3"
				// sets plateType to 3 and shows plateTypes[2].
				plateTypeText.setText(plateTypes[plateType-1]); 
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to IllegalMainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this
		// screen; every key, back included, returns false without calling super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent();
			intent.setClass(hostActivity, IllegalMainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			hostActivity.startActivity(intent);
			hostActivity.finish();
			return false;
		}
		return false;
	}
	
	/**
	 * The static accessors give code outside this class access to private state and to
	 * submitAuthorization.
	 */
	public static void invokeSubmitAuthorization(ExpourseImageAuthorizationActivity expourseImageAuthorizationActivity) {
		expourseImageAuthorizationActivity.submitAuthorization();
	}
	
	public static EditText getPlateNoInput(ExpourseImageAuthorizationActivity expourseImageAuthorizationActivity) {
		return expourseImageAuthorizationActivity.plateNoInput;
	}
	
	public static Activity getHostActivity(ExpourseImageAuthorizationActivity expourseImageAuthorizationActivity) {
		return expourseImageAuthorizationActivity.hostActivity;
	}

	public static ProgressDialog getProgressDialog(ExpourseImageAuthorizationActivity expourseImageAuthorizationActivity) {
		return expourseImageAuthorizationActivity.progressDialog;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume calls are paired with the activity lifecycle.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public Activity getHostActivity() {
		return hostActivity;
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public EditText getPlateNoInput() {
		return plateNoInput;
	}

	/**
	 * Instance form of invokeSubmitAuthorization; both run the same validation and request.
	 */
	public void triggerSubmit() {
		submitAuthorization();
	}

}
