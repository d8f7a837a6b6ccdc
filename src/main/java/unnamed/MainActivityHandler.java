/*
 * Updates three MainActivity text views on the UI thread when message 0 arrives. Each view shows
 * its stored string, or "0.00" when that string is empty; any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sw.easydrive.ui.MainActivity;

/**
 * 功能介绍：MainActivity消息处理
 * 
 */
public class MainActivityHandler extends Handler {

	final MainActivity activity;

	public MainActivityHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Message 0 comes from OilPriceRunnable after it has stored the three values.
		switch (msg.what) {
		case 0:
			/**设置主界面油价*/
			// 动态油价
			MainActivity.getTopText(activity).setText((ValidationUtils.isEmpty(MainActivity.getCityName(activity)) ? "0.00" : MainActivity.getCityName(activity)));
			MainActivity.getSecondText(activity).setText((ValidationUtils.isEmpty(MainActivity.getUserName(activity)) ? "0.00" : MainActivity.getUserName(activity)));
			MainActivity.getThirdText(activity).setText((ValidationUtils.isEmpty(MainActivity.getUserToken(activity)) ? "0.00" : MainActivity.getUserToken(activity)));
			break;

		default:
			break;
		}
	}

}
