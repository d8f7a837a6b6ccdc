/*
 * Stand-in for the UMeng analytics SDK (com.umeng.analytics.MobclickAgent): page and event calls
 * record nothing; the online parameters are read from umeng_online_config.properties in
 * stubs/resources, so that a person can set them.
 */
package com.umeng.analytics;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class MobclickAgent {
	private static final Properties params = new Properties();
	/** Parameters set through setConfigParam, as if changed on the UMeng site: they outlast a reload. */
	private static final Properties changed = new Properties();

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String event) {
	}

	public static void onEvent(Context context, String event, java.util.Map<String, String> attributes) {
	}

	/** Loads the online parameters file again. */
	public static synchronized void updateOnlineConfig(Context context) {
		// Loads synchronously on the calling thread, whereas the SDK fetches the parameters from
		// its server in the background.
		try (InputStream in = MobclickAgent.class.getResourceAsStream("/umeng_online_config.properties")) {
			params.clear();
			if (in != null) {
				params.load(new java.io.InputStreamReader(in, "UTF-8"));
			}
			params.putAll(changed);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/** Changes one online parameter (for example the wallpaper url, which names the server's port). */
	public static synchronized void setConfigParam(String key, String value) {
		changed.setProperty(key, value);
		params.setProperty(key, value);
	}

	/** The parameter's value, or "" when it is not set. */
	public static synchronized String getConfigParams(Context context, String key) {
		if (params.isEmpty()) {
			updateOnlineConfig(context);
		}
		return params.getProperty(key, "");
	}
}
