/*
 * Opens the exposure-image authorization screen for the IllegalQueryHandler that installed this
 * listener. It reaches the list activity through that handler's activity field and passes the car
 * info on as the "carInfo" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.ExpourseImageAuthorizationActivity;
import com.sw.easydrive.ui.illegal.IllegalListActivity;

class AuthorizationClickListener implements View.OnClickListener {
    final IllegalQueryHandler parent;

    AuthorizationClickListener(IllegalQueryHandler handler) {
        this.parent = handler;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The same context from IllegalListActivity.getContext both builds the intent and starts
        // it, so the new screen opens on top of the list activity.
        Intent expourseAuthorization = new Intent();
        expourseAuthorization.setClass(IllegalListActivity.getContext(this.parent.activity), ExpourseImageAuthorizationActivity.class);
        expourseAuthorization.putExtra("carInfo", IllegalListActivity.getCarInfo(this.parent.activity));
        IllegalListActivity.getContext(this.parent.activity).startActivity(expourseAuthorization);
    }
}
