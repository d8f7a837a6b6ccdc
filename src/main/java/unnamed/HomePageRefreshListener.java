/*
 * Handles pull-to-refresh by waiting 300 ms on the fragment's handler, then clearing the loaded
 * items and starting a new load.
 */
package unnamed;

import com.sw.easydrive.ui.friends.homepage.HomePageFragment;

/**
 * 首页下拉刷新：300毫秒后清空列表并重新请求第一页
 */
public class HomePageRefreshListener implements RefreshCallback {
	final HomePageFragment fragment;

	public HomePageRefreshListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		HomePageFragment.getHandler(fragment).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Cleared so an empty reply to a refresh is not reported as having no more data.
				HomePageFragment.setLoadingMore(fragment, false);
				HomePageFragment.getItems(fragment).clear();
				HomePageFragment.triggerLoad(fragment);
				// Notified right after clearing so the adapter does not keep showing rows that are
				// gone from the list.
				HomePageFragment.getAdapter(fragment).notifyDataSetChanged();
				HomePageFragment.triggerRefresh(fragment);
			}
		}, 300);
	}
}
