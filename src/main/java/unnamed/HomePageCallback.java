/*
 * Turns the JSON reply for the home feed into list rows. onSuccess parses the reply, appends one
 * map per post to the fragment's item list and notifies its adapter. It then stops the list view's
 * refresh header, even after a parse error. A non-"0" error_code shows the server message instead,
 * and an empty or missing data array during a load-more ends it with a notice.
 */
package unnamed;

import com.sw.easydrive.ui.friends.homepage.HomePageFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析车友圈首页列表(Mood/getList)，每条动态追加为一行
 */
public class HomePageCallback extends JsonResponseHandler {
	final HomePageFragment fragment;

	public HomePageCallback(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			addItems(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after both a successful parse and a caught JSONException, so the refresh header is
		// stopped either way.
		HomePageFragment.getListView(fragment).stopRefresh();
	}

	private void addItems(JSONObject response) throws JSONException {
		// error_code is compared as text, so a numeric 0 and a string "0" both pass; a missing
		// code gives "" and counts as an error.
		if (!"0".equals(response.optString("error_code"))) {
			HomePageFragment.getDialogs(fragment).showMessage(response.optString("message"), true);
			return;
		}
		JSONArray data = response.optJSONArray("data");
		// During a plain refresh an empty page is silent, since the refresh listener has already
		// cleared the list.
		if (data == null || data.length() == 0) {
			// 加载更多时没有新的一页
			if (HomePageFragment.isLoadingMore(fragment)) {
				HomePageFragment.getListView(fragment).stopLoadMore();
				HomePageFragment.getDialogs(fragment).showMessage("没有更多数据！", true);
			}
			return;
		}
		// Rows are appended to the existing list, so a load-more extends what is shown.
		List items = HomePageFragment.getItems(fragment);
		for (int i = 0; i < data.length(); i++) {
			items.add(toItem(data.getJSONObject(i)));
		}
		HomePageFragment.getAdapter(fragment).notifyDataSetChanged();
	}

	/** 一条动态：0 文字，1 图片，2 链接 */
	static Map<String, Object> toItem(JSONObject item) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		// id, uid, msgtype and ctime are required: getString throws JSONException, which ends the
		// loop, and items added before it stay in the list.
		map.put("itemId", item.getString("id"));
		map.put("itemUid", item.getString("uid"));
		map.put("itemType", item.getString("msgtype"));
		map.put("itemTime", DateUtils.toDisplayTime(DateUtils.formatTimestamp(
				Long.valueOf(item.getString("ctime")), "yyyy-MM-dd HH:mm:ss.SSS")));
		map.put("itemContent", item.optString("content"));
		map.put("itemContentPictureUrl", item.optString("images"));
		map.put("itemUrl", item.optString("url"));
		// Counts default to "0" when absent; the other optional fields default to an empty string.
		map.put("itemComment", item.optString("comments", "0"));
		map.put("itemPraise", item.optString("praises", "0"));
		map.put("itemHeadPortrait", item.optString("avatar"));
		map.put("itemUsername", item.optString("uname"));
		return map;
	}
}
