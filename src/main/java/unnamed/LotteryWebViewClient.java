/*
 * Ties LoadingWebViewClient to the lottery screen by returning that activity's progress dialog
 * from getLoadingDialog, so the base class works on the dialog the activity created.
 */
package unnamed;

import android.app.ProgressDialog;

import com.sw.easydrive.ui.consumption.BuyLotteryTicketsActivity;

/**
 * 彩票页面：页面在本页内打开，加载完成后关闭等待框
 */
public class LotteryWebViewClient extends LoadingWebViewClient {
	final BuyLotteryTicketsActivity activity;

	public LotteryWebViewClient(BuyLotteryTicketsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ProgressDialog getLoadingDialog() {
		return BuyLotteryTicketsActivity.getProgressDialog(activity);
	}
}
