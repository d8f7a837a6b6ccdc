/*
 * Opens the Intent supplied at construction on every tap of the span; the listener never changes
 * or rebuilds that Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalListActivity;

/**
 * 提示文字中“注册”的点击：打开注册页面
 */
public class RegisterSpanListener implements View.OnClickListener {
	final IllegalListActivity activity;
	private final Intent intent;

	public RegisterSpanListener(IllegalListActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(intent);
	}
}
