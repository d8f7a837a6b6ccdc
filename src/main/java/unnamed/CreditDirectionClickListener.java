/*
 * Click handler on the credit explanation screen that opens BuyCreditsActivity. It builds the
 * intent from the context returned by getActivity, but starts it through the listener's own
 * activity field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;
import com.sw.easydrive.ui.consumption.CreditDirectionActivity;

/**
 * 积分说明页的“下一步”：去购买积分
 */
public class CreditDirectionClickListener implements View.OnClickListener {
	final CreditDirectionActivity activity;

	public CreditDirectionClickListener(CreditDirectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(CreditDirectionActivity.getActivity(activity), BuyCreditsActivity.class);
		activity.startActivity(intent);
	}
}
