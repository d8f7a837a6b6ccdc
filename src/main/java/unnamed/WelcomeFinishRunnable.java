/*
 * Starts MainActivity with source set to welcomeActivity, then finishes the splash screen so it is
 * no longer on the back stack.
 */
package unnamed;

import android.content.Intent;

import com.sw.easydrive.ui.MainActivity;
import com.sw.easydrive.ui.WelcomeActivity;

/**
 * 欢迎界面停留结束：打开主界面（来源为欢迎界面，以便检查更新），并关闭欢迎界面
 */
public class WelcomeFinishRunnable implements Runnable {
	final WelcomeActivity activity;

	public WelcomeFinishRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("source", "welcomeActivity");
		activity.startActivity(intent);
		activity.finish();
	}
}
