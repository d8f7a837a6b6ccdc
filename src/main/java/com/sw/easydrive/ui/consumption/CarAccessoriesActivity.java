/*
 * Opens the in-app accessories mall page from the server in a WebView under a custom title bar.
 * onCreate binds the views and loads the page, or opens TipsActivity and finishes when offline. It
 * then wires the back listener and rewrites the header. The progress dialog is dismissed in the
 * finally block as soon as loadUrl returns, so it does not stay up for the page load itself.
 */
package com.sw.easydrive.ui.consumption;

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
import com.umeng.analytics.MobclickAgent;

import unnamed.Constants;
import unnamed.MallBackClickListener;
import unnamed.NetworkUtil;

public class CarAccessoriesActivity extends Activity {
	private Button backButton = null; // 返回按钮
	private TextView titleText = null; // 标题文字
	private TextView rightText = null; // 右侧提示文字
	private Activity activity = this; // Activity

	private ProgressDialog progressDialog = null; // 进度条

	private WebView mallWebView = null; // Mall 浏览器

	/**
	 * 绑定界面控件
	 */
	private void bindViews() {
		// titleText is bound to ed905_imangeView and rightText to ed905_title. updateHeader hides
		// the first and writes the mall title into the second.
		backButton = (Button) findViewById(R.id.ed905_imangeRrturn);
		titleText = (TextView) findViewById(R.id.ed905_imangeView);
		rightText = (TextView) findViewById(R.id.ed905_title);

		mallWebView = (WebView) findViewById(R.id.accessoriesWv);
	}

	/**
	 * 绑定监听器
	 */
	private void setListeners() {
		backButton.setOnClickListener(new MallBackClickListener(this));
	}

	/**
	 * 加载车饰商城
	 */
	private void loadMall() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);

			CarAccessoriesActivity.this.finish();
		} else {
			try {
				progressDialog = ProgressDialog.show(activity, "提示",
						"系统正在处理您的请求...");

				mallWebView.loadUrl(Constants.SERVER_URL + "/mobile.php/Index/mall?hide_header=1");
				mallWebView.getSettings().setJavaScriptEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs whether or not loading threw, so the dialog never outlives this method.
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * 更新头部信息
	 */
	private void updateHeader() {
		backButton.setVisibility(View.VISIBLE);

		rightText.setText(R.string.car_accessories_title);
		titleText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_consumption_car_accessories);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_bar);

		MobclickAgent.onEvent(this, "ShopTaobao");

		bindViews(); // 绑定界面控件
		// loadMall needs mallWebView from bindViews. setListeners and updateHeader still run after
		// an offline finish.
		loadMall(); // 加载车饰商城

		setListeners(); // 绑定监听器

		updateHeader(); // 更新头部信息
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
}
