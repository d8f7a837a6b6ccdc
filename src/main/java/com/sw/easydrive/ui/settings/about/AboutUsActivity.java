/*
 * Builds the about screen: a custom title bar with a back button and a subtitle link, plus a
 * version label and one more button. onCreate inflates the layouts. findViews then caches the
 * views, bindListeners attaches the click handlers and fills in the version, and setupTitles sets
 * the header text and visibility. The last two read fields that only findViews fills, so that
 * order must hold.
 */
package com.sw.easydrive.ui.settings.about;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.AboutUsBackListener;
import unnamed.GuideClickListener;
import unnamed.ServiceTermsClickListener;

public class AboutUsActivity extends Activity {

	/**
	 * UI Fields
	 */
	private Button backButton = null;
	private TextView subtitleView = null;
	private TextView titleView = null;

	/**
	 * Local Fields
	 */
	private Activity activity = this;
	private TextView versionView = null;
	private Button serviceButton = null;

	/**
	 * Getters
	 */

	public static Activity getActivity(AboutUsActivity instance) {
		return instance.activity;
	}

	/**
	 * Local Methods
	 */

	private void findViews() {
		backButton = (Button) this.findViewById(R.id.header_subtitle);
		subtitleView = (TextView) this.findViewById(R.id.subtitle);
		titleView = (TextView) this.findViewById(R.id.title);

		versionView = (TextView) this.findViewById(R.id.about_us_version);
		serviceButton = (Button) this.findViewById(R.id.authenticate_button);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new AboutUsBackListener(this));
		subtitleView.setOnClickListener(new ServiceTermsClickListener(this));
		serviceButton.setOnClickListener(new GuideClickListener(this));
		// The version text is filled here rather than in setupTitles; a versionName of "1.2" is
		// shown as "v1.2".
		versionView.setText(getVersionName());
	}

	private void setupTitles() {
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.setting_about_us);
		subtitleView.setVisibility(View.VISIBLE);
		subtitleView.setText(R.string.about_service_terms);
	}

	/**
	 * Returns the installed version name prefixed with "v", or an empty
	 * string if it cannot be read.
	 */

	private String getVersionName() {
		String version = "";
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			// Flag 0 asks only for the basic package info, which includes versionName; a null
			// versionName would be concatenated as "vnull".
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = "v" + packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature must be requested before setContentView, and its layout can be
		// set with setFeatureInt only after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.about_us);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		findViews();
		bindListeners();
		setupTitles();
	}
}
