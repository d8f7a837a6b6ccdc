/* Stand-in for the UnionPay mobile payment plugin (see the class comment): answers unpaid. */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay mobile payment plugin (com.unionpay.UPPayAssistEx: startPay and
 * installUPPayPlugin), which the app also named PayPlugin and PayPluginInstaller. No payment is
 * made: the plugin's screen (UnionPayActivity) answers the caller's onActivityResult with
 * pay_result "fail". Only a test's own call to answerNext can make one payment answer otherwise.
 */
public class UnionPayLauncher {
	public static final int REQUEST_CODE = 10;
	private static String nextAnswer = null;

	/** 0: the plugin screen was started; -1: no plugin screen is installed */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, UnionPayActivity.class);
		// Gives -1 only if UnionPayActivity is not in the manifest; the real startPay does so when
		// the plugin app is missing.
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			return -1;
		}
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}

	/** The plugin cannot be installed here: say so */
	public static void install(Activity activity) {
		DialogHelper.showPayUnavailable(activity);
	}

	/** For tests only: the next payment answers with this pay_result */
	public static void answerNext(String payResult) {
		nextAnswer = payResult;
	}

	static String takeAnswer() {
		String answer = nextAnswer == null ? "fail" : nextAnswer;
		nextAnswer = null;
		return answer;
	}
}
