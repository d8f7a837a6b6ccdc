/*
 * Robolectric tests for the friends-circle feed. Each test seeds posts and comments in the test
 * backend, opens the tabs activity, and drives the feed, post detail, comment writing and picture
 * screens by clicking views and then opening the intent each click started. Every asynchronous
 * load is awaited with waitFor before anything is asserted. Toasts are checked with toastShows,
 * which also clears them, so each check only sees a toast raised after the previous one. Row
 * counts come from rows(), which leaves out the list's header and footer.
 */
package com.sw.easydrive.ui.friends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.friends.homepage.*;
import com.sw.easydrive.ui.picture.PictureDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FeedTest extends FriendsTestBase {
	@Test
	public void tabsAndTheFeedOfTextPictureAndLinkPosts() throws Exception {
		moods.add(other, "1", "看图", backend.url() + "/uploads/a_thumb.png", "");
		moods.add(other, "0", "今天堵车", "", "");
		FriendsCircleTabsActivity a = tabs();
		assertEquals("车友圈", text(a, R.id.activity_title));
		ListView feed = feed(a);
		// Two posts were seeded but three rows are expected: the third is the link post the
		// backend serves by itself, which rowWith finds below.
		assertTrue(waitFor(() -> rows(feed) == 3));
		// Row 0 holds the text post even though it was added second, so the feed lists the newest
		// post first.
		assertEquals("今天堵车", text(row(feed, 0), R.id.tv_item_content));
		assertEquals(View.VISIBLE, row(feed, 1).findViewById(R.id.itemShareIcon).getVisibility());
		// Clicking the link post's top area starts LinkDetailActivity, and its WebView must load
		// the news page on the same backend.
		rowWith(feed, "夏季行车安全提示").findViewById(R.id.itemTopLayout).performClick();
		LinkDetailActivity page = open(LinkDetailActivity.class, next(a));
		assertEquals(backend.url() + "/mobile.php/News/summer", shadowOf((WebView) page.findViewById(R.id.link_detail)).getLastLoadedUrl());
		// The tabs share one title view, so each tab switch is checked through the title, with
		// waitFor in case the change is posted rather than immediate.
		a.findViewById(R.id.oneself).performClick();
		assertTrue(waitFor(() -> "我的".equals(text(a, R.id.activity_title))));
		a.findViewById(R.id.release).performClick();
		assertTrue(waitFor(() -> "发布".equals(text(a, R.id.activity_title))));
	}

	@Test
	public void loadMoreThenPullToRefresh() throws Exception {
		// Twelve posts are more than one page, which holds ten rows.
		for (int i = 1; i <= 12; i++) {
			moods.add(other, "0", "第" + i + "条", "", "");
		}
		ListView feed = feed(tabs());
		assertTrue(waitFor(() -> rows(feed) == 10));
		clickFooter(feed);
		// After the footer click, the remaining two posts and the link post are appended: 10 + 3 =
		// 13.
		assertTrue(waitFor(() -> rows(feed) == 13));
		clickFooter(feed);
		// A second footer click finds nothing left to load and reports this with a toast instead
		// of adding rows.
		assertTrue(toastShows("没有更多数据！"));
		moods.add(other, "0", "新的一条", "", "");
		long t = SystemClock.uptimeMillis();
		// A synthetic drag that goes down at y=10, moves to y=400 and lifts there pulls the list
		// down 390 pixels. All three events share the same down and event time.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			feed.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
		}
		// The refresh reloads only the first page, so the count drops back to 10 and the newly
		// added post must appear among those rows.
		assertTrue(waitFor(() -> rows(feed) == 10 && rowWith(feed, "新的一条") != null));
	}

	@Test
	public void postWithCommentPagingPictureAndDeletion() throws Exception {
		login(true);
		// Image bytes are registered only for the full-size path, so the drawable awaited on the
		// picture screen can only come from there.
		backend.image("/uploads/car.png", png());
		String id = moods.add(me, "1", "我的车", backend.url() + "/uploads/car_thumb.png", "");
		for (int i = 1; i <= 12; i++) {
			moods.comment(id, other, "", "评论" + i);
		}
		FriendsCircleTabsActivity a = tabs();
		ListView feed = feed(a);
		// The feed has my one post plus the link post.
		assertTrue(waitFor(() -> rows(feed) == 2));
		row(feed, 0).findViewById(R.id.itemComment).performClick();
		OriginalAndCommentsActivity post = open(OriginalAndCommentsActivity.class, next(a));
		ListView comments = (ListView) post.findViewById(R.id.list);
		// Twelve comments exist but the first page shows ten, and the footer click brings in the
		// last two.
		assertTrue(waitFor(() -> rows(comments) == 10));
		assertEquals("老王", text(post, R.id.oac_name));
		clickFooter(comments);
		assertTrue(waitFor(() -> rows(comments) == 12));
		post.findViewById(R.id.oac_picture).performClick();
		Intent picture = next(post);
		assertEquals(PictureDetailActivity.class.getName(), picture.getComponent().getClassName());
		PictureDetailActivity full = open(PictureDetailActivity.class, picture);
		ImageView image = (ImageView) full.findViewById(R.id.picture_detail_image);
		assertTrue(waitFor(() -> image.getDrawable() != null));
		image.performClick();
		// Tapping the full-size image closes the picture screen.
		assertTrue(full.isFinishing());
		post.findViewById(R.id.oac_delete).performClick();
		assertTrue(toastShows("删除成功") && post.isFinishing());
		// Deleting from the detail screen reaches the backend: its mood count is 1 afterwards.
		assertEquals(1, moods.count());
	}

	@Test
	public void praiseCommentAndReply() throws Exception {
		login(true);
		String id = moods.add(other, "0", "求推荐保养店", "", "");
		FriendsCircleTabsActivity a = tabs();
		ListView feed = feed(a);
		assertTrue(waitFor(() -> rows(feed) == 2));
		Button praise = (Button) row(feed, 0).findViewById(R.id.itemSync);
		praise.performClick();
		assertTrue(toastShows("点赞成功"));
		// A successful praise also updates the button label to the new count.
		assertEquals("赞 1", praise.getText().toString());
		praise.performClick();
		assertTrue(toastShows("您已经赞过了"));
		row(feed, 0).findViewById(R.id.itemComment).performClick();
		WriteOrReplyCommentActivity write = open(WriteOrReplyCommentActivity.class, next(a));
		assertEquals("写评论", text(write, R.id.activity_title));
		// Submitting with an empty field is rejected with a toast and no request.
		write.findViewById(R.id.btn_submit).performClick();
		assertTrue(toastShows("评论的内容不能为空，请重新输入！"));
		((EditText) write.findViewById(R.id.comment_content)).setText("城东那家不错");
		write.findViewById(R.id.btn_submit).performClick();
		assertTrue(toastShows("评论成功") && write.isFinishing());
		// A comment by the other user is added after mine, so the detail list holds my comment
		// first and theirs second.
		moods.comment(id, other, "", "谢谢");
		row(feed, 0).findViewById(R.id.itemTopLayout).performClick();
		// The controller is kept, not just the activity, so the screen can be paused and resumed
		// later to make it reload its comments.
		ActivityController<OriginalAndCommentsActivity> screen = Robolectric.buildActivity(OriginalAndCommentsActivity.class, next(a)).setup();
		OriginalAndCommentsActivity post = screen.get();
		ListView comments = (ListView) post.findViewById(R.id.list);
		assertTrue(waitFor(() -> rows(comments) == 2));
		// My own comment has no reply button; only the other user's comment, in row 1, offers one.
		assertEquals(View.GONE, row(comments, 0).findViewById(R.id.oneItemReplyButton).getVisibility());
		row(comments, 1).findViewById(R.id.oneItemReplyButton).performClick();
		WriteOrReplyCommentActivity reply = open(WriteOrReplyCommentActivity.class, next(post));
		assertEquals("回复评论", text(reply, R.id.activity_title));
		((EditText) reply.findViewById(R.id.comment_content)).setText("不客气");
		reply.findViewById(R.id.btn_submit).performClick();
		assertTrue(toastShows("评论成功"));
		// Returning to the detail screen reloads the comments, so the reply shows up as a third
		// row labelled with both names.
		screen.pause().resume();
		assertTrue(waitFor(() -> rows(comments) == 3));
		assertEquals("老王 回复 小李", text(row(comments, 2), R.id.tv_item_username));
	}
}
