/*
 * Handler that ignores every message it receives; it fills a required handler slot, as in the pay
 * dispatch built by ConsigneeSubmitClickListener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.ui.pay.ConsigneeManageActivity;

public class ConsigneeEmptyHandler extends Handler {
	
	final ConsigneeManageActivity activity;
	
	public ConsigneeEmptyHandler(ConsigneeManageActivity act, Looper looper) {
		super(looper);
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
