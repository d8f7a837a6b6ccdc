/*
 * Shows the friends-circle screen, where a RadioGroup switches a TabHost between three tabs whose
 * content is taken from view ids in the friends_club_tabs layout. Each recognised selection also
 * sends a numbered message to a FriendsCircleHandler built around this activity. onCreate must set
 * the layout before initViews looks up the views, and initViews must call tabHost.setup() before
 * setupTabs adds tabs. onActivityResult takes a picture, either from the file at
 * ImageUtils.getImageDir() (request 0) or from a content URI (request 1). It shrinks the picture
 * to a quarter of each side and opens PublishedPictureActivity with it.
 */
package com.sw.easydrive.ui.friends;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.friends.publish.PublishedPictureActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.FriendsCircleBackListener;
import unnamed.FriendsCircleHandler;
import unnamed.ImageUtils;

public class FriendsCircleTabsActivity extends FragmentActivity implements
		OnCheckedChangeListener {
	private TabHost tabHost = null;
	private TextView titleView = null;
	private Activity activity = this;
	/**
	 * Created with the activity itself, so it can act on this screen when onCheckedChanged sends
	 * it message 0, 1 or 2.
	 */
	private Handler handler = new FriendsCircleHandler(this);

	/**
	 * 初始化界面
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setText("车友圈");
		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FriendsCircleBackListener(this));
		RadioGroup friendsCircleNavi = (RadioGroup) findViewById(R.id.group1);
		friendsCircleNavi.setOnCheckedChangeListener(this);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost looked up with findViewById needs setup() before addTab can be called, so
		// setupTabs must run after this.
		tabHost.setup();
	}

	private void setupTabs() {
		// These tags are the keys that onCheckedChanged passes to setCurrentTabByTag, so the two
		// sets of strings must match.
		TabSpec homeSpec = tabHost.newTabSpec("home");
		TabSpec oneselfSpec = tabHost.newTabSpec("oneself");
		TabSpec releaseSpec = tabHost.newTabSpec("release");

		homeSpec.setIndicator("HomePage").setContent(R.id.fragment_home);
		oneselfSpec.setIndicator("Oneself").setContent(R.id.fragment_oneself);
		releaseSpec.setIndicator("Release").setContent(R.id.fragment_release);

		tabHost.addTab(homeSpec);
		tabHost.addTab(oneselfSpec);
		tabHost.addTab(releaseSpec);
	}

	/**
	 * Static accessor that gives helper classes the private title view; it is null until onCreate
	 * has run initViews.
	 */
	public static TextView getTitleView(FriendsCircleTabsActivity hostActivity) {
		return hostActivity.titleView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_club_tabs);
		initViews();
		setupTabs();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Message message = Message.obtain();
		switch (checkedId) {
		case R.id.home:
			tabHost.setCurrentTabByTag("home");
			// The what codes follow the tab order: 0 home, 1 oneself, 2 release; only the first
			// two also log an analytics event.
			message.what = 0;
			handler.sendMessage(message);
			MobclickAgent.onEvent(activity, "CarFriRingHome");
			break;
		case R.id.oneself:
			tabHost.setCurrentTabByTag("oneself");
			message.what = 1;
			handler.sendMessage(message);
			MobclickAgent.onEvent(activity, "CarFriRingOwn");
			break;
		case R.id.release:
			tabHost.setCurrentTabByTag("release");
			message.what = 2;
			handler.sendMessage(message);
			break;
		// An unknown id leaves the current tab as it is and sends no message.
		default:
			break;
		}
	}

	public static Activity getHostActivity(FriendsCircleTabsActivity hostActivity) {
		return hostActivity.activity;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancel, is ignored for both request codes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				// Request 0 decodes the picture from the fixed file path that ImageUtils gives,
				// not from the result intent.
				Bitmap photo = BitmapFactory.decodeFile(ImageUtils
						.getImageDir().getAbsolutePath());
				// Integer division shrinks each side to a quarter, so a 1000x750 photo becomes
				// 250x187.
				Bitmap photo2 = ImageUtils.scaleBitmap(photo,
						photo.getWidth() / 4, photo.getHeight() / 4);
				Log.d("FriendsCircleTabsActivity.java",
						"--------->>bitmap.getWidth()=" + photo.getWidth()
								+ "---bitmap.getHeight()" + photo.getHeight());
				Log.d("FriendsCircleTabsActivity.java",
						"--------->>newBitmap.getWidth()=" + photo2.getWidth()
								+ "---newBitmap.getHeight()" + photo2.getHeight());
				// The full-size bitmap is recycled only after its size has been logged and the
				// scaled copy exists; from here on only photo2 is used.
				photo.recycle();
				Intent intent = new Intent(activity,
						PublishedPictureActivity.class);
				// Bitmap is Parcelable, so the scaled picture travels whole in the "picture"
				// extra.
				intent.putExtra("picture", photo2);
				startActivity(intent);
				break;
			case 1:
				ContentResolver photReslver = getContentResolver();
				// Request 1 reads the picture from the URI returned in the result intent.
				Uri uri = data.getData();
				Bitmap bitmaps = null;
				try {
					bitmaps = MediaStore.Images.Media.getBitmap(photReslver,uri);
					// When no bitmap comes back, the publish screen is not opened.
					if(bitmaps != null)
					{
						Bitmap newBitmaps = ImageUtils.scaleBitmap(bitmaps, bitmaps.getWidth()/4, bitmaps.getHeight()/4);
						bitmaps.recycle();
						Intent intents = new Intent(activity,
								PublishedPictureActivity.class);
						intents.putExtra("picture", newBitmaps);
						startActivity(intents);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}
}
