/*
 * Lets a signed-in user change the password by entering the old one and the new one twice. A tap
 * on the save button runs validateInput, which copies the trimmed field texts into
 * originalPassword, newPassword and confirmPassword. Only when that check passes and the network
 * is up does onClick build the request map from those fields, show a progress dialog and hand the
 * request to SignedRequest with a ChangePasswordResponseHandler built on this activity. The static
 * getters expose newPassword, the activity and the dialog to other code that holds an instance.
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

import unnamed.ChangePasswordResponseHandler;
import unnamed.Constants;
import unnamed.HashUtil;
import unnamed.NetworkUtil;
import unnamed.PrefsUtil;
import unnamed.SignedRequest;
import unnamed.StringUtil;

/*
 * 该类修改密码方式为通过验证原始密码实现重置密码。
 */
public class ChangePasswordActivity extends Activity implements View.OnClickListener {

	/**
	 * 原密码输入框.
	 */
	private EditText originalPasswordInput = null;

	/**
	 * 新密码输入框.
	 */
	private EditText newPasswordInput = null;

	/**
	 * 重复新密码输入框.
	 */
	private EditText confirmPasswordInput = null;

	/**
	 * 当前类的引用.
	 */
	private Activity activity = this;

	/**
	 * 等待进度条.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * 原密码.
	 */
	private String originalPassword = "";

	/**
	 * 新密码.
	 */
	private String newPassword = "";

	/**
	 * 重复新密码.
	 */
	private String confirmPassword = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		initViews();
	}

	// 初始化控件
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.title_name);
		title.setText("修改密码");

		Button backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);

		originalPasswordInput = (EditText) findViewById(R.id.original_password_input);
		newPasswordInput = (EditText) findViewById(R.id.new_password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.again_password_input);

		Button submitButton = (Button) findViewById(R.id.save_password_button);
		submitButton.setOnClickListener(ChangePasswordActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// activity always refers to this instance, so this closes the screen and no request is
			// sent.
			activity.finish();
			break;
		case R.id.save_password_button:
			if (validateInput()) {
				// 网络不可用
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					// Offline: opens TipsActivity with CLEAR_TOP and finishes this screen, so the
					// typed passwords are discarded. The break that follows skips the request.
					Intent intent = new Intent();
					intent.setClass(activity, TipsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					finish();

					break;
				}

				try {
					// One timestamp feeds both the time and the hash parameters, so the two always
					// come from the same instant.
					long currentTimeMillis = System.currentTimeMillis();
					String hashText = HashUtil.hash(Long
							.toString(currentTimeMillis));
					// The token is whatever is stored under VALIDATEKEY, and it is passed on
					// without any check here.
					String token = PrefsUtil.getPreference(
							getApplicationContext(),
							"VALIDATEKEY");

					Map<String, String> params = new HashMap<String, String>();
					params.put("time", Long.toString(currentTimeMillis));
					params.put("hash", hashText);
					params.put("original_password", originalPassword);
					params.put("new_password", newPassword);
					params.put("token", token);

					// Shown before the request starts. This class never dismisses it;
					// getProgressDialog gives other code access to it.
					progressDialog = ProgressDialog.show(activity, "提示",
							"系统正在处理您的请求...");

					// 发送修改密码请求
					SignedRequest signedRequest = new SignedRequest();
					// Looper.myLooper() returns the looper of the thread running onClick, which is
					// the UI thread, and that looper is handed to the response handler.
					signedRequest.startRequest(
							Constants.SERVER_URL + "/rest.php/User/changePassword", params,
							activity, new ChangePasswordResponseHandler(this,
									Looper.myLooper()));
				} catch (Exception e) {
					// Any failure while building or starting the request is only printed; the user
					// sees no message.
					e.printStackTrace();
				}
			}
			break;
		}
	}

	// 验证输入的合法性，各项不能为空，且两次输入的新密码保持一致
	private boolean validateInput() {
		// Checks run in order and only the first failure shows a toast. For example, with every
		// field empty the user sees only the original-password message. Trimming makes " abc "
		// match "abc", and the trimmed values are the ones that get sent.
		boolean result = false;

		originalPassword = originalPasswordInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();

		if (StringUtil.isEmpty(originalPassword)) {
			Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(newPassword)) {
			Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(confirmPassword)) {
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}

		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below, so every resume of this screen has a
		// matching pause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Static accessors read private state of the given instance. newPassword holds the value from
	 * the last call to validateInput.
	 */
	public static String getNewPassword(ChangePasswordActivity context) {
		return context.newPassword;
	}

	public static Activity getActivity(ChangePasswordActivity context) {
		return context.activity;
	}

	public static ProgressDialog getProgressDialog(
			ChangePasswordActivity context) {
		return context.progressDialog;
	}
}
