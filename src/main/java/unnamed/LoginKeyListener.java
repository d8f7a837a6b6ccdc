package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sw.easydrive.ui.account.LoginActivity;

/**
 * 账号输入框的按键监听：一经改动，就以输入的号码登录，不再用保存的账号和密码
 */
public class LoginKeyListener implements View.OnKeyListener {
	final LoginActivity activity;
	private boolean changed = false;

	public LoginKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (!changed && event.getAction() == KeyEvent.ACTION_DOWN) {
			changed = true;
			LoginActivity.setAccountInputChanged(activity, true);
			// 保存的账号以掩码显示，改动时清空账号和保存的密码，重新输入
			if (!StringUtil.isEmpty(LoginActivity.getAccount(activity))) {
				((EditText) view).setText("");
				LoginActivity.getPasswordInput(activity).setText("");
			}
		}
		// 返回false，按键照常输入
		return false;
	}
}
