/*
 * Builds a share page address from the launching intent's "url" extra, a millisecond time, a hash
 * of that time and the saved "VALIDATEKEY" preference, then loads it in a WebView with JavaScript
 * turned on. A "msg" type also appends the intent's "id" extra. Each path records its own
 * analytics event. The progress dialog is created before the page loads and is exposed through a
 * static getter, so the SinaWebViewClient built with this activity can reach it.
 */
package com.sw.easydrive.ui.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.DialogHelper;
import unnamed.HashUtil;
import unnamed.PrefsUtil;
import unnamed.SinaWebViewClient;

public class ShareToSinaActivity extends Activity {

	private WebView webView = null;// 新浪微博分享WebView

	private ProgressDialog progressDialog = null;// 等待对话框

	private String token = "";

	/**
	 * Static accessor that lets helper classes reach the private progress dialog; it returns null
	 * until onCreate has run.
	 */
	public static ProgressDialog getProgressDialog(ShareToSinaActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * 构造分享到新浪微博的完整地址
	 */
	private String buildShareUrl() {
		Intent intent = getIntent();

		// The token is kept in the field as well as appended, so the field holds the last value
		// read.
		token = PrefsUtil.getPreference(getApplicationContext(), "VALIDATEKEY");
	
	    String time = String.valueOf(System.currentTimeMillis());// 当前毫秒时间戳
		// "?" is always appended, so the "url" extra is expected to carry no query string of its
		// own. Example: base B and time 1000 give "B?time=1000&hash=<hash of
		// "1000">&token=<token>".
		StringBuffer buffer = new StringBuffer(intent.getStringExtra("url"));
		buffer.append("?");
		buffer.append("time=");
		buffer.append(time);
		buffer.append("&hash=");
		// The hash is taken from the same time string that was appended, so the time and hash
		// parameters always agree.
		buffer.append(HashUtil.hash(time));
		buffer.append("&token=");
		buffer.append(token);

		String type = intent.getStringExtra("type").toString();
		// Only "msg" shares get an id parameter; every other type is sent without one.
		if ("msg".equals(type)) {
			buffer.append("&id=");
			buffer.append(getIntent().getStringExtra("id"));

			// 友盟统计事件ID
			MobclickAgent.onEvent(ShareToSinaActivity.this,
					"CarFriRingShareSina");
		} else {
			// 友盟统计事件ID
			MobclickAgent.onEvent(ShareToSinaActivity.this,
					"ShareAppSina");
		}
		// Logs only the base url extra, not the full address built above.
		Log.d("ShareToSinaActivity.java",
				"------->>url:" + intent.getStringExtra("url"));
		return buffer.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_share);
		// 创建对话框
		DialogHelper dialogHelper = new DialogHelper(this);
		progressDialog = dialogHelper.createProgressDialog("0");
		webView = (WebView) findViewById(R.id.sina_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(buildShareUrl());
		webView.setWebViewClient(new SinaWebViewClient(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
