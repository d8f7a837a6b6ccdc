/*
 * Shows the service terms as a web page under a custom title bar. onCreate inflates the layouts,
 * caches the views and wires the back button, then loads the page. With no network it opens the
 * tips screen and finishes instead. loadTerms and setupHeader both use views that findViews sets,
 * so findViews must run first.
 */
package com.sw.easydrive.ui.settings.about;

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

import unnamed.Constants;
import unnamed.NetworkUtil;
import unnamed.ServiceTermsBackListener;

public class ServiceTermsActivity extends Activity {

	/**
	 * UI Fields
	 */
	private Button backButton = null;
	private TextView subtitleView = null;
	private TextView titleView = null;
	private WebView termsView = null;

	/**
	 * Local Fields
	 */
	private Activity activity = this;
	private ProgressDialog loadingDialog = null;

	/**
	 * Local Methods
	 */

	private void findViews() {
		backButton = (Button) this.findViewById(R.id.header_subtitle);
		subtitleView = (TextView) this.findViewById(R.id.subtitle);
		titleView = (TextView) this.findViewById(R.id.title);

		termsView = (WebView) this.findViewById(R.id.service_terms);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ServiceTermsBackListener(this));
	}

	private void loadTerms() {
		// With no network, the tips screen is started with CLEAR_TOP and this activity finishes;
		// finish does not return early, so onCreate still runs setupHeader afterwards.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.activity.startActivity(intent);
			this.finish();
		} else {
			try {
				// The terms page is fetched from a fixed path under the shared server URL, and
				// JavaScript is switched on for the view.
				String url = Constants.SERVER_URL + "/agreement.html";
				loadingDialog = ProgressDialog.show(activity, "提示",
						"系统正在处理您的请求...");
				termsView.loadUrl(url);
				termsView.getSettings().setJavaScriptEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block dismisses the progress dialog on every path. loadUrl starts
				// loading and returns, so the dialog is dismissed without waiting for the page.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		}

	}

	private void setupHeader() {
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.service_terms);
		subtitleView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.service_terms);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		findViews();
		bindListeners();
		loadTerms();
		setupHeader();
	}

}
