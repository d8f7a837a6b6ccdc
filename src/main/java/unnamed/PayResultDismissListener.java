/*
 * Button listener for the payment-result dialog on the violation list screen. It only dismisses
 * the dialog, so the list activity stays open and unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.sw.easydrive.ui.illegal.IllegalListActivity;

/**
 * Closes the dialog whichever button was pressed; the button index is ignored.
 */
public class PayResultDismissListener implements DialogInterface.OnClickListener {
    final IllegalListActivity activity;

    public PayResultDismissListener(IllegalListActivity illegalListActivity) {
        this.activity = illegalListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
