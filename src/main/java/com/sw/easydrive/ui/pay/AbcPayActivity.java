/*
 * Shows a payment page in an embedded WebView under the shared custom title bar. onCreate sets up
 * the layout and views, wires the close button, sets the title, then loads the URL passed in the
 * launching Intent under Constants.PAY_URL_KEY. The back key walks the WebView's history before
 * leaving the screen.
 */
package com.sw.easydrive.ui.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.AbcPayCloseListener;
import unnamed.AbcPayWebViewClient;
import unnamed.Constants;

public class AbcPayActivity extends Activity {
	private TextView statusView = null;
	private TextView titleView = null;
	private Button actionButton = null;
	private WebView webView = null;

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		actionButton.setOnClickListener(new AbcPayCloseListener(this));
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		actionButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.common_pay);
		statusView.setVisibility(View.INVISIBLE);
	}

	/*
	 * UI视图控件赋值
	 */
	private void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		actionButton = (Button) findViewById(R.id.close);
		statusView = (TextView) findViewById(R.id.status);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.abc_pay);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		// initViews has to run first, because bindListeners and initTitleBar use the fields it
		// fills.
		initViews();
		bindListeners();
		initTitleBar();
		String url = getIntent().getStringExtra(Constants.PAY_URL_KEY);
		webView.setWebViewClient(new AbcPayWebViewClient(this) {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// A certificate error cancels the load instead of proceeding, so a page with a
				// certificate problem is not shown.
				handler.cancel();
			}
		});
		// Pages that do not declare their own charset are decoded as GB2312.
		webView.getSettings().setDefaultTextEncodingName("gb2312");
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes one page back while the WebView has history; only with no history left does
		// the default handling finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
