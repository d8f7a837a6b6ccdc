/*
 * Starts the Intent given at construction each time the span is tapped; the same Intent object is
 * reused for every click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sw.easydrive.ui.illegal.IllegalListActivity;

/**
 * 提示文字中“登录”的点击：打开登录页面
 */
public class LoginSpanListener implements View.OnClickListener {
	final IllegalListActivity activity;
	private final Intent intent;

	public LoginSpanListener(IllegalListActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(intent);
	}
}
