package com.sw.easydrive.ui.friends;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.friends.oneself.OneselfFragment;
import com.sw.easydrive.ui.friends.publish.PublishedPictureActivity;
import com.sw.easydrive.ui.friends.publish.PublishedTextActivity;
import com.sw.easydrive.ui.share.ShareToSinaActivity;
import com.sw.easydrive.ui.share.ShareToWeiXin;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXApiStandIn;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.HashUtil;
import unnamed.ImageUtils;

public class PublishAndShareTest extends FriendsTestBase {
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void writePng(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** 把选图的结果交给车友圈，发布随后打开的图片页 */
	private void publishPicture(FriendsCircleTabsActivity a, int button, Intent data) throws Exception {
		a.findViewById(R.id.publish_top_picture).performClick();
		popup().getContentView().findViewById(button).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
		PublishedPictureActivity p = open(PublishedPictureActivity.class, next(a));
		p.findViewById(R.id.topbar_finish_button).performClick();
		assertTrue(toastShows("发布成功") && p.isFinishing());
	}

	@Test
	public void myPageShowsMyProfileAndMyPosts() throws Exception {
		login(true);
		moods.add(me, "0", "我的第一条", "", "");
		moods.add(other, "0", "别人的", "", "");
		FriendsCircleTabsActivity a = tabs();
		a.findViewById(R.id.oneself).performClick();
		OneselfFragment mine = (OneselfFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_oneself);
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
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
		writePng(photo);
		publishPicture(a, R.id.btn_choose_local_image, new Intent().setData(Uri.fromFile(photo)));
		a.findViewById(R.id.publish_top_picture).performClick();
		popup().getContentView().findViewById(R.id.btn_photograph).performClick();
		writePng(ImageUtils.getImageDir());
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals(PublishedPictureActivity.class.getName(), next(a).getComponent().getClassName());
		ListView feed = feed(tabs());
		assertTrue(waitFor(() -> rows(feed) == 3));
		assertEquals("1", ((java.util.Map<?, ?>) feed.getAdapter().getItem(1)).get("itemType"));
	}

	@Test
	public void loginAndNicknameChecks() throws Exception {
		moods.add(other, "0", "路况", "", "");
		FriendsCircleTabsActivity a = tabs();
		ListView feed = feed(a);
		assertTrue(waitFor(() -> rows(feed) == 2));
		row(feed, 0).findViewById(R.id.itemSync).performClick();
		assertTrue(toastShows("您还没有登录，请登录后重试！"));
		a.findViewById(R.id.publish_top_text).performClick();
		assertNull(next(a));
		login(false);
		row(feed, 0).findViewById(R.id.itemComment).performClick();
		assertTrue(toastShows("请先在个人资料中设置昵称"));
		assertNull(next(a));
		a.findViewById(R.id.publish_top_picture).performClick();
		assertNull(next(a));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareToWeiboAndWeChat() throws Exception {
		login(true);
		String id = moods.add(other, "0", "一起自驾", "", "");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		backend.image("/uploads/p.png", png.toByteArray());
		moods.add(other, "1", "", backend.image("/uploads/p_thumb.png", png.toByteArray()), "");
		FriendsCircleTabsActivity a = tabs();
		ListView feed = feed(a);
		assertTrue(waitFor(() -> rows(feed) == 3));
		row(feed, 1).findViewById(R.id.itemShare).performClick();
		popup().getContentView().findViewById(R.id.dlgThirdShareBtn).performClick();
		ShareToSinaActivity sina = open(ShareToSinaActivity.class, next(a));
		String url = shadowOf((WebView) sina.findViewById(R.id.sina_webview)).getLastLoadedUrl();
		String time = url.replaceAll(".*time=(\\d+).*", "$1");
		assertEquals(backend.url() + "/index.php/Share/mood?time=" + time + "&hash=" + HashUtil.hash(time) + "&token="
				+ unnamed.PrefsUtil.getPreference(a, "VALIDATEKEY") + "&id=" + id, url);
		popup().getContentView().findViewById(R.id.dlgFriendsShareBtn).performClick();
		ShareToWeiXin chat = open(ShareToWeiXin.class, next(a));
		SendMessageToWX.Req sent = (SendMessageToWX.Req) WXApiStandIn.getLastRequest();
		assertEquals("一起自驾\n", ((WXTextObject) sent.message.mediaObject).text);
		assertEquals(0, sent.scene);
		assertTrue(chat.isFinishing());
		row(feed, 0).findViewById(R.id.itemShare).performClick();
		popup().getContentView().findViewById(R.id.dlgFriendsCircleShareBtn).performClick();
		ShareToWeiXin moments = open(ShareToWeiXin.class, next(a));
		assertTrue(waitFor(() -> moments.isFinishing()));
		sent = (SendMessageToWX.Req) WXApiStandIn.getLastRequest();
		assertTrue(((WXImageObject) sent.message.mediaObject).imageData.length > 0);
		assertEquals(1, sent.scene);
	}
}
