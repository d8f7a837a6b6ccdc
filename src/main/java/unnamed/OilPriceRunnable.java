/*
 * Reads three oil-price config values through MobclickAgent after a 300 ms pause and stores them
 * on MainActivity. It then sends message 0 to the activity's UI handler.
 */
package unnamed;

import android.os.Message;

import com.sw.easydrive.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能介绍：获取油价并通知主界面更新
 * 
 */
public class OilPriceRunnable implements Runnable {

	final MainActivity activity;

	public OilPriceRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		/**从友盟服务器动态获取油价*/
		try {
			Thread.sleep(300);
			MainActivity.setCityName(activity, MobclickAgent.getConfigParams(MainActivity.getActivity(activity), "oil_price_93"));
			MainActivity.setUserName(activity, MobclickAgent.getConfigParams(MainActivity.getActivity(activity), "oil_price_97"));
			MainActivity.setUserToken(activity, MobclickAgent.getConfigParams(MainActivity.getActivity(activity), "oil_price_diesel"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 发送主线程更新UI
		Message msg = Message.obtain();
		// The message is sent even if the reads threw, so the handler still refreshes the views
		// from whatever values the activity holds.
		msg.what = 0;
		MainActivity.getUiHandler(activity).sendMessage(msg);
	}

}
