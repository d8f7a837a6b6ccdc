/*
 * Posts a text-only message to the friends circle, using the same layout as the picture screen but
 * without an image. The submit listener calls publish. publish checks the network first and then
 * checks that the trimmed text is not empty. It sends the text to "Mood/post" with an empty image
 * value, and the shared PublishedTextCallback handles the reply.
 */
package com.sw.easydrive.ui.friends.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.TipsActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.DialogHelper;
import unnamed.JsonRequestCallback;
import unnamed.NetworkUtil;
import unnamed.PublishedTextCallback;
import unnamed.PublishedTextCloseListener;
import unnamed.PublishedTextSubmitListener;
import com.loopj.android.http.RequestParams;
import unnamed.StringUtil;
import unnamed.UserDAL;

public class PublishedTextActivity extends Activity {

	private EditText contentInput = null;
	private Activity activity = this;
	private DialogHelper dialog = null;
	/**
	 * Created once with the activity, so every submit reports to the same callback.
	 */
	private JsonRequestCallback requestCallback = new PublishedTextCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_input_layout);
		initViews();
		dialog = new DialogHelper(activity);
		MobclickAgent.onEvent(this, "CarFriRingPost");
	}

	private void initViews() {
		((TextView) findViewById(R.id.topbar_title)).setText("发布文字");
		contentInput = (EditText) findViewById(R.id.input);
		((Button) findViewById(R.id.topbar_cancel_button))
				.setOnClickListener(new PublishedTextCloseListener(this));
		((Button) findViewById(R.id.topbar_finish_button))
				.setOnClickListener(new PublishedTextSubmitListener(this));
	}

	public void publish() {
		// Trimming means input made only of spaces counts as empty below.
		String content = contentInput.getText().toString().trim();
		// if user has net
		if (NetworkUtil.isNetworkAvailable(activity)) {
			if (!StringUtil.isEmpty(content)) {
				RequestParams params = new RequestParams();
				params.put("content", content);
				// Image is sent as an empty string, so text and picture posts use the same
				// parameter set for one endpoint.
				params.put("image", "");
				UserDAL dal = new UserDAL(activity);
				dal.resetPassword("Mood/post", params, requestCallback);

			} else {
				// trigger the alert dialog
				dialog.showMessage("内容不能为空，请重新输入！", Boolean.valueOf(true));
			}
		} else {
			Intent intent = new Intent(activity, TipsActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing TipsActivity in the task instead of
			// opening a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Mobclick resume and pause calls are paired so each visit to this screen is timed as
		// one session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public static DialogHelper getDialog(PublishedTextActivity activity) {
		return activity.dialog;
	}

	public static Activity getHostActivity(PublishedTextActivity activity) {
		return activity.activity;
	}

	public DialogHelper getDialog() {
		return dialog;
	}

	public Activity getHostActivity() {
		return activity;
	}

}
