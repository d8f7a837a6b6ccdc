/*
 * Parses one page of comments from a JSON reply and appends them to the activity's shared comment
 * list. A non-zero error_code shows the server message. An empty page either reports that there is
 * no more data, when a load-more is in progress, or just refreshes the list. Each comment becomes
 * a map keyed by item* names.
 */
package unnamed;

import com.sw.easydrive.ui.friends.homepage.OriginalAndCommentsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析一页评论(Mood/getCommet)，追加到评论列表
 */
public class CommentsCallback extends JsonResponseHandler {
	final OriginalAndCommentsActivity activity;

	public CommentsCallback(OriginalAndCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			addComments(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Outside the try, so the load-more state ends on success, server error, empty page or a
		// JSONException.
		OriginalAndCommentsActivity.getCommentList(activity).stopLoadMore();
	}

	private void addComments(JSONObject response) throws JSONException {
		if (!"0".equals(response.optString("error_code"))) {
			OriginalAndCommentsActivity.getDialogs(activity).showMessage(response.optString("message"), true);
			return;
		}
		JSONArray data = response.optJSONArray("data");
		if (data == null || data.length() == 0) {
			// The flag is set by CommentsLoadMoreListener, which separates an exhausted next page
			// from a post that has no comments yet.
			if (OriginalAndCommentsActivity.isLoadingMore(activity)) {
				OriginalAndCommentsActivity.getDialogs(activity).showMessage("没有更多数据！", true);
			} else {
				// 还没有评论：显示空列表，回到本页时再取
				OriginalAndCommentsActivity.refreshCommentList(activity);
			}
			return;
		}
		List comments = OriginalAndCommentsActivity.getComments(activity);
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();
			// id, mid, uid and ctime use getString, so a missing key throws and stops the loop.
			// Rows already added stay in the list, but the refresh below does not run.
			map.put("itemId", item.getString("id"));
			map.put("itemMid", item.getString("mid"));
			map.put("itemUid", item.getString("uid"));
			map.put("itemHeadPortraitUrl", item.optString("avatar"));
			map.put("itemUname", item.optString("uname"));
			map.put("itemTuname", item.optString("tuname"));
			map.put("itemContent", item.optString("content"));
			// ctime must hold a numeric string for Long.valueOf. It is formatted with millisecond
			// precision and then passed to toDisplayTime.
			map.put("itemTime", DateUtils.toDisplayTime(DateUtils.formatTimestamp(
					Long.valueOf(item.getString("ctime")), "yyyy-MM-dd HH:mm:ss.SSS")));
			comments.add(map);
		}
		// One refresh after the whole page is appended, not one per row.
		OriginalAndCommentsActivity.refreshCommentList(activity);
	}
}
