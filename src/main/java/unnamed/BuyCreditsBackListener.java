/*
 * Finishes the activity returned by BuyCreditsActivity.getActivity, not the held reference
 * directly.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;

/**
 * 购买积分页标题栏左侧的返回按钮
 */
public class BuyCreditsBackListener implements View.OnClickListener {
	final BuyCreditsActivity activity;

	public BuyCreditsBackListener(BuyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		BuyCreditsActivity.getActivity(activity).finish();
	}
}
