/*
 * Robolectric tests of the profile screen for a user who is logged in before each test. open waits
 * for the activity's progress dialog to close, so the profile loaded from the backend is on
 * screen. Tests either set the user's fields on the backend before opening and read them back, or
 * edit them through dialogs and then check the backend's user object and PrefsUtil. The avatar
 * test follows the camera and gallery intents through the crop step to the upload.
 */
package com.sw.easydrive.ui.account;

import static com.sw.easydrive.TestSupport.waitFor;
import static com.sw.easydrive.ui.account.PasswordTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sw.easydrive.R;
import com.sw.easydrive.TestSupport;
import com.sw.easydrive.backend.Backend;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageUtils;
import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
	private Backend.User user;

	@Before
	public void loggedIn() throws Exception {
		user = TestSupport.login(RuntimeEnvironment.getApplication());
	}

	private UserInfoActivity open() throws Exception {
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		// The activity's progress dialog, reached through its static getProgressDialog, closing
		// marks the end of the profile load. Reading fields before then could see empty values.
		assertTrue(waitFor(() -> !UserInfoActivity.getProgressDialog(a).isShowing()));
		return a;
	}

	private static String text(Activity a, int id) {
		// Casts to Button, so it only works for ids whose views are Buttons.
		return ((Button) a.findViewById(id)).getText().toString();
	}

	private static Bitmap picture() {
		// A blank 48×48 ARGB bitmap. It serves as the avatar served by the backend and as the
		// bitmap a crop returns.
		return Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void showsNicknameGenderRegionAndAvatar() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture().compress(Bitmap.CompressFormat.PNG, 100, png);
		user.nickname = "老司机";
		// Gender code "2" is shown as "女". The edit test below shows item 0, "男", being stored as
		// "1".
		user.gender = "2";
		user.area = "浙江";
		// image stores the PNG bytes under that path, and its return value becomes the avatar
		// address. The picture loads asynchronously, which is why the ImageView is polled below.
		user.avatar = TestSupport.backend().image("/uploads/avatar/test.png", png.toByteArray());
		UserInfoActivity a = open();
		assertEquals("老司机", ((EditText) a.findViewById(R.id.userNameTv)).getText().toString());
		assertEquals("女", text(a, R.id.userGenderBtn));
		assertEquals("浙江", text(a, R.id.userAreaBtn));
		assertTrue(waitFor(() -> ((ImageView) a.findViewById(R.id.userAvatarIv)).getDrawable() != null));
	}

	@Test
	public void editsNicknameGenderAndRegion() throws Exception {
		UserInfoActivity a = open();
		((EditText) a.findViewById(R.id.userNameTv)).setText("");
		// Validation toasts are read without waiting. The nickname is checked before the gender,
		// and the gender is checked before the region.
		a.findViewById(R.id.btn_userSubmit).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.userNameTv)).setText("新昵称");
		a.findViewById(R.id.btn_userSubmit).performClick();
		assertEquals("性别不能为空", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.userGenderBtn).performClick();
		// Item 0 of the gender dialog is "男", which the backend stores as "1".
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		a.findViewById(R.id.userAreaBtn).performClick();
		// Item 10 of the region dialog is "浙江".
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(10);
		assertEquals("男", text(a, R.id.userGenderBtn));
		assertEquals("浙江", text(a, R.id.userAreaBtn));
		a.findViewById(R.id.btn_userSubmit).performClick();
		assertTrue(toast("保存成功"));
		// The saved values reach the backend's user object, with gender stored as its code. The
		// nickname is also written to uname.
		assertEquals("新昵称|1|浙江", user.nickname + "|" + user.gender + "|" + user.area);
		assertEquals("新昵称", PrefsUtil.getPreference(a, "uname"));
	}

	@Test
	public void changesTheAvatarFromCameraOrGalleryThroughTheCrop() throws Exception {
		// External storage is reported as mounted before the screen opens, so the camera intent
		// carries a file address in the image directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserInfoActivity a = open();
		// 拍照：相机写入ImagePicker登记的文件，不带返回数据
		a.findViewById(R.id.userAvatarBtn).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photograph).performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals(Uri.fromFile(ImageUtils.getImageDir()), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The camera result carries no data, so the crop request below uses the file address that
		// was registered, ImageUtils.getImageDir().
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(ImageUtils.getImageDir()), crop.getData());
		// 相册：返回所选图片的地址
		a.findViewById(R.id.userAvatarBtn).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choose_local_image).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivity();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A gallery result carries the chosen image's address, which becomes the crop request's
		// data unchanged.
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		crop = shadowOf(a).getNextStartedActivity();
		assertEquals(picked, crop.getData());
		// 裁剪：以"data"返回位图，上传后显示
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
		assertNotNull(((ImageView) a.findViewById(R.id.userAvatarIv)).getDrawable());
		assertTrue(toast("头像上传成功"));
		assertTrue(user.avatar.startsWith(TestSupport.backend().url() + "/uploads/avatar/"));
	}
}
