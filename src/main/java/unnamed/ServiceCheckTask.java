package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 购买积分：提交积分订单，再取交易流水号，核对后交给银联支付
 */
public class ServiceCheckTask extends PayTask implements Handler.Callback {
	private Map<String, String> params = new HashMap<String, String>();
	private JSONObject order = null;

	public ServiceCheckTask(Activity activity, String url, String sign, Handler handler) {
		super(activity, url, sign, handler);
	}

	/** sign的格式为 time#hash#token#金额# */
	@Override
	public void execute() {
		String[] parts = sign.split("#");
		params.put("time", parts[0]);
		params.put("hash", parts[1]);
		params.put("token", parts[2]);
		params.put("amount", parts[3]);
		showProgress();
		new SignedRequest().startRequest(url, params, activity, new Handler(Looper.myLooper(), this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		try {
			if (SignedRequest.handleResult(dialog, msg)) {
				if (order == null) {
					// 第一步：积分订单已生成，取它的交易流水号
					order = new JSONObject(msg.obj.toString()).getJSONObject("data");
					Map<String, String> signParams = new HashMap<String, String>(params);
					signParams.remove("amount");
					signParams.put("order_id", order.getString("id"));
					dialog = android.app.ProgressDialog.show(activity, "提示", "系统正在处理您的请求...");
					new ApiRequest().send(Constants.SERVER_URL + "/rest.php/Purchase/getOrderSignatureNew", signParams,
							activity, new Handler(Looper.myLooper(), this));
				} else {
					Map<String, String> map = (Map<String, String>) msg.obj;
					confirmUnionPay("订单号：" + order.getString("order_no") + "\n金额：" + order.getString("price")
							+ "元\n积分数量：" + order.getString("count") + "个\n\n请核对上面的信息", map.get("tn"));
				}
				return true;
			}
		} catch (Exception e) {
			Toast.makeText(activity, "提交订单失败", Toast.LENGTH_SHORT).show();
		}
		handler.sendEmptyMessage(0);
		return true;
	}
}
