/*
 * Shows a list of penalty-order details handed over by the launching screen, or sends the user to
 * TipsActivity when there is no network. onCreate sets the custom title window feature and
 * inflates the layout. It then looks up the views, loads the list, wires the back button and sets
 * the title, in that order, because each later step uses views found by initViews. The loader
 * field is reached only through the static getLoader and setLoader, so code outside the class can
 * read or replace it.
 */
package com.sw.easydrive.ui.settings.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.NetworkUtil;
import unnamed.PaymentDetailBackListener;
import unnamed.PaymentDetailHolder;
import unnamed.PenaltyOrderAdapter;

public class PaymentDetailActivity extends Activity {

	private Button backButton = null;
	private TextView titleText = null;

	private ListView detailListView = null;
	private Context context = this;
	private PaymentDetailHolder loader = null;
	private RelativeLayout listContainer = null;

	public static PaymentDetailHolder getLoader(PaymentDetailActivity paramActivity) {
		return paramActivity.loader;
	}

	private void initViews() {
		this.detailListView = ((ListView) findViewById(R.id.ed053_pay_penalty_order_detail_listView));
		this.listContainer = ((RelativeLayout) findViewById(R.id.ed053_pay_penalty_order_detail_rl));
		this.backButton = ((Button) findViewById(R.id.ed905_imangeRrturn));
		this.titleText = ((TextView) findViewById(R.id.ed905_title));
	}

	public static void setLoader(PaymentDetailActivity paramActivity, PaymentDetailHolder holder) {
		paramActivity.loader = holder;
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(new PaymentDetailBackListener(this));
	}

	/**
	 * Needs the launching Intent to carry a bundle under "mybundle" holding a parcelable list
	 * under "detailList". With no network, neither is read: the activity opens TipsActivity and
	 * closes itself instead.
	 */
	private void loadDetails() {
		if (!NetworkUtil.isNetworkAvailable(this.context)) {
			final Intent intent = new Intent();
			intent.setClass(this.context, TipsActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses a TipsActivity already in the task and clears what
			// sits above it rather than stacking a second copy. finish() then drops this screen so
			// Back does not return to an empty list.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.context.startActivity(intent);
			finish();
		} else {
			Bundle orderBundle = getIntent().getBundleExtra("mybundle");
			final ArrayList penaltyDetails = orderBundle.getParcelableArrayList("detailList");
			// A null list and an empty list are treated alike: the container is hidden and a short
			// toast says there is no penalty payment information. With three entries, the
			// container shows and the adapter gets all three rows.
			if (penaltyDetails != null && penaltyDetails.size() > 0) {
				this.listContainer.setVisibility(View.VISIBLE);
				this.detailListView.setAdapter(new PenaltyOrderAdapter(this, this.context, penaltyDetails));
			} else {
				this.listContainer.setVisibility(View.GONE);
				Toast.makeText(this.context, "无缴罚信息", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void setupTitle() {
		this.backButton.setVisibility(View.VISIBLE);
		this.titleText.setText(R.string.payment_detail_title);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// requestWindowFeature must run before setContentView, and setFeatureInt after it, for the
		// custom title layout to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_settings_payment_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		initViews();
		loadDetails();
		bindListeners();
		setupTitle();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
