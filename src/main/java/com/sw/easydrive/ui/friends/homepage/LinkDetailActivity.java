/*
 * Shows a web page, whose address comes in the "url" intent extra, inside a WebView with
 * JavaScript on. A progress dialog is shown before loading starts and is exposed through
 * getProgressDialog so LinkWebViewClient can reach it. With no network neither the dialog nor the
 * page is loaded.
 */
package com.sw.easydrive.ui.friends.homepage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.NetworkUtil;
import unnamed.LinkDetailClickListener;
import unnamed.LinkWebViewClient;
import unnamed.DialogHelper;

/**
 * 
 * @类名：LinkDetailActivity.java
 */
public class LinkDetailActivity extends Activity {
	private WebView webView = null;
	private ProgressDialog progressDialog = null;
	private Activity activity = this;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.activity_title);
		title.setText("驾驶无忧");
		Button goBack = (Button) findViewById(R.id.btn_back);
		goBack.setOnClickListener(new LinkDetailClickListener(this));
		webView = (WebView) findViewById(R.id.link_detail);
	}

	public static Activity getHostActivity(LinkDetailActivity hostActivity) {
		return hostActivity.activity;
	}

	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		final String url = getIntent().getStringExtra("url");
		Log.d("LinkDetailActivity.java", "--------->>url: "+url);
		webView.loadUrl(url);	
		// The client is attached after loadUrl has been called.
		webView.setWebViewClient(new LinkWebViewClient(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.link_detail);
		initViews();
		// Without a network the screen keeps only its title and back button, and progressDialog
		// stays null.
		if(NetworkUtil.isNetworkAvailable(activity))
		{
			progressDialog = new DialogHelper(activity).showProgress("1");
			initWebView();
		}
	}

	/**
	 * Returns null when there was no network during onCreate.
	 */
	public  static ProgressDialog getProgressDialog(LinkDetailActivity hostActivity){
		return hostActivity.progressDialog;
	}
}
