/*
 * Parses the photo permission reply on its Looper, stores four booleans on IllegalDetailActivity,
 * then always asks it to show the photo dialog along with a busy flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

import org.json.JSONObject;

/**
 * User/canViewViolationPicture的应答：data里的can_view、first_view、authorized、enough_points（"1"为是）
 */
public class CanViewResponseHandler extends Handler {
	final IllegalDetailActivity activity;

	public CanViewResponseHandler(IllegalDetailActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// busy stays true unless error_code is "0" and all four fields parse, so a malformed or
		// non-String reply still reaches the dialog.
		boolean busy = true;
		try {
			JSONObject reply = new JSONObject((String) msg.obj);
			if ("0".equals(reply.getString("error_code"))) {
				JSONObject data = reply.getJSONObject("data");
				// Each flag is true only for the exact text "1"; any other value gives false, and
				// a missing key throws and marks the reply busy.
				IllegalDetailActivity.setCanViewPhoto(activity, "1".equals(data.getString("can_view")));
				IllegalDetailActivity.setFirstView(activity, "1".equals(data.getString("first_view")));
				IllegalDetailActivity.setPhotoAuthorized(activity, "1".equals(data.getString("authorized")));
				IllegalDetailActivity.setHasPoints(activity, "1".equals(data.getString("enough_points")));
				busy = false;
			}
		} catch (Exception e) {
			busy = true;
		}
		IllegalDetailActivity.setSystemBusy(activity, busy);
		IllegalDetailActivity.invokeShowViewPhotoDialog(activity);
	}
}
