/*
 * Item-tap listener for the city dialog that stores the tapped position as the activity's city
 * index, which AttributionItemListener reads on confirm.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.utility.AttributionActivity;

public class AttributionTypeListener implements DialogInterface.OnClickListener {

    final AttributionActivity activity;

    public AttributionTypeListener(AttributionActivity attributionactivity) {
        activity = attributionactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        AttributionActivity.setCityIndex(activity, i);
    }
}
