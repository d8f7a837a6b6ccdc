/*
 * Resets a forgotten password using a mobile number, an SMS code and a new password typed twice.
 * The send-code button checks the number, starts a 30-second SmsCountDownTimer and asks the
 * sendSMSCode endpoint for a reset_password code, with a SendSmsResponseHandler built on this
 * activity. The code to compare against reaches smsCode only through the static setSmsCode.
 * validateInput requires the typed code to equal that value before resetPassword sends the mobile,
 * both passwords and the typed code to the resetPassword endpoint. Other static getters expose the
 * send button, activity, dialog, mobile and password.
 */
package com.sw.easydrive.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.NetworkUtil;
import unnamed.ResetPasswordResponseHandler;
import unnamed.SendSmsResponseHandler;
import unnamed.SignedRequest;
import unnamed.SmsCountDownTimer;
import unnamed.StringUtil;

public class ResetPasswordActivity extends Activity implements View.OnClickListener {
	/**
	 * 手机号输入框.
	 */
	private EditText mobileInput = null;

	/**
	 * 密码输入框.
	 */
	private EditText passwordInput = null;

	/**
	 * 重复密码输入框.
	 */
	private EditText confirmPasswordInput = null;

	/**
	 * 验证码输入框.
	 */
	private EditText smsCodeInput = null;

	/**
	 * 验证码发送按钮.
	 */
	private Button sendCodeButton = null;

	/**
	 * 提交(确定)按钮.
	 */
	private Button submitButton = null;

	/**
	 * 当前窗口的引用.
	 */
	private Activity activity = this;

	/**
	 * 倒计时类.
	 */
	private SmsCountDownTimer countDownTimer = null;

	/**
	 * 手机号.
	 */
	private String mobile = "";

	/**
	 * 密码.
	 */
	private String password = "";

	/**
	 * 重复密码.
	 */
	private String confirmPassword = "";

	/**
	 * 验证码.
	 */
	private String smsCode = "";

	/**
	 * 输入的验证码.
	 */
	private String enteredSmsCode = "";

	/**
	 * 等待进度条.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		initViews();
	}

	// 初始化控件
	private void initViews() {
		((TextView) findViewById(R.id.title_name)).setText("重置密码");

		Button backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);

		mobileInput = (EditText) findViewById(R.id.mobile_input);
		passwordInput = (EditText) findViewById(R.id.new_password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.again_password_input);
		smsCodeInput = (EditText) findViewById(R.id.reg_tel_code);

		// Kept in a field so that getSendCodeButton can hand it to other code.
		sendCodeButton = (Button) findViewById(R.id.reg_tel_code_bt);
		sendCodeButton.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.save_password_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重置密码
		case R.id.save_password_button:
			resetPassword();
			break;

		// 发送验证码
		case R.id.reg_tel_code_bt:
			sendSmsCode();
			break;

		case R.id.title_back:
			finish();
			break;
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendSmsCode() {
		try {
			// Reading the number here also updates the mobile field, so getMobile returns it even
			// before any reset attempt.
			mobile = mobileInput.getText().toString().trim();

			// The empty and format checks run before the network check, so an invalid number never
			// sends the user to TipsActivity.
			if (StringUtil.isEmpty(mobile)) {
				Toast.makeText(getApplicationContext(), "手机号码不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (!StringUtil.isMobileNumber(mobile)) {
				Toast.makeText(getApplicationContext(), "手机格式不正确",
						Toast.LENGTH_SHORT).show();
			} else {
				// 判断网络是否可用
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					// Offline: opens TipsActivity with CLEAR_TOP and finishes this screen, and no
					// timer is started.
					Intent intent = new Intent();
					intent.setClass(activity, TipsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					finish();
				} else {
					// time and hash share one timestamp value.
					long currentTimeMillis = System.currentTimeMillis();
					String hashText = HashUtil.hash(Long
							.toString(currentTimeMillis));

					Map<String, String> params = new HashMap<String, String>();
					params.put("time", Long.toString(currentTimeMillis));
					params.put("hash", hashText);
					params.put("mobile", mobile);

					// 短信类型（重设密码）
					params.put("type", "reset_password"); 

					// 30000 ms counted in 1000 ms steps gives 30 ticks. A new timer is created on
					// every accepted tap and started before the request, so it runs whatever the
					// outcome of the request.
					countDownTimer = new SmsCountDownTimer(this, 30000L, 1000L);
					countDownTimer.start();

					SignedRequest signedRequest = new SignedRequest();
					// The handler receives this activity and the looper of the UI thread that ran
					// the click.
					signedRequest.startRequest(
							Constants.SERVER_URL + "/rest.php/Index/sendSMSCode", params, activity,
							new SendSmsResponseHandler(this, Looper
									.myLooper()));
				}
			}
		} catch (Exception e) {
			// Any exception while reading the input or starting the request ends here with a
			// failure toast.
			Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 重置密码
	 */
	private void resetPassword() {
		try {
			if (validateInput()) {
				// 判断网络是否可用
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					// Offline: sends the user to TipsActivity and finishes this screen, dropping
					// the typed values.
					Intent intent = new Intent();
					intent.setClass(activity, TipsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					finish();
				} else {
					long currentTimeMillis = System.currentTimeMillis();
					String hashText = HashUtil.hash(Long
							.toString(currentTimeMillis));

					Map<String, String> params = new HashMap<String, String>();
					params.put("time", Long.toString(currentTimeMillis));
					params.put("hash", hashText);
					params.put("mobile", mobile);
					params.put("password", password);
					params.put("password2", confirmPassword);
					// Sends the code the user typed; validateInput has already required it to
					// equal smsCode.
					params.put("sms_code", enteredSmsCode);

					// getProgressDialog lets other code reach this dialog once the request has
					// started.
					progressDialog = ProgressDialog.show(activity, "提示",
							"系统正在处理您的请求...");

					SignedRequest signedRequest = new SignedRequest();
					signedRequest.startRequest(
							Constants.SERVER_URL + "/rest.php/Index/resetPassword", params,
							activity, new ResetPasswordResponseHandler(this,
									Looper.myLooper()));
				}
			}
		} catch (Exception e) {
			Toast.makeText(activity, "重置密码失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 验证输入的合法性，两次输入的密码需保持一致，且验证码需与获取到的一致
	 */
	private boolean validateInput() {
		// Checks run in this order: all empty fields, then mobile format, then password match,
		// then code match, and only the first failure is shown. smsCode starts as an empty string
		// and an empty typed code is rejected earlier, so every complete form fails with the
		// wrong-code toast until setSmsCode stores a non-empty code. mobile is read again here, so
		// the reset uses the field as it is at submit time, which may differ from the number the
		// code was sent to.
		boolean result = false;

		mobile = mobileInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		enteredSmsCode = smsCodeInput.getText().toString().trim();

		if (StringUtil.isEmpty(mobile)) {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(password)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(confirmPassword)) {
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(enteredSmsCode)) {
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!StringUtil.isMobileNumber(mobile)) {
			Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
		} else if (!password.equals(confirmPassword)) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else if (!enteredSmsCode.equals(smsCode)) {
			Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
		} else
			result = true;

		return result;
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

	public static Button getSendCodeButton(ResetPasswordActivity context) {
		return context.sendCodeButton;
	}

	/**
	 * The only code in this file that writes smsCode; it stores whatever value it is given.
	 */
	public static void setSmsCode(ResetPasswordActivity context, String smsCode) {
		context.smsCode = smsCode;
	}

	public static Activity getActivity(ResetPasswordActivity context) {
		return context.activity;
	}

	public static ProgressDialog getProgressDialog(ResetPasswordActivity context) {
		return context.progressDialog;
	}

	public static String getMobile(ResetPasswordActivity context) {
		return context.mobile;
	}

	public static String getPassword(ResetPasswordActivity context) {
		return context.password;
	}
}
