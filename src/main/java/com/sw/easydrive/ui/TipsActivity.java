/*
 * Shows a one-screen notice with a confirm button whose listener receives this activity. onCreate
 * must call initViews before bindListeners and checkStatus, because both use the views that
 * initViews finds. The message text is always the network-unavailable string. checkStatus then
 * shows at most one icon: the login tip icon when offline, or otherwise an icon chosen from the
 * intent extras.
 */
package com.sw.easydrive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.NetworkUtil;
import unnamed.TipsConfirmClickListener;

/**
 * 文字提示界面
 * 
 */
public class TipsActivity extends Activity {
	private TextView messageText = null;
	private Button confirmButton = null;
	private Activity activity = this;
	private ImageView loginTipIcon = null;
	private ImageView noIllegalIcon = null;
	private ImageView loadFailIcon = null;
	private String noIllegalParam = "";
	private String getFailedParam = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txt_tips);

		initViews();
		bindListeners();
		checkStatus();
	}

	/**
	 * 获取控件对象
	 */
	private void initViews() {
		messageText = (TextView) findViewById(R.id.tip_text_id);
		confirmButton = (Button) findViewById(R.id.bind_confirm_button);
		loginTipIcon = (ImageView) findViewById(R.id.login_tip_icon);
		noIllegalIcon = (ImageView) findViewById(R.id.no_illegal_icon);
		loadFailIcon = (ImageView) findViewById(R.id.load_failed_icon);
	}

	/**
	 * 设置提示文字并在控件上绑定监听器
	 */
	private void bindListeners() {
		messageText.setText(R.string.network_not_available);

		confirmButton.setOnClickListener(new TipsConfirmClickListener(this));
	}

	/**
	 * 检查状态
	 */
	private void checkStatus() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			loginTipIcon.setVisibility(View.VISIBLE);
		} else {
			final Intent intent = getIntent();
			// A missing extra leaves the field null. The constant-first equals below then returns
			// false and no icon is shown.
			noIllegalParam = intent.getStringExtra("noillegal");
			getFailedParam = intent.getStringExtra("getfailed");
	
			// noillegal "1" takes priority, and getfailed "2" is checked only when it is absent.
			// For example, when both extras are present, only the no-illegal icon appears.
			if ("1".equals(noIllegalParam)) {
				noIllegalIcon.setVisibility(View.VISIBLE);
			} else if ("2".equals(getFailedParam)) {
				loadFailIcon.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public static Activity getActivity(TipsActivity tipsActivity) {
		return tipsActivity.activity;
	}
}
