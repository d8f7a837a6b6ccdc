/*
 * Logs a user in with a mobile number and a password. onCreate wires the views, attaches
 * LoginKeyListener to the account field and fills both fields from the preferences saved under
 * ACCOUNT and PSW. On the login button, validateInput takes the account either from preferences or
 * from the field, depending on accountInputChanged. onClick then sends time, hash, mobile and
 * password through SignedRequest to the login endpoint with a LoginResponseHandler. Static
 * accessors let other code read the inputs, dialog and activity, and set the changed flag.
 */
package com.sw.easydrive.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.LoginKeyListener;
import unnamed.LoginResponseHandler;
import unnamed.NetworkUtil;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;
import unnamed.StringUtil;
import unnamed.TextFormatter;

public class LoginActivity extends Activity implements View.OnClickListener {

	private EditText accountInput;
	private EditText passwordInput;
	private Activity activity;
	private String account;
	private String password;
	private ProgressDialog progressDialog;
	/**
	 * Starts false, so a saved account is used until setAccountInputChanged sets the flag to true.
	 */
	private boolean accountInputChanged = false;

	/**
	 * activity points at this instance and is used for intents, toasts and network checks.
	 */
	public LoginActivity() {
		accountInput = null;
		passwordInput = null;
		activity = this;
		account = "";
		password = "";
	}

	public static ProgressDialog getProgressDialog(LoginActivity context) {
		return context.progressDialog;
	}

	/**
	 * This is the only way the flag changes in this file, and nothing here sets it back to false.
	 */
	public static void setAccountInputChanged(LoginActivity context,
			boolean flag) {
		context.accountInputChanged = flag;
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_account_login_new);
		initViews();
		// Listeners are attached before loadSavedCredentials fills the fields.
		setKeyListener();
		loadSavedCredentials();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("\u767B\u5F55");
		((Button) findViewById(R.id.title_back)).setOnClickListener(this);
		accountInput = (EditText) findViewById(R.id.et_account);
		passwordInput = (EditText) findViewById(R.id.et_password);
		((Button) findViewById(R.id.btn_login)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_register)).setOnClickListener(this);
		Button button = (Button) findViewById(R.id.btn_forgot_password);
		button.setText(Html.fromHtml("<u>\u5FD8\u8BB0\u5BC6\u7801\uFF1F</u>"));
		button.setOnClickListener(this);
	}

	/**
	 * Fills account and password from preferences. The account field shows the TextFormatter
	 * output rather than the raw value, while the password field gets the saved text unchanged.
	 * validateInput later overwrites both fields.
	 */
	private void loadSavedCredentials() {
		account = PrefsUtil.getPreference(getApplicationContext(),
				"ACCOUNT");
		password = PrefsUtil.getPreference(getApplicationContext(),
				"PSW");
		accountInput.setText(TextFormatter
				.formatAccount(PrefsUtil.getPreference(
						getApplicationContext(), "ACCOUNT")));
		passwordInput.setText(PrefsUtil.getPreference(getApplicationContext(), "PSW"));
	}

	/**
	 * 验证账号密码是否为空，以及账号是否为合法手机号
	 * 
	 * @return true - 可登录
	 * @return false - 不可登录
	 */
	public boolean validateInput() {
		// While a saved account exists and the field is untouched, the raw saved value is used
		// instead of the formatted text on screen, so that formatting never reaches
		// isMobileNumber. Once the flag is true, the field text is trimmed and used.
		boolean flag = false;
		String savedAccount = PrefsUtil.getPreference(getApplicationContext(),
				"ACCOUNT");
		
		if (!StringUtil.isEmpty(savedAccount)
				&& !accountInputChanged)
			account = savedAccount;
		else
			account = accountInput.getText().toString().trim();
		
		password = passwordInput.getText().toString().trim();
		
		// Checks run in this order: empty account, then mobile format, then empty password. Only
		// the first failure shows a toast and leads to a false result.
		if (StringUtil.isEmpty(account.trim()))
			Toast.makeText(activity, "\u624B\u673A\u53F7\u7801\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
		else 
		// 账户不是合法手机号
		if (!StringUtil.isMobileNumber(account.trim()))
			Toast.makeText(activity, "\u624B\u673A\u683C\u5F0F\u4E0D\u6B63\u786E", Toast.LENGTH_SHORT).show();
		else 
		if (StringUtil.isEmpty(password.trim()))
			Toast.makeText(activity, "\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
		else
			flag = true;
		return flag;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.btn_login: // 登录
				if (validateInput()) {
					// Offline: opens TipsActivity with CLEAR_TOP and finishes this screen instead
					// of logging in.
					if (!NetworkUtil.isNetworkAvailable(activity)) {
						Intent intent = new Intent();
						intent.setClass(activity, TipsActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
						finish();
					} else {
						// 开始登录
						long timestamp = System.currentTimeMillis();
						// Both time and hash come from the same timestamp value.
						String hash = HashUtil.hash(String.valueOf(timestamp));
						Map<String, String> params = new HashMap<String, String>();

						params.put("time", String.valueOf(timestamp));
						params.put("hash", hash);
						params.put("mobile", account);
						params.put("password", password);

						// The dialog is kept in progressDialog so that getProgressDialog can reach
						// it while the request is under way.
						progressDialog = CommonUtil.showProgressDialog(activity);

						SignedRequest signedRequest = new SignedRequest();
						// The handler receives this activity and the looper of the UI thread that
						// ran the click.
						signedRequest.startRequest(Constants.SERVER_URL + "/rest.php/Index/login", params, activity, new LoginResponseHandler(this, Looper.myLooper()));
					}

				}
				break;

			case R.id.btn_register:
				// The register screen, like the forgot-password screen below, opens on top of this
				// one without finishing it.
				startActivity(new Intent(activity, RegisterActivity.class));
				break;

			case R.id.btn_forgot_password:
				Intent intent = new Intent();
				intent.setClass(activity, ResetPasswordActivity.class);
				activity.startActivity(intent);
				break;
		}
	}

	/**
	 * 设置账号输入框的按键监听器
	 */
	private void setKeyListener() {
		// Two separate LoginKeyListener instances are used: one receives key events and the other
		// receives text-change callbacks.
		accountInput.setOnKeyListener(new LoginKeyListener(this));
		accountInput.addTextChangedListener(new LoginKeyListener(this));
	}

	public static EditText getPasswordInput(LoginActivity context) {
		return context.passwordInput;
	}

	public static String getAccount(LoginActivity context) {
		return context.account;
	}

	public static String getPassword(LoginActivity context) {
		return context.password;
	}

	public static Activity getActivity(LoginActivity context) {
		return context.activity;
	}
}
