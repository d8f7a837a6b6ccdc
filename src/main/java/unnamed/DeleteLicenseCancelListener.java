/*
 * Negative-button handler for the delete-licence confirmation dialog built by
 * DeleteLicenseClickListener; pressing it only dismisses the dialog and sends no request.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteLicenseCancelListener implements DialogInterface.OnClickListener{

	final DeleteLicenseClickListener owner;
	
	DeleteLicenseCancelListener(DeleteLicenseClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
