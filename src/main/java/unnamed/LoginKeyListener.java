/*
 * Watches the account field on the login page and marks the input as changed once the user types,
 * so login uses the typed number instead of the saved account. onKey catches hardware key presses.
 * afterTextChanged catches soft keyboard input by comparing the text with the masked saved
 * account.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sw.easydrive.ui.account.LoginActivity;

/**
 * 账号输入框的监听：一经改动（实体按键或软键盘输入），就以输入的号码登录，不再用保存的账号
 */
public class LoginKeyListener implements View.OnKeyListener, TextWatcher {
	final LoginActivity activity;
	private boolean changed = false;

	public LoginKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// changed makes the clearing happen only on the first key down; later keys type normally.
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

	/** 软键盘不发按键事件：内容不再是保存账号的掩码时即视为改动 */
	@Override
	public void afterTextChanged(Editable text) {
		// Text equal to the masked saved account, such as the initial fill, does not count as a
		// change; any other text does.
		if (!text.toString().equals(TextFormatter.formatAccount(LoginActivity.getAccount(activity)))) {
			LoginActivity.setAccountInputChanged(activity, true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
