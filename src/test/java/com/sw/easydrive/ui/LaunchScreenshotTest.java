/*
 * Runs the launch path with native graphics so that drawing produces real pixels. The splash is
 * built, the main looper is advanced one second, and the MainActivity intent the splash started is
 * replayed. Once the top price text leaves 0.00, the decor view is drawn into a bitmap and saved
 * as a PNG.
 */
package com.sw.easydrive.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sw.easydrive.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** 启动：欢迎界面一秒后进入首页，首页截图写入 target/home.png */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreenshotTest {
	@Test
	public void launchesToTheHomeScreen() throws Exception {
		TestSupport.backend();
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Runs the tasks posted within one second, which is when the splash starts the home
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent home = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		// Waits until the top text is no longer 0.00, so the picture shows loaded values rather
		// than the placeholder.
		TestSupport.waitFor(() -> false == "0.00".equals(((android.widget.TextView) main.findViewById(com.sw.easydrive.R.id.top_text)).getText().toString()));
		View v = main.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/home.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		// The only assertion is a non-zero width; the image file itself is the output.
		assertTrue(v.getWidth() > 0);
	}
}
