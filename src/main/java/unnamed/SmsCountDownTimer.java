package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 短信验证码倒计时：计时中发送按钮不可用并显示剩余秒数，结束后恢复
 */
public class SmsCountDownTimer extends CountDownTimer {
	private final Button sendCodeButton;
	private final CharSequence buttonText;

	/**
	 * 重置密码页和手机验证页都有静态的getSendCodeButton(页面)，按页面取它的发送按钮
	 */
	public SmsCountDownTimer(Activity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		try {
			sendCodeButton = (Button) activity.getClass()
					.getMethod("getSendCodeButton", activity.getClass())
					.invoke(null, activity);
		} catch (Exception e) {
			throw new IllegalArgumentException(activity.getClass().getName() + " has no send button", e);
		}
		buttonText = sendCodeButton.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		sendCodeButton.setEnabled(false);
		sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		sendCodeButton.setText(buttonText);
		sendCodeButton.setEnabled(true);
	}
}
