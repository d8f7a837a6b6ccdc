package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sw.easydrive.ui.consumption.BuyLotteryTicketsActivity;

/**
 * 彩票页面：页面在本页内打开，加载完成后关闭等待框
 */
public class LotteryWebViewClient extends WebViewClient {
	final BuyLotteryTicketsActivity activity;

	public LotteryWebViewClient(BuyLotteryTicketsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		ProgressDialog dialog = BuyLotteryTicketsActivity.getProgressDialog(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
