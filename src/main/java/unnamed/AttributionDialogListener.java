/*
 * Dialog click listener that stores the tapped position as the activity's province index, which
 * AttributionRegionListener reads when the province choice is confirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.utility.AttributionActivity;

public class AttributionDialogListener implements DialogInterface.OnClickListener {

    final AttributionActivity activity;

    public AttributionDialogListener(AttributionActivity attributionactivity) {
        activity = attributionactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        AttributionActivity.setProvinceIndex(activity, i);
    }
}
