/*
 * Worker task that waits 300 ms and then sends the activity's handler what 0 when the query flag
 * is "0", or what 1 for any other flag.
 */
package unnamed;

import android.os.Message;

import com.sw.easydrive.ui.utility.AttributionActivity;

public class AttributionLoadRunnable implements Runnable {

    final AttributionActivity activity;

    public AttributionLoadRunnable(AttributionActivity attributionactivity) {
        activity = attributionactivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300L);
            Message message = new Message();
            // The constant is on the left, so a null flag gives what 1 rather than an exception.
            if ("0".equals(AttributionActivity.getQueryFlag(activity)))
            {
                message.what = 0;
            } else
            {
                message.what = 1;
            }
            activity.handler.sendMessage(message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
