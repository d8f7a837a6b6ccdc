/*
 * Shared fixture for the friends-circle tests. Before each test it starts a fresh backend, points
 * Constants.SERVER_URL at it and registers two users, me and other; after each test it stops that
 * backend. The helpers open activities through Robolectric, pump the main looper until a condition
 * holds, and read ListView rows from adapters that wrap the items in one header and one footer.
 * login writes the token and nickname into preferences, which the app reads when it checks login
 * and names, so tests call it before opening screens that need a user.
 */
package com.sw.easydrive.ui.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.backend.Backend;
import com.sw.easydrive.backend.FriendsEndpoints;
import com.sw.easydrive.ui.friends.homepage.HomePageFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants;
import unnamed.PrefsUtil;

/** 车友圈测试的公用部分：每个测试一个新的后台替身，两个用户 */
@RunWith(RobolectricTestRunner.class)
public abstract class FriendsTestBase {
	protected Backend backend;
	protected FriendsEndpoints moods;
	protected Backend.User me;
	protected Backend.User other;

	@Before
	public void startBackend() throws Exception {
		// External storage is reported as mounted, so code that checks the storage state before
		// writing images goes ahead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		backend = new Backend().start();
		// This static URL must be set before any activity is built, because activities read it to
		// form their request URLs.
		Constants.SERVER_URL = backend.url();
		moods = FriendsEndpoints.of(backend);
		me = backend.addUser("13900000001", "123456", "老王");
		other = backend.addUser("13900000002", "123456", "小李");
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** 以 me 登录；withName 为 false 时本地没有昵称 */
	protected void login(boolean withName) throws Exception {
		// The token returned by the backend is stored under VALIDATEKEY, the same key the share
		// test reads back to rebuild the expected URL.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "VALIDATEKEY", backend.login(me.mobile, "123456"));
		// An empty name models a logged-in user with no nickname, which loginAndNicknameChecks
		// relies on.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "uname", withName ? me.nickname : "");
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected FriendsCircleTabsActivity tabs() {
		return open(FriendsCircleTabsActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendsCircleTabsActivity.class));
	}

	/** 空转主线程（含延时消息）直到条件成立 */
	protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 300 rounds. Each round sleeps 20 ms of real time, so background threads can
		// finish, then advances the main looper by 50 ms, so delayed messages run. That is about 6
		// s of real time and 15 s of looper time in all.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// The condition is checked once more and its result returned, so a timeout gives false for
		// the caller's assertTrue rather than throwing here.
		return condition.getAsBoolean();
	}

	protected static boolean toastShows(String text) throws InterruptedException {
		boolean shown = waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the toast keeps a toast from an earlier step from satisfying a later check for
		// the same text.
		ShadowToast.reset();
		return shown;
	}

	protected static ListView feed(FriendsCircleTabsActivity a) {
		return HomePageFragment.getListView((HomePageFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_home));
	}

	/** 第 row 行（不含头部） */
	protected static View row(ListView list, int row) {
		// Position row + 1 skips the header. Each call makes a new row view from the adapter
		// rather than returning the one on screen, so clicks on it go through the listeners the
		// adapter attaches.
		return list.getAdapter().getView(row + 1, null, list);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** 文字(或链接、我的动态)为 content 的行 */
	protected static View rowWith(ListView list, String content) {
		// Rows are rebuilt for every id tried. The first row whose text view equals content is
		// returned, or null if none matches.
		for (int i = 0; i < rows(list); i++) {
			for (int id : new int[] { R.id.tv_item_content, R.id.itemActionText, R.id.msgContentText }) {
				View v = row(list, i);
				if (v.findViewById(id) != null && content.equals(text(v, id))) {
					return v;
				}
			}
		}
		return null;
	}

	protected static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// Two positions are subtracted for the header and the footer, and an adapter that is not
		// set yet counts as 0 rows.
		return adapter == null ? 0 : adapter.getCount() - 2;
	}

	protected static void clickFooter(ListView list) {
		// The last adapter position is the footer, whose click loads the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	protected static byte[] png() {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// A blank 300×200 bitmap compressed to PNG gives valid image bytes for the backend to
		// serve and for files to hold.
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	protected static Intent next(Activity a) {
		// Reading the next started intent removes it from the queue, so each intent can be read
		// only once. The result is null when nothing was started, which the guard tests assert.
		return shadowOf(a).getNextStartedActivity();
	}
}
