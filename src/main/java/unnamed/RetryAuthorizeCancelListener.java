/*
 * Handles the cancel button of the record-level authorization prompt from DetailClickListener. Its
 * empty body only lets the dialog close.
 */
package unnamed;

import android.content.DialogInterface;

class RetryAuthorizeCancelListener implements android.content.DialogInterface.OnClickListener {

	final DetailClickListener parent;

	RetryAuthorizeCancelListener(DetailClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
