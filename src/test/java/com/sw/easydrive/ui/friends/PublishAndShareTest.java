/*
 * Robolectric tests for the "my page" tab, publishing text and picture posts, the login and
 * nickname guards, and sharing posts to Weibo and WeChat. Pictures are chosen through a popup
 * opened from the publish bar: the test answers the activity that was started for a result with a
 * file or a gallery Uri, then opens the publish page that follows. For WeChat shares, the test
 * reads the last request recorded by WXApiStandIn and checks its message object and scene.
 */
package com.sw.easydrive.ui.friends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.friends.oneself.OneselfFragment;
import com.sw.easydrive.ui.friends.publish.*;
import com.sw.easydrive.ui.share.*;
import com.tencent.mm.sdk.openapi.*;

import java.io.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.*;

public class PublishAndShareTest extends FriendsTestBase {
	private static View popupButton(int id) {
		// Both the picture chooser and the share chooser appear as popup windows, so their buttons
		// are looked up in the application's latest popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** 选图：拍照时相机写好文件；结果交给车友圈，返回随后打开的图片发布页 */
	private static Intent pick(FriendsCircleTabsActivity a, int button, Intent data) throws Exception {
		a.findViewById(R.id.publish_top_picture).performClick();
		popupButton(button).performClick();
		// With no result data this is the camera path, so the test writes the PNG to the path the
		// code expects the camera to fill before reporting RESULT_OK.
		if (data == null) {
			new FileOutputStream(ImageUtils.getImageDir()).write(png());
		}
		// RESULT_OK is delivered to the very intent the activity started for a result, which is
		// what makes it go on to the picture publish page.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
		return next(a);
	}

	@Test
	public void myPageShowsMyProfileAndMyPosts() throws Exception {
		login(true);
		moods.add(me, "0", "我的第一条", "", "");
		moods.add(other, "0", "别人的", "", "");
		FriendsCircleTabsActivity a = tabs();
		a.findViewById(R.id.oneself).performClick();
		OneselfFragment mine = (OneselfFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_oneself);
		// The page shows my nickname and lists only my own post; the other user's post is not
		// included.
		assertTrue(waitFor(() -> "老王".equals(mine.getPublishView().getText().toString()) && rows(mine.getListView()) == 1));
		assertNotNull(rowWith(mine.getListView(), "我的第一条"));
	}

	@Test
	public void publishTextAndPicturesFromCameraAndGallery() throws Exception {
		login(true);
		FriendsCircleTabsActivity a = tabs();
		a.findViewById(R.id.publish_top_text).performClick();
		PublishedTextActivity text = open(PublishedTextActivity.class, next(a));
		text.findViewById(R.id.topbar_finish_button).performClick();
		assertTrue(toastShows("内容不能为空，请重新输入！"));
		((EditText) text.findViewById(R.id.input)).setText("新车到了");
		text.findViewById(R.id.topbar_finish_button).performClick();
		assertTrue(toastShows("发布成功") && text.isFinishing());
		File photo = new File(a.getCacheDir(), "gallery.png");
		new FileOutputStream(photo).write(png());
		// Gallery path: the result Intent carries the file Uri of a PNG saved in the cache
		// directory.
		PublishedPictureActivity picture = open(PublishedPictureActivity.class, pick(a, R.id.btn_choose_local_image, new Intent().setData(Uri.fromFile(photo))));
		picture.findViewById(R.id.topbar_finish_button).performClick();
		assertTrue(toastShows("发布成功") && picture.isFinishing());
		// The camera path only needs to reach the picture publish page; that page is not
		// submitted.
		assertEquals(PublishedPictureActivity.class.getName(), pick(a, R.id.btn_photograph, null).getComponent().getClassName());
		assertEquals(3, moods.count());
	}

	@Test
	public void loginAndNicknameChecks() throws Exception {
		// No login here, so the guards below see an empty token.
		moods.add(other, "0", "路况", "", "");
		FriendsCircleTabsActivity a = tabs();
		ListView feed = feed(a);
		assertTrue(waitFor(() -> rows(feed) == 2));
		row(feed, 0).findViewById(R.id.itemSync).performClick();
		assertTrue(toastShows("您还没有登录，请登录后重试！"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.login).getVisibility());
		a.findViewById(R.id.publish_top_text).performClick();
		// While logged out, the publish button starts no screen.
		assertNull(next(a));
		// Logged in now but with no nickname: commenting and publishing a picture are both
		// refused.
		login(false);
		row(feed, 0).findViewById(R.id.itemComment).performClick();
		assertTrue(toastShows("请先在个人资料中设置昵称"));
		a.findViewById(R.id.publish_top_picture).performClick();
		assertNull(next(a));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareToWeiboAndWeChat() throws Exception {
		login(true);
		String id = moods.add(other, "0", "一起自驾", "", "");
		backend.image("/uploads/p.png", png());
		// A picture post with empty text, whose thumbnail URL is the one backend.image returns.
		moods.add(other, "1", "", backend.image("/uploads/p_thumb.png", png()), "");
		FriendsCircleTabsActivity a = tabs();
		ListView feed = feed(a);
		assertTrue(waitFor(() -> rows(feed) == 3));
		// Row 1 is the older text post and row 0 is the newer picture post.
		row(feed, 1).findViewById(R.id.itemShare).performClick();
		popupButton(R.id.dlgThirdShareBtn).performClick();
		ShareToSinaActivity sina = open(ShareToSinaActivity.class, next(a));
		String url = shadowOf((WebView) sina.findViewById(R.id.sina_webview)).getLastLoadedUrl();
		// The timestamp is taken from the loaded URL itself, so the expected URL can be rebuilt
		// with the matching hash, the stored token and the post id.
		String time = url.replaceAll(".*time=(\\d+).*", "$1");
		assertEquals(backend.url() + "/index.php/Share/mood?time=" + time + "&hash=" + HashUtil.hash(time) + "&token="
				+ PrefsUtil.getPreference(a, "VALIDATEKEY") + "&id=" + id, url);
		popupButton(R.id.dlgFriendsShareBtn).performClick();
		assertTrue(open(ShareToWeiXin.class, next(a)).isFinishing());
		SendMessageToWX.Req sent = (SendMessageToWX.Req) WXApiStandIn.getLastRequest();
		// A text share sends the content followed by a newline, and scene 0 marks a share to a
		// friend.
		assertEquals("一起自驾\n", ((WXTextObject) sent.message.mediaObject).text);
		assertEquals(0, sent.scene);
		row(feed, 0).findViewById(R.id.itemShare).performClick();
		popupButton(R.id.dlgFriendsCircleShareBtn).performClick();
		ShareToWeiXin moments = open(ShareToWeiXin.class, next(a));
		// The image share finishes only after the picture is ready, so it is awaited rather than
		// checked at once.
		assertTrue(waitFor(() -> moments.isFinishing()));
		sent = (SendMessageToWX.Req) WXApiStandIn.getLastRequest();
		assertTrue(((WXImageObject) sent.message.mediaObject).imageData.length > 0);
		// Scene 1 marks a share to Moments, and the image data must not be empty.
		assertEquals(1, sent.scene);
		rowWith(feed, "夏季行车安全提示").findViewById(R.id.itemShare).performClick();
		popupButton(R.id.dlgFriendsShareBtn).performClick();
		ShareToWeiXin link = open(ShareToWeiXin.class, next(a));
		assertTrue(waitFor(() -> link.isFinishing()));
		sent = (SendMessageToWX.Req) WXApiStandIn.getLastRequest();
		// A link post is shared as a web page with the link's URL, its title and non-empty
		// thumbnail bytes.
		assertEquals(backend.url() + "/mobile.php/News/summer", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
		assertEquals("夏季行车安全提示", sent.message.title);
		assertTrue(sent.message.thumbData.length > 0);
	}

	@Test
	public void aTextShareNeedsNoPicture() {
		// Type "0" with target "friend" selects a plain text share, which finishes without loading
		// any image.
		Intent text = new Intent(RuntimeEnvironment.getApplication(), ShareToWeiXin.class).putExtra("shareWhere", "friend")
				.putExtra("mType", "0").putExtra("mContent", "前方施工");
		assertTrue(open(ShareToWeiXin.class, text).isFinishing());
		assertEquals("前方施工\n", ((WXTextObject) ((SendMessageToWX.Req) WXApiStandIn.getLastRequest()).message.mediaObject).text);
	}
}
