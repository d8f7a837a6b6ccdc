/*
 * Click handler that prepares OtherVehiclesActivity's shared date state for the start-date field
 * and then shows the picker. The target and the date string must both be set before showDatePicker
 * runs, which is why that call comes last.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

public class StartDateClickListener implements View.OnClickListener {
    final OtherVehiclesActivity activity;

    public StartDateClickListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
    }

    @Override
    public void onClick(View view) {
        // Target 1 marks the start date. The field's current text is applied before the picker
        // opens.
        OtherVehiclesActivity.setDateTarget(this.activity, 1);
        OtherVehiclesActivity.applyDateString(this.activity, OtherVehiclesActivity.getStartDateView(this.activity).getText().toString());
        this.activity.showDatePicker();
    }
}
