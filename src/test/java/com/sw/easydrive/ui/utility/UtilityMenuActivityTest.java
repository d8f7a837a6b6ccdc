/*
 * Checks where each of the four utility-menu buttons leads by reading the intent each click
 * starts. The books entry needs a login. The gas-station entry opens a view intent for the search
 * URL when a network is active, and the tips screen when none is.
 */
package com.sw.easydrive.ui.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.utility.books.BooksMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
public class UtilityMenuActivityTest {
	private static String opened(UtilityMenuActivity menu, int button) {
		menu.findViewById(button).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		// Returns null when nothing started, the class name for an explicit intent, and otherwise
		// the action and data string joined by a space, as for the view intent.
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
	}

	@Test
	public void theFourEntriesOpenTheirScreens() throws Exception {
		UtilityMenuActivity menu = Robolectric.buildActivity(UtilityMenuActivity.class).setup().get();
		// Before login the books button starts nothing and shows a toast; logging in on the same
		// activity changes the outcome, so the login state is read at click time.
		assertNull(opened(menu, R.id.utilitymenu_books_btn));
		assertEquals("您还没有登录，请登录后重试！", ShadowToast.getTextOfLatestToast());
		TestSupport.login(menu);
		assertEquals(BooksMenuActivity.class.getName(), opened(menu, R.id.utilitymenu_books_btn));
		assertEquals(AttributionActivity.class.getName(), opened(menu, R.id.utilitymenu_traffic_btn));
		assertEquals(PlateRetrievalActivity.class.getName(), opened(menu, R.id.utilitymenu_maintainance_btn));
		assertEquals(Intent.ACTION_VIEW + " " + Constants.SEARCH_URL, opened(menu, R.id.utilitymenu_gasstation_btn));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the same button open TipsActivity instead.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(TipsActivity.class.getName(), opened(menu, R.id.utilitymenu_gasstation_btn));
	}
}
