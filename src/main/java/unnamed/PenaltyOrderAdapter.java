/*
 * Binds PayPenaltyOrderDetailInfo records to rows of the pay_penalty_detail_item layout inside
 * PaymentDetailActivity. getView inflates a row once, fills a PaymentDetailHolder with its eight
 * TextViews and stores it as the row's tag; reused rows take the holder back from the tag. The
 * holder is placed on the activity through setLoader, and each later step reads it with getLoader,
 * so the set must come before every field access. Values are copied from the record, and three
 * money fields get a 元 suffix.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sw.easydrive.R;
import com.sw.easydrive.bean.paypenaltyorder.PayPenaltyOrderDetailInfo;
import com.sw.easydrive.ui.settings.payment.PaymentDetailActivity;

import java.util.ArrayList;

public class PenaltyOrderAdapter extends BaseAdapter {

	final PaymentDetailActivity activity;
	private Context context;
	/**
	 * Raw-typed in the constructor, so each element must be a PayPenaltyOrderDetailInfo or the get
	 * in getView throws ClassCastException.
	 */
	private ArrayList<PayPenaltyOrderDetailInfo> penaltyOrders;
	private LayoutInflater inflater;

	public PenaltyOrderAdapter(PaymentDetailActivity activity,
			Context context, ArrayList penaltyOrders) {
		super();
		this.activity = activity;
		this.context = context;
		this.penaltyOrders = penaltyOrders;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return penaltyOrders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the record; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pay_penalty_detail_item, null);

			// A new holder for a freshly inflated row; its view fields are filled just below, and
			// it then becomes the row's tag.
			PaymentDetailActivity.setLoader(activity, new PaymentDetailHolder(activity));

			PaymentDetailActivity.getLoader(activity).title = (TextView) convertView
					.findViewById(R.id.ed053_monitorNO_content);

			PaymentDetailActivity.getLoader(activity).subtitle = (TextView) convertView
					.findViewById(R.id.ed053_decideNO_content);

			PaymentDetailActivity.getLoader(activity).time = (TextView) convertView
					.findViewById(R.id.ed053_carBrandNO_content);
			PaymentDetailActivity.getLoader(activity).status = (TextView) convertView
					.findViewById(R.id.ed053_carBrandType_content);

			PaymentDetailActivity.getLoader(activity).name = (TextView) convertView
					.findViewById(R.id.ed053_illegalContent_content);

			PaymentDetailActivity.getLoader(activity).amount = (TextView) convertView
					.findViewById(R.id.ed053_illegalAmount_content);
			PaymentDetailActivity.getLoader(activity).discount = (TextView) convertView
					.findViewById(R.id.ed053_overdueFine_content);
			PaymentDetailActivity.getLoader(activity).total = (TextView) convertView
					.findViewById(R.id.ed053_factorage_content);
			convertView.setTag(PaymentDetailActivity.getLoader(activity));
		} else {
			// A reused row already carries its holder, so the findViewById calls are not repeated.
			PaymentDetailActivity.setLoader(activity, (PaymentDetailHolder) convertView
					.getTag());
		}

		PayPenaltyOrderDetailInfo penaltyOrder = penaltyOrders
				.get(position);
		// 设置支付记录列表数据
		PaymentDetailActivity.getLoader(activity).title
				.setText(penaltyOrder.getPhone());
		PaymentDetailActivity.getLoader(activity).subtitle
				.setText(penaltyOrder.getRemark());
		// The plate type array is indexed from 1, so a value of 1 shows element 0. An empty payer name
		// leaves the value at 0; 0 or anything past the array length shows the text itself.
		// Non-numeric text throws NumberFormatException.
		String[] plateTypes = activity.getResources().getStringArray(
				R.array.numberplates_type_item_array);
		String text = penaltyOrder.getPayerName();
		int plateType = 0;
		if (!ValidationUtils.isEmpty(text)) {
			plateType = Integer.valueOf(text);
		}
		PaymentDetailActivity.getLoader(activity).status
				.setText(plateType > 0 && plateType <= plateTypes.length ? plateTypes[plateType-1] : text);
		PaymentDetailActivity.getLoader(activity).time
				.setText(TextFormatter.format(penaltyOrder
						.getPenaltyTime()));
		PaymentDetailActivity.getLoader(activity).name
				.setText(penaltyOrder.getOrderStatus());

		// The three money texts come from penaltyReason, payTime and location. Each non-empty one
		// gets a 元 suffix, so "200" shows as "200元", while an empty or null value is set
		// unchanged.
		String amount = penaltyOrder.getPenaltyReason();
		String discont = penaltyOrder.getPayTime();
		String total = penaltyOrder
				.getLocation();
		if (!ValidationUtils.isEmpty(amount)) {
			amount += "元";
		}
		if (!ValidationUtils.isEmpty(discont)) {
			discont += "元";
		}
		if (!ValidationUtils.isEmpty(total)) {
			total += "元";
		}

		PaymentDetailActivity.getLoader(activity).amount.setText(amount);
		PaymentDetailActivity.getLoader(activity).discount.setText(discont);
		PaymentDetailActivity.getLoader(activity).total.setText(total);
		return convertView;
	}

}
