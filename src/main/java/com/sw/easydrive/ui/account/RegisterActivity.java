/*
 * Creates an account from a mobile number and a password typed twice. The submit button calls
 * register, which checks the network first and only then runs validateInput. On success it shows a
 * progress dialog and sends hash, time, mobile, both passwords and a fixed sms_code through
 * SignedRequest to the register endpoint with a RegisterResponseHandler. Leaving by the title back
 * button or the hardware back key always goes to MainActivity with CLEAR_TOP rather than just
 * closing. Static getters expose the activity, dialog, mobile and password to other code.
 */
package com.sw.easydrive.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.MainActivity;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.NetworkUtil;
import unnamed.RegisterResponseHandler;
import unnamed.SignedRequest;
import unnamed.StringUtil;

public class RegisterActivity extends Activity implements View.OnClickListener {

	/**
	 * 手机号输入框.
	 */
	private EditText mobileInput;

	/**
	 * 密码输入框.
	 */
	private EditText passwordInput;

	/**
	 * 重复密码输入框.
	 */
	private EditText confirmPasswordInput;

	/**
	 * 当前类的引用.
	 */
	private Activity activity;

	/**
	 * 手机号.
	 */
	private String mobile;

	/**
	 * 密码.
	 */
	private String password;

	/**
	 * 重复密码.
	 */
	private String confirmPassword;

	/**
	 * 等待进度条.
	 */
	private ProgressDialog progressDialog;

	/**
	 * All input strings start empty, not null, until validateInput overwrites them.
	 */
	public RegisterActivity() {
		mobileInput = null;
		passwordInput = null;
		confirmPasswordInput = null;
		activity = this;
		mobile = "";
		password = "";
		confirmPassword = "";
	}

	public static Activity getActivity(RegisterActivity context) {
		return context.activity;
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_account_register_new);
		initViews();
	}

	// 初始化控件
	private void initViews() {
		Button button = (Button) findViewById(R.id.title_back);
		button.setOnClickListener(this);
		
		((TextView) findViewById(R.id.tv_title)).setText("用户注册");
		mobileInput = (EditText) findViewById(R.id.et_phone_number);
		passwordInput = (EditText) findViewById(R.id.et_password);
		confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);
		((Button) findViewById(R.id.btn_submit)).setOnClickListener(this);
	}

	/**
	 * Only the back key is intercepted. It starts MainActivity with CLEAR_TOP, finishes this
	 * screen and returns true, so the default back handling does not also run. Every other key
	 * goes to the superclass.
	 */
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		if (i != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(i, keyevent);
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		finish();
		return true;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				// Same exit as the hardware back key, so both ways out land on MainActivity.
				Intent intent = new Intent(activity, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				finish();
				break;

			case R.id.btn_submit:
				register();
				break;
		}
	}

	// 注册
	private void register() {
		try {
			// 判断网络是否可用
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				// The network is checked before validation, so the user is sent to TipsActivity
				// even when the input is invalid, and the typed values are lost when this screen
				// finishes.
				Intent intent = new Intent();
				intent.setClass(activity, TipsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				finish();
			}
			else if (validateInput()) {
				// hash is derived from the same timestamp string that is sent as time.
				long timestamp = System.currentTimeMillis();
				String hash = HashUtil.hash(String.valueOf(timestamp));
				Map<String, String> params = new HashMap<String, String>();

				params.put("hash", hash);
				params.put("time", String.valueOf(timestamp));
				
				params.put("mobile", mobile);
				params.put("password", password);
				params.put("password2", confirmPassword);
				params.put("sms_code", "123456"); // 手机验证码

				// Shown just before the request starts; getProgressDialog gives other code access
				// to it.
				progressDialog = ProgressDialog.show(activity, "提示", "系统正在处理您的请求...");

				SignedRequest signedRequest = new SignedRequest();
				// The handler receives this activity and the looper of the UI thread that ran the
				// click.
				signedRequest.startRequest(Constants.SERVER_URL + "/rest.php/Index/register", params, activity, new RegisterResponseHandler(this, Looper.myLooper()));
			}
		} catch (Exception exception) {
			// Any exception during the checks or while starting the request ends here with a
			// failure toast.
			Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 验证手机号、密码输入的合法性，密码需保持一致
	 * 
	 * @return true - 验证通过
	 * @return false - 验证不通过
	 */
	private boolean validateInput() {
		// All three empty checks run first, then the format check, then the match check. For
		// example, mobile "abc" with an empty password shows only the empty-password toast. Only
		// the first failing check shows a message.
		boolean flag = false;
		mobile = mobileInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		if (StringUtil.isEmpty(mobile))
			Toast.makeText(this, "\u624B\u673A\u53F7\u7801\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
		else
		if (StringUtil.isEmpty(password))
			Toast.makeText(this, "\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
		else
		if (StringUtil.isEmpty(confirmPassword))
			Toast.makeText(this, "\u786E\u8BA4\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
		else
		if (!StringUtil.isMobileNumber(mobile))
			Toast.makeText(this, "\u624B\u673A\u683C\u5F0F\u4E0D\u6B63\u786E", Toast.LENGTH_SHORT).show();
		else
		if (!password.equals(confirmPassword))
			Toast.makeText(this, "\u4E24\u6B21\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u4E00\u81F4", Toast.LENGTH_SHORT).show();
		else
			flag = true;
		
		return flag;
	}

	public static ProgressDialog getProgressDialog(RegisterActivity context) {
		return context.progressDialog;
	}

	public static String getMobile(RegisterActivity context) {
		return context.mobile;
	}

	public static String getPassword(RegisterActivity context) {
		return context.password;
	}

}
