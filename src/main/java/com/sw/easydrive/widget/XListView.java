/*
 * ListView that implements pull-down refresh and pull-up or tap load-more inside onTouchEvent.
 * Move events turn finger travel into header height (headerVisible) or footer margin
 * (footerPulled), and the release branch decides whether to start a refresh or a load. Listeners
 * are called synchronously, and the refreshing and loadingMore flags stay set until the owner
 * calls stopRefresh or stopLoadMore; until then they block repeated triggers.
 */
package com.sw.easydrive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;

import unnamed.RefreshCallback;

/**
 * 下拉刷新、上拉(或点击底部)加载更多的列表。顶部是XListViewHeader，底部是XListViewFooter。
 */
public class XListView extends ListView {
	/** 加载更多的监听 */
	public interface LoadMoreListener {
		void onLoadMore();
	}

	/** 拉动距离与头部/底部增长的比例 */
	private static final float OFFSET_RATIO = 1.8f;
	/** 上拉超过这个距离松开即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private XListViewHeader header;
	private View headerContent;
	private TextView headerTime;
	private XListViewFooter footer;
	/**
	 * Keeps setAdapter from adding the footer a second time when the adapter is replaced.
	 */
	private boolean footerAdded = false;

	private RefreshCallback pullListener;
	private LoadMoreListener loadMoreListener;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	/** 头部当前露出的高度、底部当前的上拉距离 */
	private int headerVisible = 0;
	private int footerPulled = 0;
	/**
	 * -1 means no pointer is being tracked; the release branch sets it back, so the next move
	 * starts from its own position.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		header = new XListViewHeader(context);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer starts hidden and is shown only when a load-more listener is set.
		footer.hide();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且在所有行之后
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	/** 下拉刷新的监听；设置后才能下拉 */
	public void setListener(RefreshCallback listener) {
		pullListener = listener;
	}

	/** 加载更多的监听；设置后底部才显示 */
	public void setListener(LoadMoreListener listener) {
		loadMoreListener = listener;
		footer.show();
		footer.setState(XListViewFooter.STATE_NORMAL);
	}

	/** 底部(加载下一页)的监听 */
	public void setRefreshListener(RefreshCallback listener) {
		// Adapts the RefreshCallback so footer loads call its onRefresh; going through setListener
		// also shows the footer.
		setListener(new LoadMoreListener() {
			final RefreshCallback callback = listener;

			@Override
			public void onLoadMore() {
				callback.onRefresh();
			}
		});
	}

	/** 上次刷新时间 */
	public void applyConfig(String refreshTime) {
		headerTime.setText(refreshTime);
	}

	/**
	 * Both this and setInitialConfig only set the header time text.
	 */
	public void updateConfig(String refreshTime) {
		applyConfig(refreshTime);
	}

	public void setInitialConfig(String refreshTime) {
		applyConfig(refreshTime);
	}

	/** 结束下拉刷新与加载更多，头部收起 */
	public void stopRefresh() {
		refreshing = false;
		setHeaderVisible(0);
		// Header state 0 is used when the header is not pulled past its height, 1 when it is, and
		// 2 while refreshing.
		header.setState(0);
		// Also ends any load-more, so a single stopRefresh clears both flags.
		stopLoadMore();
	}

	/** 结束加载更多 */
	public void stopLoadMore() {
		loadingMore = false;
		footerPulled = 0;
		footer.setBottomMargin(0);
		footer.setState(XListViewFooter.STATE_NORMAL);
	}

	/**
	 * refresh, reset and resetState all end the current refresh and load; none of them starts one.
	 */
	public void refresh() {
		stopRefresh();
	}

	public void reset() {
		stopRefresh();
	}

	public void resetState() {
		stopRefresh();
	}

	/**
	 * Uses the laid-out height, or measures unconstrained while layout has not happened yet
	 * (height 0), so the release threshold exists before the first draw.
	 */
	private int headerHeight() {
		int height = headerContent.getHeight();
		if (height == 0) {
			headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = headerContent.getMeasuredHeight();
		}
		return height;
	}

	private void setHeaderVisible(int height) {
		// Clamps negatives to 0, so an upward move can close the header but never shrink it below
		// hidden.
		headerVisible = Math.max(0, height);
		header.setVisibleHeight(headerVisible);
	}

	private void startRefresh() {
		// A second release while a refresh is running does nothing.
		if (refreshing) {
			return;
		}
		refreshing = true;
		header.setState(2);
		// Keeps the header open at exactly its content height while refreshing.
		setHeaderVisible(headerHeight());
		// Reached only after a pull that the move branch allowed, which required pullListener to
		// be non-null.
		pullListener.onRefresh();
	}

	private void startLoadMore() {
		// Covers both the footer tap and the release path: nothing happens without a listener or
		// while a load is running.
		if (loadMoreListener == null || loadingMore) {
			return;
		}
		loadingMore = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		loadMoreListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no tracked pointer, for example right after a release reset, starts
			// tracking here with a delta of 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Only at the top of the list; headerVisible > 0 lets upward moves close a header that
			// is already open. Travel is divided by OFFSET_RATIO: a 90 px drag down opens the
			// header by 50 px.
			if (pullListener != null && !refreshing && getFirstVisiblePosition() == 0
					&& (headerVisible > 0 || deltaY > 0)) {
				// 在顶部下拉：露出头部，超过头部高度提示松开刷新
				setHeaderVisible(headerVisible + (int) (deltaY / OFFSET_RATIO));
				// Uses the same test as the release branch, so state 1 means that releasing now
				// will start a refresh.
				header.setState(headerVisible > headerHeight() ? 1 : 0);
				// Returning without calling super keeps the list from scrolling while the header
				// is pulled.
				return true;
			}
			// Pulling up gives a negative deltaY, so subtracting it grows footerPulled: a 108 px
			// upward drag adds 60, which is past PULL_LOAD_MORE_DELTA. getCount includes the
			// footer row.
			if (loadMoreListener != null && !loadingMore
					&& getLastVisiblePosition() >= getCount() - 1
					&& (footerPulled > 0 || deltaY < 0)) {
				// 在底部上拉
				footerPulled = Math.max(0, footerPulled - (int) (deltaY / OFFSET_RATIO));
				footer.setBottomMargin(footerPulled);
				// Unlike the header branch this one falls through to super, so the list also
				// receives the move.
				footer.setState(footerPulled > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY
						: XListViewFooter.STATE_NORMAL);
			}
			break;
		// Every other action, including up and cancel, ends the gesture.
		default:
			lastY = -1;
			if (headerVisible > 0 && !refreshing) {
				// A release past full height starts a refresh; otherwise the header snaps closed.
				if (headerVisible > headerHeight()) {
					startRefresh();
				} else {
					setHeaderVisible(0);
					header.setState(0);
				}
			}
			if (footerPulled > 0 && !loadingMore) {
				// The threshold is read before footerPulled is cleared; the margin resets either
				// way, and startLoadMore then shows the loading state.
				boolean load = footerPulled > PULL_LOAD_MORE_DELTA;
				footerPulled = 0;
				footer.setBottomMargin(0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		// Down, release and moves that were not consumed all reach ListView's own handling.
		return super.onTouchEvent(ev);
	}
}
