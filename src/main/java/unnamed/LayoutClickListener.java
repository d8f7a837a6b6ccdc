/*
 * Hides the soft keyboard when the background of the buy-credits page is tapped, using the window
 * token of the amount field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;

/**
 * 点击购买积分页空白处：收起金额输入的软键盘
 */
public class LayoutClickListener implements View.OnClickListener {
	final BuyCreditsActivity activity;

	public LayoutClickListener(BuyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view in the same window gives the right token; flags 0 hide the keyboard however it
		// was shown.
		imm.hideSoftInputFromWindow(BuyCreditsActivity.getAmountEdit(activity).getWindowToken(), 0);
	}
}
