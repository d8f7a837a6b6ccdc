/*
 * Click listener that finishes the plate retrieval activity, whichever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.sw.easydrive.ui.utility.PlateRetrievalActivity;

public class PlateRetrievalBackListener implements View.OnClickListener {

    final PlateRetrievalActivity activity;

    public PlateRetrievalBackListener(PlateRetrievalActivity plateretrievalactivity) {
        activity = plateretrievalactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
