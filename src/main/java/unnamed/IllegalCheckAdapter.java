/*
 * Lists violation rows from dataList. Each row has a check box, a content line, an other-items
 * line and a detail button. The parallel illegalItems JSON array holds the full record at each
 * position. The adapter also serves as shared state for its click listeners: MoneyToggleListener
 * flips checkStates and reports the fine through handler, and DetailClickListener fills
 * recordFields, imageUrls, deductPoints and engineNoCorrect before it opens the detail screen. New
 * listeners are made on every getView call so each one carries that row's current position.
 */
package unnamed;

import com.sw.easydrive.R;
import android.content.Context;
import android.os.Handler;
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

public class IllegalCheckAdapter extends BaseAdapter {
	
    private final String separatorSign = "-";
	
	private ArrayList<HashMap<String, String>> dataList;
	private LayoutInflater inflater;
	/**
	 * This holds whichever row was bound last, so it is only meaningful during a single getView
	 * call.
	 */
	private IllegalViewHolder viewHolder = null;
	Context context;
	
	HashMap<String, String> checkedMap = new HashMap<String, String>();
	ArrayList<String> recordFields = null;
	ArrayList<String> imageUrls = null;
	String deductPoints  = "";
	 /**
	  * Indexed by the same positions as dataList. The listeners call getJSONObject(position) on
	  * it.
	  */
	 JSONArray illegalItems = null;
	 /**
	  * When true, DetailClickListener leaves the address and fine fields out of recordFields.
	  */
	 boolean msgIsLimit = true;
	
	private boolean showButton = false;
	String viewPhotoMark = "0";
	/**
	 * DetailClickListener overwrites this from carInfo on every detail click.
	 */
	String verifyState = "";
    VehicleInfo carInfo = null;
	
	/**
	 * Plate type names from resources, looked up with the 1-based HPZL code minus one.
	 */
	String[] plateTypes = null;
	
    /**
     * Maps each position to its checked flag. The constructor seeds it true for every dataList
     * row, so every row starts checked.
     */
    HashMap<Integer, Boolean> checkStates = null;
    
	Handler handler = null;
	boolean engineNoCorrect = false;
	
	public IllegalCheckAdapter(Context context, JSONArray illegalItems, ArrayList<HashMap<String, String>> dataList, 
							   boolean msgIsLimit, Handler handler, VehicleInfo carInfo, boolean showButton) {
		this.context = context;
		this.dataList = dataList;
		
		this.illegalItems = illegalItems;
		
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.msgIsLimit = msgIsLimit;
		this.handler = handler;
		this.carInfo = carInfo;
		
		this.showButton = showButton;
		
		plateTypes = this.context.getResources().getStringArray(R.array.plateType);
		
		checkStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < dataList.size(); i++) {
            checkStates.put(i, true);
        }
		
	}
	
	/**
	 * A value counts as empty when StringUtil.isEmpty says so, or when it reads "null" in any
	 * letter case. For example, "Null" counts as empty. The || keeps toLowerCase from running once
	 * isEmpty has already matched.
	 */
	final boolean isEmptyValue(String value){
		return StringUtil.isEmpty(value) || "null".equals(value.toLowerCase());
	}
	
	@Override
	public int getCount() {  
		  return dataList.size();
	}  
	
	/**
	 * Returns the position itself rather than the row's data map.
	 */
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
		
		if (convertView == null) {
			
            convertView = inflater.inflate(R.layout.illegal_row_item, null);
            
            viewHolder = new IllegalViewHolder();
			
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
			viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.rowLayout);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.text_content);
			viewHolder.otherItemsText = (TextView) convertView.findViewById(R.id.commission_empolyee);
			viewHolder.detailButton = (Button) convertView.findViewById(R.id.btnDetail);
			
			if(showButton)
				viewHolder.detailButton.setVisibility(View.VISIBLE);
			else
				viewHolder.detailButton.setVisibility(View.VISIBLE);
			
			convertView.setTag(viewHolder);
			
		}else {
			
			viewHolder = (IllegalViewHolder) convertView.getTag();
		}

		// toString throws if the content or otherItems key is missing from the row's map.
		viewHolder.contentText.setText(dataList.get(position).get("content").toString());
		viewHolder.otherItemsText.setText(dataList.get(position).get("otherItems").toString());
		// get returns null for a position that the constructor did not seed, and unboxing that
		// null would throw.
		viewHolder.checkBox.setChecked(checkStates.get(position));
		
		viewHolder.checkBox.setOnClickListener(new MoneyToggleListener(this, position));
		
		viewHolder.detailButton.setOnClickListener(new DetailClickListener(this, position));
		
		viewHolder.rowLayout.setOnClickListener(new CheckItemDetailClickListener(this, position));
		 
		return convertView;
	}
	
 }
