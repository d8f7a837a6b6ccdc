/*
 * Stand-in for the old UMeng feedback SDK's feedback screen: the app's layout umeng_fb_send_feedback
 * (looked up by name) with a content field, a submit button, an optional back button and the app's own
 * fields, which the app's FeedBackListener fills on opening and reads on submit.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.fb.util.FeedBackListener;

public class FeedbackActivity extends Activity implements View.OnClickListener {
	private EditText content;
	private View submit;
	private View goBack;

	private int id(String name, String type) {
		return getResources().getIdentifier(name, type, getPackageName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(id("umeng_fb_send_feedback", "layout"));
		content = (EditText) findViewById(id("umeng_fb_content", "id"));
		submit = findViewById(id("umeng_fb_submit", "id"));
		goBack = findViewById(id("umeng_fb_goback_btn", "id"));
		submit.setOnClickListener(this);
		goBack.setOnClickListener(this);
		goBack.setVisibility(UMFeedbackService.isGoBackButtonVisible() ? View.VISIBLE : View.GONE);
		FeedBackListener listener = UMFeedbackService.getListener();
		if (listener != null) {
			listener.onResetFB(this, UMFeedbackService.getContactMap(), UMFeedbackService.getRemarkMap());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == goBack) {
			finish();
			return;
		}
		String text = content.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		FeedBackListener listener = UMFeedbackService.getListener();
		if (listener != null) {
			listener.onSubmitFB(this);
		}
		UMFeedbackService.send(text);
		Toast.makeText(this, "反馈已提交，谢谢！", Toast.LENGTH_SHORT).show();
		finish();
	}
}
