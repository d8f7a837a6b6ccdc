/*
 * Click handler for the end date field of the other-vehicles query. The order matters: it marks
 * the end date as the picker target, hands the field's current text to the activity, and only then
 * shows the date picker.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.illegal.OtherVehiclesActivity;

public class EndDateClickListener implements View.OnClickListener {
    final OtherVehiclesActivity activity;

    public EndDateClickListener(OtherVehiclesActivity otherVehiclesActivity) {
        this.activity = otherVehiclesActivity;
    }

    @Override
    public void onClick(View view) {
        // Target 2 marks the end date. The field's current text is applied before the picker
        // opens.
        OtherVehiclesActivity.setDateTarget(this.activity, 2);
        OtherVehiclesActivity.applyDateString(this.activity, OtherVehiclesActivity.getEndDateView(this.activity).getText().toString());
        this.activity.showDatePicker();
    }
}
