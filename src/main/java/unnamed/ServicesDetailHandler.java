/*
 * Handler for a what 0 message: it parses the service JSON stored in the activity, binds the
 * adapter, and dismisses the progress dialog for every message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sw.easydrive.ui.settings.services.ServicesDetailActivity;

public class ServicesDetailHandler extends Handler {

    final ServicesDetailActivity activity;

    public ServicesDetailHandler(ServicesDetailActivity servicesdetailactivity) {
        activity = servicesdetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        try {
            if (message.what == 0)
            {
                // Parsing must come first so the adapter binds the parsed services; an exception
                // in either is printed, and finally still dismisses the dialog.
                ServicesDetailActivity.runParseServices(activity);
                ServicesDetailActivity.runBindServicesAdapter(activity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        } finally {
            if (ServicesDetailActivity.getProgressDialog(activity) != null)
            {
                ServicesDetailActivity.getProgressDialog(activity).dismiss();
            }
        }
    }
}
