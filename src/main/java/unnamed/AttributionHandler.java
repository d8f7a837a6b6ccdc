/*
 * Handler that reacts to two message codes: what 0 logs a PlateRegion analytics event for the
 * activity, and what 1 writes the activity's result text into its result view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sw.easydrive.ui.utility.AttributionActivity;
import com.umeng.analytics.MobclickAgent;

public class AttributionHandler extends Handler {

    final AttributionActivity activity;

    public AttributionHandler(AttributionActivity attributionactivity) {
        activity = attributionactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0)
        {
            MobclickAgent.onEvent(activity, "PlateRegion");
        }
        if (message.what == 1)
        {
            // Setting view text here, not in a worker, keeps the update on the thread of this
            // handler's looper.
            AttributionActivity.getResultView(activity).setText(AttributionActivity.getResultText(activity));
        }
    }
}
