/*
 * Stand-in for the UMeng update SDK (com.umeng.update.UmengUpdateAgent): there is no update
 * server, so a check finds no newer version and shows nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static int checks = 0;

	public static void update(Context context) {
		checks++;
	}

	/** How many update checks were made. */
	public static int getCheckCount() {
		return checks;
	}
}
