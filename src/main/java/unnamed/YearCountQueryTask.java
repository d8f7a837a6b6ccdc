/*
 * Background task that waits 300 ms, records a query analytics event, and then posts message 0x01
 * to the activity's handler, which does the loading on its own thread. An interrupted sleep or a
 * missing handler is only printed.
 */
package unnamed;

import android.os.Message;

import com.sw.easydrive.ui.utility.books.YearCountActivity;
import com.umeng.analytics.MobclickAgent;

public class YearCountQueryTask implements Runnable {
	
	final YearCountActivity activity;
	
	public YearCountQueryTask(YearCountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(300);
			MobclickAgent.onEvent(activity, "BillListQuery");
			Message msg = Message.obtain();
			msg.what = 0x01;
			YearCountActivity.getHandler(activity).sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
