/*
 * Click listener that finishes the service detail activity, with no other state change.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.settings.services.ServicesDetailActivity;

public class ServicesDetailBackListener implements View.OnClickListener {

    final ServicesDetailActivity activity;

    public ServicesDetailBackListener(ServicesDetailActivity servicesdetailactivity) {
        activity = servicesdetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
