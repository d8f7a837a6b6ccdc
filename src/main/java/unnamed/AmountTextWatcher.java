/*
 * Recomputes the points label after every edit by calling the static showPoints, which reads the
 * amount field and the price through BuyCreditsActivity accessors and can also be called directly.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sw.easydrive.ui.consumption.BuyCreditsActivity;

import java.math.BigDecimal;

/**
 * 购买积分：随输入的金额显示应得积分（金额 × 每元积分）
 */
public class AmountTextWatcher implements TextWatcher {
	final BuyCreditsActivity activity;

	public AmountTextWatcher(BuyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		showPoints(activity);
	}

	/** 按当前金额与单价算出积分；任一为空时积分为空 */
	public static void showPoints(BuyCreditsActivity activity) {
		String amount = BuyCreditsActivity.getAmountEdit(activity).getText().toString().trim();
		String perYuan = BuyCreditsActivity.getCreditPerYuan(activity);
		// An empty amount or an unset price clears the label instead of computing.
		if (StringUtil.isEmpty(amount) || StringUtil.isEmpty(perYuan)) {
			BuyCreditsActivity.getPointsText(activity).setText("");
			return;
		}
		// BigDecimal keeps the product exact; for example "100" × "0.5" is 50.0,
		// stripTrailingZeros makes it 5E+1, and toPlainString prints "50".
		BigDecimal points = new BigDecimal(amount).multiply(new BigDecimal(perYuan));
		BuyCreditsActivity.getPointsText(activity).setText(points.stripTrailingZeros().toPlainString());
	}
}
