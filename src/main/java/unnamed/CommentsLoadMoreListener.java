/*
 * Load-more listener for the comments list. It flags the activity as loading more before
 * requesting, so CommentsCallback can tell an empty next page apart from a post with no comments
 * at all.
 */
package unnamed;

import com.sw.easydrive.ui.friends.homepage.OriginalAndCommentsActivity;
import com.sw.easydrive.widget.XListView;

/**
 * 评论列表加载下一页：以最后一条评论的id请求
 */
public class CommentsLoadMoreListener implements XListView.LoadMoreListener {
	final OriginalAndCommentsActivity activity;

	public CommentsLoadMoreListener(OriginalAndCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		OriginalAndCommentsActivity.setLoadingMore(activity, true);
		OriginalAndCommentsActivity.triggerRequestComments(activity);
	}
}
