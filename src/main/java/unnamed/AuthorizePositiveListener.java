/*
 * Positive-button handler for the vehicle-level authorization dialog. It starts the authorization
 * activity from the adapter's Context and passes the adapter's carInfo under "carInfo", ignoring
 * which button fired. The dialog is left to close itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;

class AuthorizePositiveListener implements DialogInterface.OnClickListener{

        private final ViewDetailClickListener parent;

        AuthorizePositiveListener(final ViewDetailClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent=new Intent();
            intent.setClass(parent.adapter.context, ExpourseImageAuthorizationActivity.class);
            intent.putExtra("carInfo", parent.adapter.carInfo);
            parent.adapter.context.startActivity(intent);
        }

    }
