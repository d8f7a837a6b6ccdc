/*
 * Routes clicks on the consumption home screen by view id. The back button finishes the activity,
 * each of the three tabs fills the one shared Intent that is started after the switch, and any
 * other id does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.consumption.BuyLotteryTicketsActivity;
import com.sw.easydrive.ui.consumption.CarAccessoriesActivity;
import com.sw.easydrive.ui.consumption.ConsumptionActivity;
import com.sw.easydrive.ui.consumption.CreditDirectionActivity;

/**
 * 生活消费首页：返回与三个入口（购买积分、购买彩票、车饰商城）
 */
public class TabClickListener implements View.OnClickListener {
	/** 彩票页面地址 */
	public static final String LOTTERY_PATH = "/mobile.php/Index/lottery?hide_header=1";

	final ConsumptionActivity activity;

	public TabClickListener(ConsumptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.ib_navLeftBtn:
			// Returns before startActivity, because back only closes the screen and the Intent is
			// never filled.
			ConsumptionActivity.getActivity(activity).finish();
			return;
		case R.id.tabA:
			// 先看积分说明，再从说明页去购买积分
			intent.setClass(ConsumptionActivity.getActivity(activity), CreditDirectionActivity.class);
			break;
		case R.id.tabB:
			intent.setClass(ConsumptionActivity.getActivity(activity), BuyLotteryTicketsActivity.class);
			// The full address is SERVER_URL, read at click time, followed by LOTTERY_PATH.
			intent.putExtra("url", Constants.SERVER_URL + LOTTERY_PATH);
			break;
		case R.id.tabC:
			intent.setClass(ConsumptionActivity.getActivity(activity), CarAccessoriesActivity.class);
			break;
		default:
			return;
		}
		// Only the tab cases reach here; they leave the switch by break, while the other cases
		// return early.
		activity.startActivity(intent);
	}
}
