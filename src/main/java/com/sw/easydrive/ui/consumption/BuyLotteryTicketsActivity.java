/*
 * Shows a lottery purchase page in a WebView with JavaScript enabled, loading the URL passed in
 * the "url" intent extra. When offline, nothing is loaded and no progress dialog is created.
 * LotteryWebViewClient gets the activity and can reach the dialog through the static getters.
 */
package com.sw.easydrive.ui.consumption;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.BackClickListener;
import unnamed.DialogHelper;
import unnamed.LotteryWebViewClient;
import unnamed.NetworkUtil;

public class BuyLotteryTicketsActivity extends Activity {
	private WebView webView = null; // Web View
	private ProgressDialog progressDialog = null;
	private Activity activity = this;

	/**
	 * 初始化 Web View
	 */
	private void initWebView() {
		// JavaScript is enabled before loadUrl is called. The WebViewClient is set only after the
		// load has been requested.
		webView.getSettings().setJavaScriptEnabled(true);

		String url = getIntent().getStringExtra("url");
		Log.d("LinkDetailActivity.java", "--------->>url: " + url);

		webView.loadUrl(url);
		webView.setWebViewClient(new LotteryWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_consumption_buy_lottery_ticket);

		TextView tv = (TextView) findViewById(R.id.tv_navTitle);
		tv.setText("购买彩票");

		Button backButton = (Button) findViewById(R.id.ib_navLeftBtn);
		backButton.setOnClickListener(new BackClickListener(
				BuyLotteryTicketsActivity.this));

		webView = (WebView) findViewById(R.id.lotterywebview);
		// Unlike the other screens, going offline does not open TipsActivity here. The screen
		// stays open with an empty WebView, and the analytics event below is still recorded.
		if (NetworkUtil.isNetworkAvailable(activity)) { // 判断网络实例是否有效
			progressDialog = new DialogHelper(activity).showProgress("1");
			initWebView(); // 初始化 Web View
		}

		MobclickAgent.onEvent(this, "ShopZCH");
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

	public static Activity getActivity(BuyLotteryTicketsActivity a) {
		return a.activity;
	}

	public static ProgressDialog getProgressDialog(BuyLotteryTicketsActivity a) {
		return a.progressDialog;
	}
}
