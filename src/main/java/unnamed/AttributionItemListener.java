/*
 * Confirm listener for the city dialog: it shows the city name at the current city index and
 * stores the code at that same index as the activity's province code.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.utility.AttributionActivity;

public class AttributionItemListener implements DialogInterface.OnClickListener {

    final AttributionActivity activity;

    public AttributionItemListener(AttributionActivity attributionactivity) {
        activity = attributionactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Names and codes are parallel arrays, so one index picks both; the dialog's own position
        // i is ignored.
        AttributionActivity.getCityView(activity).setText(AttributionActivity.getCityNames(activity)[AttributionActivity.getCityIndex(activity)]);
        AttributionActivity.setProvinceCode(activity, AttributionActivity.getCityCodes(activity)[AttributionActivity.getCityIndex(activity)]);
    }
}
