/* Stand-in for the UnionPay plugin's payment screen (see the class comment): takes no money. */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the UnionPay plugin's payment screen: shows the transaction number, takes no money
 * and returns pay_result "fail" (unpaid) to the screen that started it.
 */
public class UnionPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tn = getIntent().getStringExtra("tn");
		String answer = UnionPayLauncher.takeAnswer();
		// Set before the screen shows, so leaving by Back also returns this answer, where the real
		// plugin answers cancel.
		setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText("银联支付（替身）\n交易流水号：" + tn + "\n" + ("success".equals(answer) ? "测试：按已支付返回" : "本替身不收款，订单未支付"));
		layout.addView(text);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(back);
		setContentView(layout);
	}
}
