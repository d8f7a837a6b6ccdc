/*
 * Runnable that stores the itemServices intent extra as the activity's service JSON, then sends
 * what 0 to the activity's uiHandler.
 */
package unnamed;

import android.os.Message;

import com.sw.easydrive.ui.settings.services.ServicesDetailActivity;

public class ServicesDetailLoadRunnable implements Runnable {

    final ServicesDetailActivity activity;

    public ServicesDetailLoadRunnable(ServicesDetailActivity servicesdetailactivity) {
        activity = servicesdetailactivity;
    }

    @Override
    public void run() {
        String s = activity.getIntent().getStringExtra("itemServices");
        // Set before the message is sent so the handler finds it; a missing extra stores null.
        ServicesDetailActivity.setServiceJson(activity, s);
        Message message = Message.obtain();
        message.what = 0;
        activity.uiHandler.sendMessage(message);
    }
}
