package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

public class ActionClickListener implements View.OnClickListener {
    final OtherVehiclesActivity activity;

    public ActionClickListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
    }

    /**
     * Starts the query through triggerQuery. The clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        OtherVehiclesActivity.triggerQuery(this.activity);
    }
}
