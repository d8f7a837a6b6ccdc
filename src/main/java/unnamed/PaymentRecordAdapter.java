/*
 * Binds a list of PayPenaltyOrderList orders to rows of an inflated layout. getView either reuses
 * a recycled row's PaymentRecordHolder from its tag or inflates a new row and builds one. In both
 * cases it stores that holder on the activity with setOrderAdapter before filling it through
 * getOrderAdapter, so the activity's holder belongs to the row being bound. Each bind gives the
 * row a new PaymentItemClickListener for its own order.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.ui.settings.payment.PaymentRecordActivity;

import java.util.ArrayList;

/**
 * 订单 Adapter<br>
 */
public class PaymentRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<PayPenaltyOrderList> items;
    final PaymentRecordActivity activity;
    public PaymentRecordAdapter(PaymentRecordActivity paramActivity,Context context, ArrayList items) {
    	activity = paramActivity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the order stored in items.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        if (view == null) {
            // Inflating with a null parent means the list's layout parameters are not applied at
            // inflate time.
            view = inflater.inflate(R.layout.found_password_psd, null);
            PaymentRecordActivity.setOrderAdapter(activity,new PaymentRecordHolder(activity));
            PaymentRecordActivity.getOrderAdapter(activity).title = (TextView) view.findViewById(R.id.pwd_password1);
            PaymentRecordActivity.getOrderAdapter(activity).time = (TextView) view.findViewById(R.id.pwd_txt3);
            PaymentRecordActivity.getOrderAdapter(activity).amount = (TextView) view.findViewById(R.id.pwd_password2);
            PaymentRecordActivity.getOrderAdapter(activity).status = (TextView) view.findViewById(R.id.pwd_txt4);
            PaymentRecordActivity.getOrderAdapter(activity).row = (RelativeLayout) view.findViewById(R.id.rl_row);
            view.setTag(PaymentRecordActivity.getOrderAdapter(activity));
        } else {
        	PaymentRecordActivity.setOrderAdapter(activity,(PaymentRecordHolder) view.getTag());
        }
        PayPenaltyOrderList records = items.get(i);
        StringBuffer amount = new StringBuffer();
        String amounts = records.getAmount();
        // An empty amount shows as "0", and "元" is appended in either case, so "150.0" becomes
        // "150.0元".
        if(!ValidationUtils.isEmpty(amounts)){
        	amount.append(amounts);
        }else{
        	amount.append("0");
        }
        
        amount.append("元");
        StringBuffer status = new StringBuffer();
        String Stat = records.getCreateTime();
        // The status text is chosen from the order's createTime code 1 to 4; any other code,
        // including 5, leaves it empty.
        if("1".equals(Stat)){
        	status.append("未付款");
        }else if("2".equals(Stat)){
        	status.append("已付款");
        }else if("3".equals(Stat)){
        	status.append("已成功修改违章");
        }else if("4".equals(Stat)){
        	status.append("退款处理中");
        }
        // The status text goes to the amount view, getStatus() goes to the status view and the
        // amount string goes to the time view.
        PaymentRecordActivity.getOrderAdapter(activity).title.setText(records.getTitle());
        PaymentRecordActivity.getOrderAdapter(activity).amount.setText(status);
        PaymentRecordActivity.getOrderAdapter(activity).status.setText(records.getStatus());
        PaymentRecordActivity.getOrderAdapter(activity).time.setText(amount.toString());
        
        // A new listener on every bind keeps a recycled row from opening the order it showed
        // before.
        PaymentItemClickListener listener = new PaymentItemClickListener(this,records);
        PaymentRecordActivity.getOrderAdapter(activity).row.setOnClickListener(listener);
        return view;
    }
}
