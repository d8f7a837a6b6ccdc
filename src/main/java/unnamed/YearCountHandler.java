/*
 * Runs on the looper of the thread that creates it, through the no-argument Handler constructor.
 * Message 0x01, sent by YearCountQueryTask, reloads the year data and refreshes the list. Every
 * message closes the progress dialog if one exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sw.easydrive.ui.utility.books.YearCountActivity;

public class YearCountHandler extends Handler {

	final YearCountActivity activity;

	public YearCountHandler(YearCountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 0x01) {
			activity.loadYearData();
			YearCountActivity.refreshList(activity);
		}

		if (YearCountActivity.getProgressDialog(activity) != null) {
			YearCountActivity.getProgressDialog(activity).dismiss();
		}
	}
}
