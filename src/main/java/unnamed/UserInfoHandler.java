/*
 * Fills UserInfoActivity from the user-info reply once handleResult reports success. It parses the
 * data object, writes the nickname to the field and to the uname preference, maps the gender code
 * and area name onto 1-based indices in the resource arrays, and loads the avatar if one is given.
 * Any exception shows a single failure toast, and fields already set stay as they are.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.account.UserInfoActivity;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 用户信息结果：填入昵称、性别、地区和头像
 */
public class UserInfoHandler extends Handler {
	final UserInfoActivity activity;

	public UserInfoHandler(UserInfoActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!SignedRequest.handleResult(UserInfoActivity.getProgressDialog(activity), msg)) {
			return;
		}
		try {
			JSONObject data = new JSONObject((String) msg.obj).getJSONObject("data");
			String uname = data.optString("uname", "");
			UserInfoActivity.getNicknameEdit(activity).setText(uname);
			PrefsUtil.putString(UserInfoActivity.getActivity(activity), "uname", uname);

			// 性别代码即它在sex_array中从1起的序号
			String[] genders = activity.getResources().getStringArray(R.array.sex_array);
			String gender = data.optString("gender", "");
			for (int i = 0; i < genders.length; i++) {
				// Gender code "2" matches i = 1, so the index becomes 2 and the button shows
				// genders[1]. A code outside 1 to length leaves the gender unchanged.
				if (gender.equals(String.valueOf(i + 1))) {
					UserInfoActivity.setGenderIndex(activity, i + 1);
					UserInfoActivity.setGenderCode(activity, gender);
					UserInfoActivity.getGenderButton(activity).setText(genders[i]);
				}
			}

			// 地区以名称保存
			String area = data.optString("area", "");
			// indexOf returns -1 for an unknown area, which leaves the stored index alone, but the
			// button still shows the raw area text.
			int areaIndex = Arrays.asList(activity.getResources().getStringArray(R.array.area_array)).indexOf(area);
			if (areaIndex >= 0) {
				UserInfoActivity.setAreaIndex(activity, areaIndex + 1);
			}
			UserInfoActivity.getAreaButton(activity).setText(area);

			String avatar = data.optString("avatar", "");
			if (!StringUtil.isEmpty(avatar)) {
				activity.imageLoader.displayImage(avatar, UserInfoActivity.getAvatarImage(activity));
			}
		} catch (Exception e) {
			Toast.makeText(UserInfoActivity.getActivity(activity), "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
