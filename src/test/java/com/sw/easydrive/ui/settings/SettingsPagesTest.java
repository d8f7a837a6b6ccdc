/*
 * Checks that the FAQ and terms screens load their pages from the backend and, when offline, hand
 * over to the tips screen. The loaded helper reads the URL each screen's web view last loaded, and
 * the tests fetch that URL to check the page content.
 */
package com.sw.easydrive.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.ui.TipsActivity;
import com.sw.easydrive.ui.settings.about.ServiceTermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Constants;
import unnamed.HttpClientUtil;

/** 常见问题与服务条款：网页由后台替身提供 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

	/**
	 * Returns null if the web view has loaded nothing.
	 */
	private static String loaded(Activity a, int webViewId) {
		return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void theFaqPageLoadsFromTheServerAndBackCloses() throws Exception {
		// Called only for its side effect, so the backend is serving before the screen loads.
		TestSupport.backend();
		CommonProblemsActivity faq = Robolectric.buildActivity(CommonProblemsActivity.class).setup().get();
		String url = loaded(faq, R.id.common_problems);
		// The FAQ URL carries hide_header=1 in its query.
		assertEquals(Constants.SERVER_URL + "/mobile.php/Index/faqs?hide_header=1", url);
		// Fetches the URL itself, which proves it is served and has the expected content.
		assertTrue(HttpClientUtil.get(url, faq).contains("常见问题"));
		faq.findViewById(R.id.title_btn_return).performClick();
		assertTrue(faq.isFinishing());
	}

	@Test
	public void theTermsPageLoadsFromTheServer() throws Exception {
		TestSupport.backend();
		ServiceTermsActivity terms = Robolectric.buildActivity(ServiceTermsActivity.class).setup().get();
		String url = loaded(terms, R.id.service_terms);
		// The terms page is a static HTML file on the server, not a route through an index script.
		assertEquals(Constants.SERVER_URL + "/agreement.html", url);
		assertTrue(HttpClientUtil.get(url, terms).contains("服务条款"));
	}

	@Test
	public void offlineBothPagesGiveWayToTheTipsScreen() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, both screens give way to the tips screen during setup.
		shadowOf(cm).setActiveNetworkInfo(null);
		// The same offline check runs for both screens, in turn, within one test.
		for (Class<? extends Activity> page : java.util.Arrays.asList(CommonProblemsActivity.class, ServiceTermsActivity.class)) {
			Activity a = Robolectric.buildActivity(page).setup().get();
			// Each screen starts the tips screen and then finishes, so neither stays open.
			assertEquals(TipsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
	}
}
