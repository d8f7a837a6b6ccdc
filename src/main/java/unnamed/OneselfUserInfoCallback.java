/*
 * Fills the header of OneselfFragment from the user-info reply. The "uname" value goes to the
 * fragment's userId and its publish view. The "avatar" value goes to its userName and is shown in
 * its image view through the fragment's image loader.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.friends.oneself.OneselfFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class OneselfUserInfoCallback extends JsonResponseHandler {
	final OneselfFragment fragment;
	public OneselfUserInfoCallback(OneselfFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.d("OneselfFragment.java","--------->>onSuccess--->userinfo:"+ response.toString());
		try {
		JSONObject data = response.getJSONObject("data");
		if (!ValidationUtils.isEmpty(data)) {
			fragment.setUserId(data.get("uname").toString());
			fragment.getPublishView().setText(fragment.getUserId());
			
			fragment.setUserName(data.get("avatar").toString());
			fragment.imageLoader.displayImage(fragment.getUserName(), fragment.getImageView());
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
