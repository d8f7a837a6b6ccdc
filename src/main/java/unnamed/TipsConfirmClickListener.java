/*
 * Finishes the activity reached through TipsActivity's static accessor; no result is set before it
 * closes.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.TipsActivity;

/**
 * 提示界面的确定按钮：关闭界面
 */
public class TipsConfirmClickListener implements View.OnClickListener {
	final TipsActivity activity;

	public TipsConfirmClickListener(TipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TipsActivity.getActivity(activity).finish();
	}
}
