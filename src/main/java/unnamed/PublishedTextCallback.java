/*
 * Handles the server reply to publishing a text post. A failure is only logged. A success shows
 * the reply's "message" in the activity's dialog and then closes the host activity.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.friends.publish.PublishedTextActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishedTextCallback extends JsonResponseHandler {
	final PublishedTextActivity activity;
	public PublishedTextCallback(PublishedTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, JSONObject errorResponse) {
		super.onFailure(e, errorResponse);
		Log.w("PublishedTextActivity.java","--------->>onFailure--->e: "+e);
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.d("PublishedTextActivity.java","--------->>onSuccess--->response: "+response);
		String message = null;
		try {
			message = response.get("message").toString();
			Log.d("PublishedTextActivity.java","--------->>onSuccess--->message: "+message);
			activity.getDialog().showMessage(message, (Boolean)true);
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		// This is placed after the try, so the host closes even if reading "message" throws.
		activity.getHostActivity().finish();
	}

}
