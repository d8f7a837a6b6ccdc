/*
 * Click listener that opens the message-service screen from the detail screen with an explicit
 * intent, passing no extras and leaving the detail screen in the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.settings.services.MessageServiceActivity;
import com.sw.easydrive.ui.settings.services.ServicesDetailActivity;

public class ServicesDetailOpenListener implements View.OnClickListener {

    final ServicesDetailActivity activity;

    public ServicesDetailOpenListener(ServicesDetailActivity servicesdetailactivity) {
        activity = servicesdetailactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MessageServiceActivity.class);
        activity.startActivity(intent);
    }
}
