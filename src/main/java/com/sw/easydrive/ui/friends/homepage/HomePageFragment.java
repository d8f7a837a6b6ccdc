/*
 * Shows the friends-circle feed in an XListView whose rows come from items, a list of maps shared
 * with FeedAdapter and with helper classes through static accessors. loadData posts to
 * "Mood/getList" through UserDAL, and HomePageCallback handles the reply. The load-more and
 * refresh listeners reach back in through setLoadingMore, triggerLoad and triggerRefresh. While
 * loadingMore is true, the itemId of the last loaded row is sent as "lastid" so the request
 * continues after it. On resume the feed is cleared and reloaded, but only when it already had
 * rows.
 */
package com.sw.easydrive.ui.friends.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonRequestCallback;
import com.loopj.android.http.RequestParams;
import unnamed.FeedAdapter;
import unnamed.UserDAL;
import unnamed.NetworkUtil;
import unnamed.HomePageCallback;
import unnamed.HomePageLoadMoreListener;
import unnamed.HomePageRefreshListener;
import unnamed.ListConfig;
import unnamed.DialogHelper;

/**
 * 
 * @类名： HomePageFragment.java
 */
public class HomePageFragment extends Fragment {
	private XListView listView = null;

	/**
	 * Built in onCreate and handed to FeedAdapter: stub drawables for loading, empty URI and
	 * failure, with memory and disc caching.
	 */
	DisplayImageOptions displayOptions;

	/**
	 * 回调接口，处理列表数据请求的结果
	 */
	private JsonRequestCallback listener = new HomePageCallback(this);

	private Handler handler = null;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private FeedAdapter adapter;
	/**
	 * True while the next request should page on from the last loaded row; onResume sets it back
	 * to false.
	 */
	private boolean loadingMore = false;
	private DialogHelper dialogs = null;

	/**
	 * 加载列表数据
	 */
	private void loadData() {
		// With no network the request is dropped silently; onStart is what sends the user to
		// TipsActivity.
		boolean isNetworkAvailableFlag = NetworkUtil.isNetworkAvailable(getActivity());
		if (!isNetworkAvailableFlag) {
			return;
		}
		RequestParams param = new RequestParams();
		// The emptiness check means a load-more with no rows becomes a first-page request; with
		// rows whose itemIds are 10, 9, 8, lastid is "8".
		if (loadingMore && !items.isEmpty()) {
			param.put("lastid", items.get(items.size() - 1)
					.get("itemId").toString());
		}
		new UserDAL(getActivity()).loadUser(
				"Mood/getList", param, listener);
	}

	/**
	 * 设置listview属性
	 */
	private void setupListView() {
		listView.applyConfig(ListConfig.create());
		listView.setListener(new HomePageLoadMoreListener(this));
		listView.setListener(new HomePageRefreshListener(this));
	}

	/**
	 * 执行刷新动作
	 */
	private void refreshList() {
		// Applies a fresh config before refresh() so the refresh starts from a known list state.
		listView.updateConfig(ListConfig.create());
		listView.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.stub_loading_pictures)
				.showImageForEmptyUri(R.drawable.stub_empty_pictures)
				.showImageOnFail(R.drawable.stub_fail_pictures)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_home_page, container, false);
		listView = (XListView) layout.findViewById(R.id.list);
		// Created on the UI thread as the view is built and exposed through getHandler for helpers
		// that post back to the UI.
		handler = new Handler();
		loadData();
		setupListView();
		dialogs = new DialogHelper(getActivity());
		adapter = new FeedAdapter(getActivity(), items,displayOptions);
		listView.setAdapter(adapter);

		return layout;
	}

	@Override
	public void onStart() {
		super.onStart();

		boolean isNetworkAvailableFlag = NetworkUtil.isNetworkAvailable(getActivity());
		if (!isNetworkAvailableFlag) {
			Intent intent = new Intent(getActivity(), TipsActivity.class);
			// CLEAR_TOP brings an existing TipsActivity to the front instead of stacking a new
			// copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Cleared before loadData so the reload asks for the first page without lastid.
		loadingMore = false;
		listView.reset();

		// On the first resume after creation the list is still empty, so the initial load comes
		// only from onCreateView and is not repeated here.
		if (!items.isEmpty()) {
			items.clear();
			loadData();
			// Empties the visible list at once; the rows come back when the callback fills items.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Static accessors like this one let the listeners and callback classes read and change the
	 * fragment's private state.
	 */
	public static void setLoadingMore(HomePageFragment the, boolean loadingMore) {
		the.loadingMore = loadingMore;
	}

	public static void triggerLoad(HomePageFragment the) {
		the.loadData();
	}

	public static void triggerRefresh(HomePageFragment the) {
		the.refreshList();
	}

	public static XListView getListView(HomePageFragment the) {
		return the.listView;
	}

	public static DialogHelper getDialogs(HomePageFragment the) {
		return the.dialogs;
	}

	public static boolean isLoadingMore(HomePageFragment the) {
		return the.loadingMore;
	}

	public static List getItems(HomePageFragment the) {
		return the.items;
	}

	public static FeedAdapter getAdapter(HomePageFragment the) {
		return the.adapter;
	}

	public static Handler getHandler(HomePageFragment the) {
		return the.handler;
	}
}
