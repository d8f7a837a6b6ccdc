/*
 * Listener for the cancel button of the record authorization dialog; its onClick does no work, and
 * it keeps the ViewDetailClickListener given at construction.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancel does nothing here; the dialog closes through AlertDialog's own button handling.
 */
class RecordAuthorizeCancelListener implements DialogInterface.OnClickListener{

        private final ViewDetailClickListener parent;

        RecordAuthorizeCancelListener(final ViewDetailClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }

    }
