/*
 * Shows one friends-circle post, identified by the "id" extra, with its author, text, picture and
 * a paged list of comments, plus delete, view-picture and write-comment actions. Helper classes
 * such as OriginalHandler, CommentLoadTask, CommentsCallback, CommentsLoadMoreListener and
 * DeleteMoodCallback are built around this activity. They reach its private fields and methods
 * only through the static accessors, for example setAuthor, setPictureUrl and refreshCommentList.
 * onCreate must read the extras and create requestClient, dialogs and loginHelper before initViews
 * and loadData, because these use username, moodId and requestClient. Comments are paged with
 * "lastid" in the same way as the home feed.
 */
package com.sw.easydrive.ui.friends.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sw.easydrive.R;
import com.sw.easydrive.ui.picture.PictureDetailActivity;
import com.sw.easydrive.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.loopj.android.http.RequestParams;
import unnamed.CommentsAdapter;
import unnamed.UserDAL;
import unnamed.NetworkUtil;
import unnamed.OriginalHandler;
import unnamed.CommentLoadTask;
import unnamed.CommentsCallback;
import unnamed.CommentsLoadMoreListener;
import unnamed.DeleteMoodCallback;
import unnamed.PrefsUtil;
import unnamed.StringUtil;
import unnamed.ListViewUtils;
import unnamed.DialogHelper;

/**
 * @类名
 *      ：OriginalAndCommentsActivity.java
 * @描述：显示原创和评论的容器
 */
public class OriginalAndCommentsActivity extends Activity implements
		OnClickListener {
	private ImageView photoView = null;
	private TextView nameView = null;
	private TextView timeView = null;
	private Button deleteButton = null;
	private TextView contentView = null;
	private ImageButton pictureButton = null;
	private XListView commentList = null;
	/**
	 * author, publishTime and content start empty and change only through their static setters.
	 */
	private String author = "";
	private String username = "";
	private String publishTime = "";
	private String content = "";
	DisplayImageOptions displayOptions;
	/**
	 * Bound to this activity when the instance is constructed; helpers fetch it with getHandler.
	 */
	private Handler handler = new OriginalHandler(this);
	private Activity activity = this;
	private Bundle extras = null;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	private CommentsAdapter commentAdapter = null;
	/**
	 * 是否正在加载更多的评论
	 */
	private boolean loadingMore = false;
	private DialogHelper dialogs = null;
	/**
	 * Used only for the logged-in and restricted checks before opening the comment editor.
	 */
	private StringUtil loginHelper = null;
	private String moodId = "";
	private UserDAL requestClient = null;
	/**
	 * Empty until setPictureUrl is called; it is passed to PictureDetailActivity when the picture
	 * button is tapped.
	 */
	private String pictureUrl = "";

	/**
	 * 初始化界面
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.activity_title);
		title.setText("正文");
		Button goBack = (Button) findViewById(R.id.btn_back);
		goBack.setOnClickListener(this);
		photoView = (ImageView) findViewById(R.id.oac_photo);
		nameView = (TextView) findViewById(R.id.oac_name);
		timeView = (TextView) findViewById(R.id.oac_time);
		deleteButton = (Button) findViewById(R.id.oac_delete);
		deleteButton.setOnClickListener(this);
		String uname = PrefsUtil.getPreference(activity, "uname");
		// The delete button shows only when the saved "uname" preference equals the username
		// extra, so username must be set before this runs.
		if (username.equals(uname)) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		contentView = (TextView) findViewById(R.id.oac_content);
		pictureButton = (ImageButton) findViewById(R.id.oac_picture);
		pictureButton.setOnClickListener(this);
		commentList = (XListView) findViewById(R.id.list);
		commentList.setListener(new CommentsLoadMoreListener(this));
		Button publishCommentBtn = (Button) findViewById(R.id.btn_write_comment);
		publishCommentBtn.setOnClickListener(this);
	}

	private void loadData() {
		// Starts the comment request here and runs CommentLoadTask on a separate background
		// thread.
		requestComments();
		new Thread(new CommentLoadTask(this)).start();
	}

	private void setupCommentList() {

		// Each call, including through refreshCommentList, builds a new adapter over the same
		// comments list and resizes the list to fit its rows.
		commentAdapter = new CommentsAdapter(activity, comments);
		commentList.setAdapter(commentAdapter);
		ListViewUtils.adjustHeight(commentList);
	}

	

	/**
	 * 加载评论
	 */
	private void requestComments() {
		boolean isNetworkAvailableFlag = NetworkUtil.isNetworkAvailable(activity);
		if (!isNetworkAvailableFlag) {
			return;
		}
		RequestParams param = new RequestParams();
		// mid is always sent; lastid is added only when paging, for example "8" when the last
		// comment's itemId is 8.
		param.put("mid", moodId);
		if (loadingMore && !comments.isEmpty()) {
			param.put("lastid", comments.get(comments.size() - 1)
					.get("itemId").toString());
		}
		// The comment list is fetched through requestClient.deleteUser with the "Mood/getCommet"
		// path, and CommentsCallback handles the reply.
		requestClient.deleteUser("Mood/getCommet", param,
				new CommentsCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.original_and_comments);
		// Extras are read first, because id and username drive every request and the delete
		// button's visibility.
		extras = activity.getIntent().getExtras();
		moodId = extras.getString("id");
		username = extras.getString("username");
		dialogs = new DialogHelper(this);
		loginHelper = new StringUtil(this);
		requestClient = new UserDAL(activity);
		// Same placeholder and caching setup as the home feed, plus corners rounded with radius 4.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.stub_loading_pictures)
				.showImageForEmptyUri(R.drawable.stub_empty_pictures)
				.showImageOnFail(R.drawable.stub_fail_pictures)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(4))
				.build();
		initViews();
		loadData();
		MobclickAgent.onEvent(this, "CarFriRingDetail");
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

		// Reset so the reload below asks for the first page, without lastid.
		loadingMore = false;

		commentList.reset();

		// On the first resume after onCreate the list is empty and the adapter is still null
		// unless refreshCommentList has already run. In that case nothing is repeated; after that
		// every resume reloads.
		if (!comments.isEmpty() || commentAdapter != null) {
			comments.clear();
			requestComments();
			commentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	public static Handler getHandler(OriginalAndCommentsActivity the) {
		return the.handler;
	}

	public static List getComments(OriginalAndCommentsActivity the) {
		return the.comments;
	}

	public static boolean isLoadingMore(OriginalAndCommentsActivity the) {
		return the.loadingMore;
	}

	public static void setLoadingMore(OriginalAndCommentsActivity the, boolean loadingMore) {
		the.loadingMore = loadingMore;
	}

	public static void triggerRequestComments(OriginalAndCommentsActivity the) {
		the.requestComments();
	}

	public static DialogHelper getDialogs(OriginalAndCommentsActivity the) {
		return the.dialogs;
	}

	public static Activity getHostActivity(OriginalAndCommentsActivity the) {
		return the.activity;
	}

	public static XListView getCommentList(OriginalAndCommentsActivity the) {
		return the.commentList;
	}

	public static void refreshCommentList(OriginalAndCommentsActivity the) {
		the.setupCommentList();
	}

	public static String getAuthor(OriginalAndCommentsActivity the) {
		return the.author;
	}

	public static void setAuthor(OriginalAndCommentsActivity the, String author) {
		the.author = author;
	}

	public static String getPublishTime(OriginalAndCommentsActivity the) {
		return the.publishTime;
	}

	public static void setPublishTime(OriginalAndCommentsActivity the,
			String publishTime) {
		the.publishTime = publishTime;
	}

	public static String getContent(OriginalAndCommentsActivity the) {
		return the.content;
	}

	public static void setContent(OriginalAndCommentsActivity the,
			String content) {
		the.content = content;
	}

	public static String getUsername(OriginalAndCommentsActivity the) {
		return the.username;
	}

	/**
	 * Handles all four buttons of this screen, since initViews registers this activity as their
	 * click listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			activity.finish();
			break;
		case R.id.oac_delete:
			MobclickAgent.onEvent(activity, "CarFriRingDelete");
			RequestParams params2 = new RequestParams();
			// Deleting sends only the post id to "Mood/delMood"; DeleteMoodCallback deals with the
			// outcome.
			params2.put("id", moodId);
			requestClient.deleteUser("Mood/delMood", params2,
					new DeleteMoodCallback(this));
			break;
		case R.id.btn_write_comment:
			// Each failed check shows its own dialog and stops, so the editor opens only for a
			// logged-in user without restrictions.
			if (!loginHelper.isLoggedIn()) {
				dialogs.showMessage("您还没有登录，请登录后重试！", true);
				break;
			}
			if (loginHelper.isRestricted()) {
				dialogs.showRestrictedTip();
				break;
			}
			Intent intent = new Intent(activity,
					WriteOrReplyCommentActivity.class);
			intent.putExtra("type", "write");
			intent.putExtra("id", moodId);
			// An empty uid marks a new comment rather than a reply; the editor sends it on as
			// tuid.
			intent.putExtra("uid", "");
			activity.startActivity(intent);
			break;
		case R.id.oac_picture:
			Intent intent2 = new Intent(OriginalAndCommentsActivity.this,
					PictureDetailActivity.class);
			intent2.putExtra("picture_url", pictureUrl);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	public static ImageView getImageView(OriginalAndCommentsActivity the) {
		return the.photoView;
	}

	public static TextView getNameView(OriginalAndCommentsActivity the) {
		return the.nameView;
	}

	public static TextView getTimeView(OriginalAndCommentsActivity the) {
		return the.timeView;
	}

	public static TextView getContentView(OriginalAndCommentsActivity the) {
		return the.contentView;
	}

	public static ImageButton getPictureButton(OriginalAndCommentsActivity the) {
		return the.pictureButton;
	}

	public static Bundle getExtras(OriginalAndCommentsActivity the) {
		return the.extras;
	}

	public static String getPictureUrl(OriginalAndCommentsActivity the) {
		return the.pictureUrl;
	}

	public static void setPictureUrl(OriginalAndCommentsActivity the,
			String pictureUrl) {
		the.pictureUrl = pictureUrl;
	}
}
