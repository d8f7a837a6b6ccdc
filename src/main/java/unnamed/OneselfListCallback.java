/*
 * Turns the server's post list into row maps for OneselfFragment. Each object in the "data" array
 * becomes one map of strings and raw values, which is appended to the fragment's items. initList
 * then rebuilds the list. An empty "data" adds no rows and, during a load-more, stops the
 * load-more and shows a notice.
 */
package unnamed;

import android.util.Log;

import com.sw.easydrive.ui.friends.oneself.OneselfFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneselfListCallback  extends JsonResponseHandler {
	final OneselfFragment fragment;
	public OneselfListCallback(OneselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		super.onSuccess(statusCode, response);
		Log.d("OneselfFragment.java","--------->>onSuccess--->response:"+ response.toString());
		try {
			// If data is empty and no load-more is in progress, nothing is added, but the code
			// still reaches initList.
			if (ValidationUtils.isEmpty(response.getString("data"))) {
				if (fragment.isLoadingMore()) {
					fragment.getListView().stopLoadMore();
					fragment.getDialog().showMessage("没有更多数据！", (Boolean)true);
				}
			} else {
				JSONArray arr = response.getJSONArray("data");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = (JSONObject) arr.opt(i);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("itemId", item.get("id"));
					map.put("itemUid", item.get("uid"));
					map.put("itemType", item.get("msgtype"));
					// ctime is parsed as a long, formatted with the given pattern, and then
					// converted for display.
					map.put("itemTime", DateUtils.toDisplayTime(DateUtils.formatTimestamp(Long.valueOf(item.get("ctime").toString()),"yyyy-MM-dd HH:mm:ss.SSS")));
					map.put("itemContentPictureUrl", item.get("images").toString());
					map.put("itemContent",item.get("content").toString());
					map.put("itemComment", item.get("comments").toString());
					map.put("itemPraise", item.get("praises").toString());
					map.put("itemUrl", item.get("url").toString());
					fragment.getItems().add(map);
				}
			}
			fragment.initList();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable e, JSONObject errorResponse) {
		super.onFailure(e, errorResponse);
	}
	
}
