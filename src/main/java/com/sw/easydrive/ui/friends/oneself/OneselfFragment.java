/*
 * Shows the signed-in user's own posts in a pull-to-refresh list, with a profile image and a
 * header view above it. When the view is created, the fragment starts two requests: one for the
 * user's info and one for the first page of posts. Each request is handed a callback or listener
 * built around this fragment. The static and instance accessors give those objects the fragment's
 * fields. Both accessor forms read and write the same fields, so either can be used. The items
 * list is the one shared store: the adapter shows it, and loadMoods reads its last entry to ask
 * for the next page.
 */
package com.sw.easydrive.ui.friends.oneself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonRequestCallback;
import unnamed.ListConfig;
import unnamed.ListViewUtils;
import unnamed.DialogHelper;
import unnamed.MessageListAdapter;
import unnamed.NetworkUtil;
import unnamed.OneselfItemClickListener;
import unnamed.OneselfListCallback;
import unnamed.OneselfRefreshListener;
import unnamed.OneselfUserInfoCallback;
import unnamed.OneselfUserInfoClickListener;
import com.loopj.android.http.RequestParams;
import unnamed.StringUtil;
import unnamed.UserDAL;

public class OneselfFragment extends Fragment {
	private MessageListAdapter adapter = null;
	private ImageView imageView = null;
	private TextView publishView = null;
	private XListView listView = null;
	/**
	 * Built once per fragment and reused for every page request, so first-page and load-more
	 * responses all arrive at the same object.
	 */
	private JsonRequestCallback requestCallback = new OneselfListCallback(this);
	private Handler handler = null;
	/**
	 * Backs the adapter directly, so the adapter sees changes to this list without rebinding once
	 * notifyDataSetChanged is called.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/**
	 * Decides whether loadMoods asks for the next page (true) or the first page (false).
	 */
	private boolean loadingMore = false;
	private DialogHelper dialog = null;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private String userId = "";
	private String userName = "";
	private StringUtil networkChecker = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new DialogHelper(getActivity());
		networkChecker = new StringUtil(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View base = inflater.inflate(R.layout.oneself, container, false);
		TextView loginTextView = (TextView) base.findViewById(R.id.login);
		LinearLayout linearLayout = (LinearLayout) base.findViewById(R.id.list_view_layout);
		// Only the visibility of the login prompt and the list area depends on login state; the
		// info and post requests below are still started either way.
		if (!networkChecker.isLoggedIn()) {
			loginTextView.setVisibility(TextView.VISIBLE);
			linearLayout.setVisibility(LinearLayout.GONE);
		} else {
			loginTextView.setVisibility(TextView.GONE);
			linearLayout.setVisibility(LinearLayout.VISIBLE);
		}
		imageView = (ImageView) base.findViewById(R.id.imageview);
		publishView = (TextView) base.findViewById(R.id.publish_view);
		publishView.setOnClickListener(new OneselfUserInfoClickListener(this));
		listView = (XListView) base.findViewById(R.id.list);
		// Created here, on the main thread, so the Handler is bound to the UI thread's looper.
		handler = new Handler();
		// The two requests are independent and each reports back through its own callback, so
		// their order of completion is not fixed.
		loadUserInfo();
		loadMoods();
		return base;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen offline opens TipsActivity again;
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing TipsActivity in the task instead of stacking
		// another.
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {// without
																// network
			Intent intent = new Intent(getActivity(), TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared before loadMoods so the reload below sends no lastid and fetches the first page
		// again.
		loadingMore = false;
		listView.resetState();
		// On the first resume the list is still empty because onCreateView's request has not
		// filled it, so no second request is sent; later resumes drop the old rows and reload from
		// the top.
		if (!items.isEmpty()) {
			items.clear();
			loadMoods();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * load user information
	 */
	private void loadUserInfo() {
		UserDAL dal = new UserDAL(getActivity());
		dal.loadUserDefault("User/getUserInfo", new OneselfUserInfoCallback(this));
	}

	/**
	 * Does nothing when offline; no request is sent and no message is shown.
	 */
	private void loadMoods() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			RequestParams params = new RequestParams();
			// Example: loading more with three rows whose last itemId is 57 sends lastid=57. If no
			// rows are loaded yet, no lastid is sent even while loading more, so the request falls
			// back to the first page.
			if (loadingMore && !items.isEmpty()) {
				params.put("lastid", items.get(items.size() - 1).get("itemId").toString());
			}
			UserDAL dal = new UserDAL(getActivity());
			dal.changePassword("Mood/getMyMood", params, requestCallback);
		}
	}

	private void setupList() {
		// The adapter stays null until initList runs, and onResume's notifyDataSetChanged depends
		// on it.
		adapter = new MessageListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		ListViewUtils.configure(listView);
		listView.setInitialConfig(ListConfig.getDefault());
		listView.setRefreshListener(new OneselfRefreshListener(this));
		listView.setOnItemClickListener(new OneselfItemClickListener(this));
	}

	// 刷新页面
	private void refreshList() {
		// Re-applies the default list settings and then ends the pull-to-refresh animation.
		listView.applyConfig(ListConfig.getDefault());
		listView.stopRefresh();
	}

	public static List getItems(OneselfFragment fragment) {
		return fragment.items;
	}

	public static void setUserId(OneselfFragment fragment, String string) {
		fragment.userId = string;
	}

	public static void setLoadingMore(OneselfFragment fragment, boolean b) {
		fragment.loadingMore = b;
	}

	public static boolean isLoadingMore(OneselfFragment fragment) {
		return fragment.loadingMore;
	}

	public static DialogHelper getDialog(OneselfFragment fragment) {
		return fragment.dialog;
	}

	public static TextView getPublishView(OneselfFragment fragment) {
		return fragment.publishView;
	}

	public static String getUserId(OneselfFragment fragment) {
		return fragment.userId;
	}

	public static ImageView getImageView(OneselfFragment fragment) {
		return fragment.imageView;
	}

	public static Handler getHandler(OneselfFragment fragment) {
		return fragment.handler;
	}

	public static void triggerRefresh(OneselfFragment fragment) {
		fragment.refreshList();
	}

	public static void triggerLoadMoods(OneselfFragment fragment) {
		fragment.loadMoods();
	}

	public static MessageListAdapter getAdapter(OneselfFragment fragment) {
		return fragment.adapter;
	}

	public static void initList(OneselfFragment fragment) {
		fragment.setupList();
	}

	public static String getUserName(OneselfFragment fragment) {
		return fragment.userName;
	}

	public static void setUserName(OneselfFragment fragment, String string) {
		fragment.userName = string;
	}

	public static XListView getListView(OneselfFragment fragment) {
		return fragment.listView;
	}

	// 回调与监听使用的实例形式

	public List<Map<String, Object>> getItems() {
		// The instance accessors below match the static ones above and share the same fields.
		return items;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

	public XListView getListView() {
		return listView;
	}

	public DialogHelper getDialog() {
		return dialog;
	}

	public void initList() {
		setupList();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public TextView getPublishView() {
		return publishView;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void triggerLoadMoods() {
		loadMoods();
	}

	public MessageListAdapter getAdapter() {
		return adapter;
	}

	public void triggerRefresh() {
		refreshList();
	}

}
