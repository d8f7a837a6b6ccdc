/*
 * Runnable that sends a what 0 message to the activity's handler, so the work runs on that
 * handler's thread; any exception while sending is printed.
 */
package unnamed;

import android.os.Message;

import com.sw.easydrive.ui.utility.UtilityMenuActivity;

public class UtilityMenuRunnable implements Runnable {

    final UtilityMenuActivity activity;

    public UtilityMenuRunnable(UtilityMenuActivity utilitymenuactivity) {
        activity = utilitymenuactivity;
    }

    @Override
    public void run() {
        try {
            Message message = new Message();
            message.what = 0;
            UtilityMenuActivity.getHandler(activity).sendMessage(message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
