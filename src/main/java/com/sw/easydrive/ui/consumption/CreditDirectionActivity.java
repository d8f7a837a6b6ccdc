/*
 * Builds a screen with a custom title bar, a web view and a confirm button, then asks the server's
 * getCreditIntroductionUrl endpoint for a URL while a progress dialog is shown. The request
 * carries a time, a hash of that time and the stored VALIDATEKEY token, and its reply goes to a
 * CreditUrlHandler bound to the calling thread's looper. Private state such as the dialog, the URL
 * and the web view is reached from outside only through the static accessors at the end, which
 * take the activity as an argument.
 */
package com.sw.easydrive.ui.consumption;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sw.easydrive.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.Constants;
import unnamed.CreditDirectionClickListener;
import unnamed.CreditUrlHandler;
import unnamed.HashUtil;
import unnamed.SignedRequest;
import unnamed.PrefsUtil;

public class CreditDirectionActivity extends Activity {
	private Button confirmButton 			= null;
	private TextView contentView 			= null;
	private TextView statusText 			= null;
	private Activity context 				= this;
	private WebView webView 				= null;
	private String url 						= "";
	private String token 					= "";
	private ProgressDialog progressDialog 	= null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or Android throws; setFeatureInt
		// then installs the title layout once the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.credit_confirmation);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar_progress);
		initViews();
		requestCreditUrl();
		setListeners();
		showStatus();
	}

	/**
	 * @description 初始化点伴返现说明页面的ui元素
	 */
	private void initViews() {
		
		confirmButton = (Button)findViewById(R.id.bt_next_action);
		contentView = (TextView)findViewById(R.id.tv_credit_content);
		statusText = (TextView)findViewById(R.id.tv_page_status);
		
		webView = (WebView)findViewById(R.id.wb_credit_info);
	}
	
	/**
	 * @description 为相应的控件添加监听事件
	 */
	private void setListeners() {
		confirmButton.setOnClickListener(new CreditDirectionClickListener(this));
	}
	
	/**
	 * @description 加载数据(点伴返现说明地址)
	 */
	private void requestCreditUrl() {
		try {
			long time = System.currentTimeMillis();
			String timesamp = Long.toString(time);
			// Time and hash come from the same millisecond value, so a time of 1000 sends time
			// "1000" and hash HashUtil.hash("1000").
			String hash = HashUtil.hash(time + "");
			token = PrefsUtil.getPreference(getApplicationContext(),
					"VALIDATEKEY");
			Map<String, String> params = new HashMap<String, String>();
			params.put("time", timesamp);
			params.put("hash", hash);
			params.put("token", token);
			// Kept in a field so getProgressDialog can hand the same dialog to code outside the
			// activity.
			progressDialog = ProgressDialog.show(context, "提示","系统正在处理您的请求...");
			new SignedRequest().startRequest(
					Constants.SERVER_URL + "/rest.php/Purchase/getCreditIntroductionUrl",
					params, context, new CreditUrlHandler(
							CreditDirectionActivity.this, Looper.myLooper()));
		} catch (Exception e) {
			// Any failure here, from reading the token to starting the request, is only printed,
			// and onCreate still goes on to setListeners and showStatus.
			e.printStackTrace();
		}
	}
	
	/**
	 * @description 设置页面初始的显示状态
	 */
	private void showStatus() {
		confirmButton.setVisibility(Button.VISIBLE);
		statusText.setText(R.string.page_status);
		contentView.setVisibility(TextView.INVISIBLE);
	}
	
	/**
	 * Static accessors take the activity explicitly and give outside code its private fields;
	 * setUrl stores the URL that getUrl later returns.
	 */
	public static ProgressDialog getProgressDialog(CreditDirectionActivity activity) {
		return activity.progressDialog;
	}
	public static void setUrl(CreditDirectionActivity activity, String url) {
		activity.url = url;
	}
	public static String getUrl(CreditDirectionActivity activity) {
		return activity.url;
	}
	public static WebView getWebView(CreditDirectionActivity activity) {
		return activity.webView;
	}
	
	public static Activity getActivity(CreditDirectionActivity activity) {
		return activity.context;
	}
	
}
