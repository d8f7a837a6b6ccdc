/*
 * Handles the server reply to publishing a picture post. A failure is only logged. A success shows
 * the reply's "message" in the activity's dialog and then closes the host activity.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.friends.publish.PublishedPictureActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishedPictureCallback extends JsonResponseHandler {
	final PublishedPictureActivity activity;
	public PublishedPictureCallback(PublishedPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, JSONObject errorResponse) {
		super.onFailure(e, errorResponse);
		Log.w("PublishedPictureActivity.java","--------->>onFailure--->e: "+e);
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.d("PublishedPictureActivity.java","--------->>onSuccess--->response: "+response);
		String message;
		try {
			message = response.get("message").toString();
			Log.d("PublishedPictureActivity.java","--------->>onSuccess--->message: "+message);
			activity.getDialog().showMessage(message, (Boolean)true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs outside the try, so the screen closes even when the reply has no "message".
		activity.getHostActivity().finish();
	}

}
