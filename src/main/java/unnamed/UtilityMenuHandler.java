/*
 * Handler that, on a what 0 message, logs a PractiocalTool analytics event against the activity
 * returned by getActivity; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sw.easydrive.ui.utility.UtilityMenuActivity;
import com.umeng.analytics.MobclickAgent;

public class UtilityMenuHandler extends Handler {

    final UtilityMenuActivity activity;

    public UtilityMenuHandler(UtilityMenuActivity utilitymenuactivity) {
        activity = utilitymenuactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0)
        {
            MobclickAgent.onEvent(UtilityMenuActivity.getActivity(activity), "PractiocalTool");
        }
    }
}
