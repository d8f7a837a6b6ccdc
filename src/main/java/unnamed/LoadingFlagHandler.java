/*
 * Re-enables the list activity's submit control whenever any message arrives. The message content
 * is never read, so an empty message is enough.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.ui.illegal.IllegalListActivity;

public class LoadingFlagHandler extends Handler {
    final IllegalListActivity activity;

    public LoadingFlagHandler(IllegalListActivity illegalListActivity, Looper looper) {
        super(looper);
        this.activity = illegalListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        IllegalListActivity.setSubmitEnabled(this.activity, true);
    }
}
