/*
 * Drives the send-code button during the SMS wait: each tick disables it and shows the whole
 * seconds left, and finish restores the label captured at construction and re-enables the button.
 * The two public constructors differ only in which activity supplies the button.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

import com.sw.easydrive.ui.account.ResetPasswordActivity;
import com.sw.easydrive.ui.consumption.VerifyPhoneActivity;

/**
 * 短信验证码倒计时：计时中发送按钮不可用并显示剩余秒数，结束后恢复
 */
public class SmsCountDownTimer extends CountDownTimer {
	private final Button sendCodeButton;
	private final CharSequence buttonText;

	public SmsCountDownTimer(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
		this(ResetPasswordActivity.getSendCodeButton(activity), millisInFuture, countDownInterval);
	}

	public SmsCountDownTimer(VerifyPhoneActivity activity, long millisInFuture, long countDownInterval) {
		this(VerifyPhoneActivity.getSendCodeButton(activity), millisInFuture, countDownInterval);
	}

	private SmsCountDownTimer(Button sendCodeButton, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.sendCodeButton = sendCodeButton;
		// The label is saved here, so the timer must be built before the first tick overwrites the
		// text.
		buttonText = sendCodeButton.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		sendCodeButton.setEnabled(false);
		// Integer division floors the value, e.g. 59,800 ms left shows 59.
		sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		sendCodeButton.setText(buttonText);
		sendCodeButton.setEnabled(true);
	}
}
