/*
 * Robolectric tests that start TipsActivity with one optional string extra and check which tip
 * icon is visible and whether the confirm button closes the screen. The offline test clears the
 * connectivity state before opening, so the no-network tip takes precedence over the icon the
 * extra asks for.
 */
package com.sw.easydrive.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.sw.easydrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {
	/**
	 * Adds the extra only when key is non-null, so open(null, null) gives an intent with no
	 * extras. setup() takes the activity through create, start and resume before the instance is
	 * returned.
	 */
	private TipsActivity open(String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsActivity.class);
		if (key != null) {
			intent.putExtra(key, value);
		}
		return Robolectric.buildActivity(TipsActivity.class, intent).setup().get();
	}

	/**
	 * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden. A missing id throws
	 * a NullPointerException.
	 */
	private static boolean shown(TipsActivity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void offlineShowsTheNoNetworkTipAndTheButtonCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the activity treats itself as offline. The "noillegal" extra
		// below is then overridden by the login tip icon and the network message.
		shadowOf(cm).setActiveNetworkInfo(null);
		TipsActivity a = open("noillegal", "1");
		assertTrue(shown(a, R.id.login_tip_icon));
		assertFalse(shown(a, R.id.no_illegal_icon));
		assertEquals(a.getString(R.string.network_not_available), ((TextView) a.findViewById(R.id.tip_text_id)).getText().toString());
		a.findViewById(R.id.bind_confirm_button).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void onlineShowsTheIconThatTheExtraAsksFor() {
		TipsActivity noIllegal = open("noillegal", "1");
		assertTrue(shown(noIllegal, R.id.no_illegal_icon));
		assertFalse(shown(noIllegal, R.id.login_tip_icon));
		TipsActivity failed = open("getfailed", "2");
		assertTrue(shown(failed, R.id.load_failed_icon));
		assertFalse(shown(failed, R.id.no_illegal_icon));
		// With no extra at all, none of the three icons may be visible.
		TipsActivity plain = open(null, null);
		assertFalse(shown(plain, R.id.load_failed_icon) || shown(plain, R.id.no_illegal_icon) || shown(plain, R.id.login_tip_icon));
	}
}
