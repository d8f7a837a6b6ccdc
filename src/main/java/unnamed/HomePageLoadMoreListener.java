/*
 * Handles the list's load-more event by waiting 300 ms on the fragment's handler, then marking the
 * fragment as loading more and starting a load; the loaded items are kept.
 */
package unnamed;

import com.sw.easydrive.ui.friends.homepage.HomePageFragment;
import com.sw.easydrive.widget.XListView;

/**
 * 首页加载下一页：300毫秒后以最后一条的id请求
 */
public class HomePageLoadMoreListener implements XListView.LoadMoreListener {
	final HomePageFragment fragment;

	public HomePageLoadMoreListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		HomePageFragment.getHandler(fragment).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Set before the load so HomePageCallback treats an empty reply as the end of the
				// list.
				HomePageFragment.setLoadingMore(fragment, true);
				HomePageFragment.triggerLoad(fragment);
				HomePageFragment.triggerRefresh(fragment);
			}
		}, 300);
	}
}
