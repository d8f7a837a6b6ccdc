/*
 * Handler for the driving licence detail reply. Once handleResult accepts the message, it reads
 * the data object, stores selected fields in a ServiceItemInfo on the activity, rebuilds the
 * activity's list of "label,value" strings, and sets a new DrivingLicenseAdapter over that list.
 * Bad JSON or a missing required key shows a short failure toast instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.vehicle.DrivingLicenseInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 驾照详情结果：把驾照信息整理成“名称,值”各行显示
 */
public class DrivingLicenseInfoHandler extends Handler {
	final DrivingLicenseInfoActivity activity;

	public DrivingLicenseInfoHandler(DrivingLicenseInfoActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (!SignedRequest.handleResult(DrivingLicenseInfoActivity.getProgressDialog(activity), msg)) {
			return;
		}
		try {
			JSONObject data = new JSONObject((String) msg.obj).getJSONObject("data");
			// The ServiceItemInfo setters are reused for licence fields as they stand: setType
			// holds driving_license_no, setDescription holds LJJF, and setImageUrl holds SYRQ.
			ServiceItemInfo info = new ServiceItemInfo();
			info.setCode(data.optString("id"));
			// driving_license_no and LJJF use getString, so either one missing throws into the
			// catch. The other keys fall back to "".
			info.setType(data.getString("driving_license_no"));
			info.setDescription(data.getString("LJJF"));
			info.setStartTime(data.optString("YXQS"));
			info.setEndTime(data.optString("YXQZ"));
			info.setImageUrl(data.optString("SYRQ"));
			DrivingLicenseInfoActivity.setDetailInfo(activity, info);
			ArrayList<String> items = DrivingLicenseInfoActivity.getInfoItems(activity);
			// Clearing first stops repeated replies from appending duplicate rows to the shared
			// list.
			items.clear();
			items.add("驾驶证号," + info.getType());
			items.add("准驾车型," + data.optString("ZJCX"));
			items.add("累计记分," + info.getDescription());
			items.add("有效期起," + formatDate(data.optString("YXQS")));
			items.add("有效期止," + formatDate(info.getEndTime()));
			items.add("下一体检日期," + formatDate(info.getImageUrl()));
			DrivingLicenseInfoActivity.getInfoList(activity).setAdapter(
					new DrivingLicenseAdapter(activity, activity, items));
		} catch (JSONException e) {
			Toast.makeText(DrivingLicenseInfoActivity.getActivity(activity), "驾照信息读取失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	/** Unix秒 → yyyy-MM-dd；空值显示为空 */
	private static String formatDate(String seconds) {
		// Empty input returns "" without calling DateUtil.
		return StringUtil.isEmpty(seconds) ? "" : DateUtil.formatTimestamp(seconds);
	}
}
