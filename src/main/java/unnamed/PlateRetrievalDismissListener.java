/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whatever button index
 * is passed, leaving the activity unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.utility.PlateRetrievalActivity;

public class PlateRetrievalDismissListener implements DialogInterface.OnClickListener {

    final PlateRetrievalActivity activity;

    public PlateRetrievalDismissListener(PlateRetrievalActivity plateretrievalactivity) {
        activity = plateretrievalactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
