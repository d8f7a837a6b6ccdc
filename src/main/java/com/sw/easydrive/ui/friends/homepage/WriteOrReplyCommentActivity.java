/*
 * Lets the user write a comment on a post, or reply to one, depending on the "type" extra.
 * submitComment sends the text to "Mood/commet" through UserDAL, and CommentCallback handles the
 * reply. SubmitClickListener and CommentCancelClickListener are attached to the two buttons, and
 * static accessors give helpers the dialogs, the activity and loginHelper. onCreate must store
 * getIntent() before initViews, which reads "type" from it.
 */
package com.sw.easydrive.ui.friends.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.JsonRequestCallback;
import com.loopj.android.http.RequestParams;
import unnamed.UserDAL;
import unnamed.NetworkUtil;
import unnamed.CommentCallback;
import unnamed.SubmitClickListener;
import unnamed.CommentCancelClickListener;
import unnamed.StringUtil;
import unnamed.DialogHelper;

/**
 * 
 * @类名：WriteOrReplyCommentActivity.java
 */
public class WriteOrReplyCommentActivity extends Activity {
	private EditText contentInput = null;
	private Activity activity = this;
	private DialogHelper dialogs = null;
	/**
	 * Created with the instance and passed to every request that submitComment sends.
	 */
	private JsonRequestCallback listener = new CommentCallback(this);
	private Intent intent = null;
	private StringUtil loginHelper = null;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// "write" selects the write title and event; any other value is treated as a reply.
		String type = intent.getStringExtra("type").toString();
		TextView title = (TextView) findViewById(R.id.activity_title);
		if (type.equals("write")) {
			title.setText("写评论");
			MobclickAgent.onEvent(this, "CarFriRingComment");
		} else {
			title.setText("回复评论");
			MobclickAgent.onEvent(this, "CarFriRingReply");
		}
		contentInput = (EditText) findViewById(R.id.comment_content);
		Button submit = (Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new SubmitClickListener(this));
		Button cancel = (Button) findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new CommentCancelClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_or_reply);
		intent = getIntent();
		initViews();
		// dialogs and loginHelper are created after initViews, so they are still null while
		// initViews runs.
		dialogs = new DialogHelper(activity);
		loginHelper = new StringUtil(this);
	}

	public static DialogHelper getDialogs(WriteOrReplyCommentActivity the) {
		return the.dialogs;
	}

	public static Activity getHostActivity(WriteOrReplyCommentActivity the) {
		return the.activity;
	}

	/**
	 * Checks the network first, then the trimmed text: input of "   " trims to "" and shows the
	 * empty-content message instead of sending.
	 */
	public void submitComment() {
		String content = contentInput.getText().toString().trim();
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			// This local intent hides the field; the field still supplies the "id" and "uid"
			// extras in the other branch.
			Intent intent = new Intent(activity, TipsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			if (!StringUtil.isEmpty(content)) {
				RequestParams param = new RequestParams();
				param.put("content", content);
				param.put("mid", intent.getStringExtra("id"));
				// tuid comes from the "uid" extra, which the post screen sets to an empty string
				// when writing a new comment.
				param.put("tuid", intent.getStringExtra("uid"));
				new UserDAL(activity).updateUser(
						"Mood/commet", param, listener);
			} else {
				dialogs.showMessage("评论的内容不能为空，请重新输入！", true);
			}
		}
	}

	public static StringUtil getLoginHelper(WriteOrReplyCommentActivity the) {
		return the.loginHelper;
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with the onPause call so that analytics records the time spent on this screen.
		MobclickAgent.onResume(this);
	}
}
