/*
 * Confirm listener for the province dialog, built with parallel arrays of province names and, per
 * province, city names and city codes. It shows the chosen province, loads that province's city
 * arrays into the activity and resets the city index.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.utility.AttributionActivity;

public class AttributionRegionListener implements DialogInterface.OnClickListener {

    final AttributionActivity activity;
    private final String names[];
    /**
     * Row p holds the city names for province p; optionIds[p] holds their codes at the same
     * positions.
     */
    private final String optionValues[][];
    private final String optionIds[][];

    public AttributionRegionListener(AttributionActivity attributionactivity, String as[], String as1[][], String as2[][]) {
        activity = attributionactivity;
        names = as;
        optionValues = as1;
        optionIds = as2;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        AttributionActivity.getProvinceView(activity).setText(names[AttributionActivity.getProvinceIndex(activity)]);
        AttributionActivity.setCityNames(activity, optionValues[AttributionActivity.getProvinceIndex(activity)]);
        AttributionActivity.setCityCodes(activity, optionIds[AttributionActivity.getProvinceIndex(activity)]);
        // Resetting keeps an index from an earlier province from pointing past a shorter city
        // array; 0 selects the first city if none is tapped.
        AttributionActivity.setCityIndex(activity, 0);
    }
}
