/*
 * Opens the payment detail screen for one order row. On click it takes the order's detail list and
 * its first entry and puts both in a Bundle under "detailList" and "obnj". It then attaches that
 * Bundle as the "mybundle" extra and starts PaymentDetailActivity with FLAG_ACTIVITY_CLEAR_TOP,
 * using the list activity's context.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sw.easydrive.bean.paypenaltyorder.PayPenaltyOrderDetailInfo;
import com.sw.easydrive.ui.settings.payment.PaymentDetailActivity;
import com.sw.easydrive.ui.settings.payment.PaymentRecordActivity;

import java.util.ArrayList;

class PaymentItemClickListener implements View.OnClickListener{
	final PaymentRecordAdapter adapter;
	private final PayPenaltyOrderList records;
	PaymentItemClickListener(PaymentRecordAdapter paramAdapter,PayPenaltyOrderList records){
		adapter = paramAdapter;
		this.records = records;
	}
	
	@Override
	public void onClick(View v) {
       Intent intent = new Intent();
       Bundle bundle = new Bundle();
       ArrayList<PayPenaltyOrderDetailInfo> details = records.getDetails();
       // The detail list needs at least one entry, since get(0) throws on an empty list and
       // nothing here catches it.
       PayPenaltyOrderDetailInfo info = details.get(0);
       bundle.putParcelableArrayList("detailList", details);
       bundle.putParcelable("obnj",info);
       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	   intent.putExtra("mybundle", bundle);
	   intent.setClass(PaymentRecordActivity.getContext(adapter.activity), PaymentDetailActivity.class);
	   PaymentRecordActivity.getContext(adapter.activity).startActivity(intent);
	}
}
