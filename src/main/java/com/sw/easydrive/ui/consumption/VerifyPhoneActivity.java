/*
 * Lets the user confirm the phone number stored under the ACCOUNT preference by requesting an SMS
 * code and then submitting it. The send button starts a countdown and, three seconds later, an
 * SmsCodeRunnable; the verify button posts the shown number and typed code to Index/verifyMobile,
 * with the reply handled by VerifyMobileListener. Static accessors at the end expose the send
 * button, phone, code field and dialog helper to code outside the activity.
 */
package com.sw.easydrive.ui.consumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import com.loopj.android.http.RequestParams;
import unnamed.VehicleDAL;
import unnamed.NetworkUtil;
import unnamed.SmsCodeRunnable;
import unnamed.VerifyMobileListener;
import unnamed.SmsCountDownTimer;
import unnamed.PrefsUtil;
import unnamed.ValidationUtils;
import unnamed.DialogHelper;

public class VerifyPhoneActivity extends Activity implements View.OnClickListener {
	private TextView phoneView 				= null;
	private EditText codeInput 				= null;
	private Button sendCodeButton 			= null;
	private Button verifyButton 			= null;
	private Activity context 				= this;
	private DialogHelper loadingDialog 		= null;
	private String phone 					= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_verification);
		// The helper and phone are set before initViews, which needs phone for the number label.
		loadingDialog = new DialogHelper(context);
		phone = PrefsUtil.getPreference(context, "ACCOUNT");
		initViews();
		MobclickAgent.onEvent(this, "MobileVerification");
	}

	/**
	 * @description 初始化ui控件
	 */
	private void initViews() {
		
		((TextView)findViewById(R.id.tv_title)).setText("手机验证");
		((Button)findViewById(R.id.bt_back)).setOnClickListener(this);
		phoneView = (TextView)findViewById(R.id.tv_phone_number);
		phoneView.setText(phone);
		codeInput = (EditText)findViewById(R.id.et_verify_code);
		sendCodeButton = (Button)findViewById(R.id.bt_code_send);
		sendCodeButton.setOnClickListener(this);
		verifyButton = (Button)findViewById(R.id.bt_verification);
		verifyButton.setOnClickListener(this);
		
	}
	
	/**
	 * @description 开始30秒短信计时
	 */
	private void startSmsCountdown() {
		
		// When offline, TipsActivity opens with CLEAR_TOP and this activity finishes instead of
		// starting the countdown.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			Intent intent = new Intent();
			intent.setClass(context, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			context.finish();
		} else {
		// The timer runs 30000 ms in total at 1000 ms intervals; the runnable is posted 3000 ms
		// later on a Handler bound to the calling thread's looper, the UI thread here since
		// onClick calls this.
		final SmsCountDownTimer countDownTimer = new SmsCountDownTimer(this,
					30000L, 1000L);
		countDownTimer.start();
		new Handler().postDelayed(new SmsCodeRunnable(
				this, countDownTimer), 3000L);
		}

	}

	@Override
	public void onClick(View v) {
		RequestParams requestParams = null;
		VehicleDAL vehicleDAL = null;
		// These locals shadow the phone field, so verification uses the number as currently shown
		// in phoneView.
		String phone = "";
		String code = "";
		switch(v.getId()) {
		case R.id.bt_verification:
			phone = phoneView.getText().toString();
			code = codeInput.getText().toString();
			// When either value is empty, nothing is sent and no message appears.
			if(ValidationUtils.isEmpty(phone) || ValidationUtils.isEmpty(code)) {
			} else {
				requestParams = new RequestParams();
				requestParams.put("mobile", phone);
				requestParams.put("sms_code", code);
				vehicleDAL = new VehicleDAL(context);
				vehicleDAL.loadVehiclesByParams("Index/verifyMobile", requestParams, new VerifyMobileListener(VerifyPhoneActivity.this));
				
			}
			break;
		case R.id.bt_code_send:
			startSmsCountdown();
			break;
		case R.id.bt_back:
			context.finish();
			break;
		default:
			break;
		}
		
	}
	
	public static Button getSendCodeButton(VerifyPhoneActivity activity) {
		return activity.sendCodeButton;
	}
	public static String getPhone(VerifyPhoneActivity activity) {
		return activity.phone;
	}
	public static Activity getActivity(VerifyPhoneActivity activity) {
		return activity.context;
	}
	public static DialogHelper getLoadingDialog(VerifyPhoneActivity activity) {
		return activity.loadingDialog;
	}
	public static EditText getCodeInput(VerifyPhoneActivity activity) {
		return activity.codeInput;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
