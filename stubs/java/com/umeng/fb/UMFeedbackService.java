/*
 * Stand-in for the old UMeng feedback SDK (com.umeng.fb.UMFeedbackService). There is no feedback
 * server: openUmengFeedbackSDK opens a plain feedback screen (FeedbackActivity, with the app's layout
 * umeng_fb_send_feedback), which calls the app's FeedBackListener; each submitted feedback is kept in
 * memory with its contact and remark maps, so it can be read back. No reply ever comes, so the reply
 * notification is only remembered.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.util.FeedBackListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMFeedbackService {
	private static FeedBackListener listener;
	private static NotificationType replyNotification;
	private static boolean goBackButtonVisible = false;
	private static Map<String, String> contactMap;
	private static Map<String, String> remarkMap;
	private static final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

	/** Opens the feedback screen. */
	public static void openUmengFeedbackSDK(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void setFeedBackListener(FeedBackListener feedBackListener) {
		listener = feedBackListener;
	}

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		replyNotification = type;
	}

	public static void setGoBackButtonVisible() {
		goBackButtonVisible = true;
	}

	public static void setContactMap(Map<String, String> map) {
		contactMap = map;
	}

	public static void setRemarkMap(Map<String, String> map) {
		remarkMap = map;
	}

	public static Map<String, String> getContactMap() {
		return contactMap;
	}

	public static Map<String, String> getRemarkMap() {
		return remarkMap;
	}

	/** The feedback submitted so far: "content" plus the contact and remark entries sent with it. */
	public static List<Map<String, String>> getSentFeedback() {
		return Collections.unmodifiableList(sent);
	}

	static FeedBackListener getListener() {
		return listener;
	}

	static boolean isGoBackButtonVisible() {
		return goBackButtonVisible;
	}

	static void send(String content) {
		Map<String, String> feedback = new HashMap<String, String>();
		if (contactMap != null) {
			feedback.putAll(contactMap);
		}
		if (remarkMap != null) {
			feedback.putAll(remarkMap);
		}
		feedback.put("content", content);
		sent.add(feedback);
	}
}
