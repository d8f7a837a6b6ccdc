/*
 * List adapter for violation rows: getView shows each item map's "content" and "otherItems" text
 * and attaches two click listeners per row. Those listeners read the adapter's package-visible
 * fields (records, carInfo, msgIsLimit, vehicleTypes) and write the parsed detail (recordInfo,
 * imageUrls, deductPoints, engineNoCorrect) back into them before starting the detail screen. A
 * row position indexes both items and records, so the two lists must stay in the same order.
 */
package unnamed;

import com.sw.easydrive.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class IllegalListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	Context context;
	HashMap<String,String> selectedValues = new HashMap<String,String>();
	ArrayList<String> recordInfo=null;
	ArrayList<String> imageUrls = null;
	String deductPoints = "";
	JSONArray records = null;
	String[] vehicleTypes=null;
	/**
	 * When true, the detail listeners leave the WFDZ, WFJE and first CAN_PAY entries out of
	 * recordInfo.
	 */
	boolean msgIsLimit  = true;//message is litmit?
	boolean engineNoCorrect = false;
	VehicleInfo carInfo = null;
	/**
	 * Sent as the "viewPhotoMark" extra, but only by ViewDetailClickListener.
	 */
	String viewPhotoMark="0";
	private ArrayList<HashMap<String, String>> items;
	private boolean showAuthFlag = false;
	/**
	 * Shared across getView calls; it only points at the holder of the row being bound at that
	 * moment.
	 */
	private ItemHolder holder = null;
	public IllegalListAdapter(Context context,JSONArray records,ArrayList<HashMap<String, String>> itemList,boolean isLimit,VehicleInfo carInfo,boolean showAuthFlag){
		 this.context= context;
		 this.items = itemList;
		 this.records = records;
		 this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.msgIsLimit = isLimit;
		 this.carInfo = carInfo;
		 this.showAuthFlag = showAuthFlag;
		 // Indexed by the numeric HPZL code minus one in the detail listeners.
		 this.vehicleTypes = this.context.getResources().getStringArray(R.array.numberplates_type_item_array);
	}

	/**
	 * 判断字符串是否为空或者为"NULL"或"null"
	 */
	final boolean isEmptyValue(final String value){
		// The || short-circuits, so toLowerCase runs only when StringUtil.isEmpty returned false;
		// "NULL", "Null" and "null" all count as empty.
		if(StringUtil.isEmpty(value) || "null".equals(value.toLowerCase())){
			return true;
		}
		
		return false;
		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			convertView = this.inflater.inflate(R.layout.activity_illegal_list_item, null);
			holder = new ItemHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chkboxIllegal);
			holder.contentText = (TextView) convertView.findViewById(R.id.tvIllegalSimpleInfo);
			holder.otherText = (TextView) convertView.findViewById(R.id.tvIllegalIndex);
			holder.actionButton = (Button) convertView.findViewById(R.id.btnViewDetails);
			if(this.showAuthFlag){
				holder.actionButton.setVisibility(View.VISIBLE);
			}else{
				holder.actionButton.setVisibility(View.VISIBLE);
			}
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_Detail);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}
		
		holder.checkBox.setVisibility(View.GONE);

		holder.contentText.setText(items.get(position).get("content").toString());
		
		holder.otherText.setText(items.get(position).get("otherItems").toString());
		
		// New listeners are made on every bind because a recycled row view can show a different
		// position.
		holder.actionButton.setOnClickListener(new ViewDetailClickListener(this,position));
		
		holder.rootLayout.setOnClickListener(new ItemDetailClickListener(this,position));
		
		return convertView;
	}
	
}
