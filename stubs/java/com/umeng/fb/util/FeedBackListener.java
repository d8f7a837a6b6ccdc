/*
 * Stand-in for the old UMeng feedback SDK's listener (com.umeng.fb.util.FeedBackListener): called by the
 * stand-in feedback screen when it opens (to fill the app's own fields) and when it is submitted.
 */
package com.umeng.fb.util;

import android.app.Activity;

import java.util.Map;

public interface FeedBackListener {
	void onResetFB(Activity activity, Map<String, String> contactMap, Map<String, String> remarkMap);

	void onSubmitFB(Activity activity);
}
