/*
 * Shows a frequently-asked-questions web page inside a WebView, under a custom title bar. onCreate
 * installs the title layout, looks up the views, wires the return button, sets the heading and
 * then loads the page. The steps run in that order because each later step uses views found by
 * initControl. With no network it opens TipsActivity and closes itself instead of loading.
 */
package com.sw.easydrive.ui.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;

import unnamed.ActionClickListener;
import unnamed.Constants;
import unnamed.NetworkUtil;

/**
 * 常见问题界面
 */
public class CommonProblemsActivity extends Activity {

	private Button returnBtn = null;
	private TextView title = null;
	private TextView refresh = null;
	private Activity context = this;
	private WebView webView = null;
	private ProgressDialog progressDialog = null;

	private void initControl() {

		returnBtn = (Button) findViewById(R.id.title_btn_return);
		// The view stored as title is hidden in initUI, while the view stored as refresh receives
		// the page heading text.
		title = (TextView) findViewById(R.id.title_btn_refresh);
		refresh = (TextView) findViewById(R.id.title_btn_info);

		// 获取WebView 对象
		webView = (WebView) findViewById(R.id.common_problems);
	}

	private void initEvent() {
		// 注册监听
		returnBtn.setOnClickListener(new ActionClickListener(this));
	}

	/**
	 * 从网络获取数据
	 */
	private void getDataFromCloud() {
		// Offline, TipsActivity is started with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes,
		// so it is removed from the back stack instead of showing an empty page.
		if (!NetworkUtil.isConnected(context)) {
			// 联网失败提示用户联网
			Intent intent = new Intent();
			intent.setClass(context, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			finish();
		} else {
			try {
				// 加载loading
				progressDialog = ProgressDialog.show(context, "提示", "系统正在处理您的请求...");
				
				// 设置数据提供者
				webView.loadUrl(Constants.SERVER_URL + "/mobile.php/Index/faqs?hide_header=1");
				// 设置WebView属性，能够执行Javascript脚本
				webView.getSettings().setJavaScriptEnabled(true);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != progressDialog) {
					progressDialog.dismiss();
				}
			}
		}
	}

	private void initUI() {
		returnBtn.setVisibility(View.VISIBLE);
		refresh.setText(R.string.common_problems);
		title.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, and setFeatureInt after it;
		// otherwise the custom title layout is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.common_problems);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		// 初始化组件
		initControl();
		// 初始化事件
		initEvent();
		// 加载自己的UI
		initUI();
		// 从网络获取数据
		getDataFromCloud();
	}

}
