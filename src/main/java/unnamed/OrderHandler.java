/*
 * Receives the order request's result on the looper thread and turns it into a confirmation
 * dialog. On success it stores the result map as the task's orderData and shows the order number,
 * name, price and any address. It wires the back key, OK and Cancel listeners, which all reach the
 * task through this handler's owner field. On failure, or if anything throws while the dialog is
 * built, it sends an empty message 0 to the task's handler instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交订单Handler
 *
 */
class OrderHandler extends Handler
{
	final OrderTask owner;

    public OrderHandler(OrderTask owner, Looper arg0)
	{
		super(arg0);
		this.owner = owner;
	}

	@Override
    public void handleMessage(Message msg)
    {
        try {
        	if(("系统繁忙，请稍后重试").equals(msg.obj.toString())){
        		MobclickAgent.onEvent(owner.activity, "APIInaccessible");
        	}
        	
			// handleResult dismisses the progress dialog and shows the failure toast itself; it
			// returns true only when arg2 is 0, where the request task put its result map in obj.
			if (SignedRequest.handleResult(owner.dialog, msg)) {
				
				// 清除之前的数据
				owner.orderData.clear();
				owner.orderData = (HashMap<String, String>)msg.obj;
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("服务价格", owner.orderData.get("price"));
				params.put("服务别名", owner.orderData.get("alias"));
				
			    AlertDialog.Builder aDialog = new AlertDialog.Builder(owner.activity);
			    aDialog.setTitle("提示");
			    aDialog.setCancelable(false);
			    
			    StringBuilder msgSb = new StringBuilder();
			    msgSb.append("订单号：").append(owner.orderData.get("order_no"))
			    	 .append("\n商品名称：").append(owner.orderData.get("alias"))
			    	 .append("\n商品价格：").append(owner.orderData.get("price")).append("元\n");
			    		
			    if(!StringUtil.isEmpty(owner.orderData.get("address"))) {
			    	msgSb.append("送货地址：").append(owner.orderData.get("address"));
			    }
			    
			    aDialog.setMessage(msgSb.append("\n\n请核对以上信息！"));
			    aDialog.setOnKeyListener(new DialogKeyListener(OrderHandler.this));
			    aDialog.setPositiveButton("确定", new ConfirmClickListener(OrderHandler.this, params));
			    aDialog.setNegativeButton("取消", new BuyServiceCancelListener(OrderHandler.this, params)).create().show();
			} else {
				owner.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			Toast.makeText(owner.activity, "提交订单失败", Toast.LENGTH_SHORT).show();
			owner.handler.sendEmptyMessage(0);
		} finally {
			// This runs on every path, so the progress dialog also closes when an exception came
			// before handleResult.
			owner.dialog.dismiss();
		}
    }
}
