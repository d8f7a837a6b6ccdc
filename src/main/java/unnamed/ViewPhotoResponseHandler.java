/*
 * Turns the picture-list reply into a URL array stored on IllegalDetailActivity and opens
 * ShowIllPicListActivity with it. The array is stored even when empty; an empty list then shows a
 * toast instead of opening the list screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;
import com.sw.easydrive.ui.illegal.ShowIllPicListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * User/getViolationPicture的应答：data为[{origin, thumb_100}]，打开照片列表
 */
public class ViewPhotoResponseHandler extends Handler {
	final IllegalDetailActivity activity;

	public ViewPhotoResponseHandler(IllegalDetailActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 查看前的权限查询已打开进度框，这里关闭它并提示失败原因
		if (!SignedRequest.handleResult(IllegalDetailActivity.getProgressDialog(activity), msg)) {
			return;
		}
		try {
			JSONArray pictures = new JSONObject((String) msg.obj).optJSONArray("data");
			ArrayList<String> urls = new ArrayList<String>();
			// A missing data array produces no entries rather than an error.
			for (int i = 0; pictures != null && i < pictures.length(); i++) {
				JSONObject picture = pictures.getJSONObject(i);
				// Entries missing either URL are skipped. With origin a.jpg and thumb_100 b.jpg,
				// the stored entry becomes a.jpg#b.jpg.
				if (!StringUtil.isEmpty(picture.optString("origin")) && !StringUtil.isEmpty(picture.optString("thumb_100"))) {
					urls.add(picture.getString("origin") + "#" + picture.getString("thumb_100"));
				}
			}
			IllegalDetailActivity.setImageUrls(activity, urls.toArray(new String[urls.size()]));
			if (urls.isEmpty()) {
				Toast.makeText(activity, "该违章没有曝光照片", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(activity, ShowIllPicListActivity.class);
			intent.putExtra("exposurImagesUrl", IllegalDetailActivity.getImageUrls(activity));
			activity.startActivity(intent);
		} catch (Exception e) {
			// Malformed JSON, or an msg.obj that is not a String, ends up here.
			Toast.makeText(activity, "系统繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
