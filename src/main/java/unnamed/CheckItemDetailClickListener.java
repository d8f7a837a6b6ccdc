/*
 * Builds the detail intent for one row of IllegalCheckAdapter. It reads the record at position
 * from illegalItems and fills the adapter's recordFields, imageUrls, deductPoints and
 * engineNoCorrect, then copies them, with msgIsLimit and carInfo, into extras for
 * IllegalDetailActivity. The values pass through adapter fields rather than locals. Any JSON,
 * number or index failure stops before startActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tap on the row. It does the same record parsing as DetailClickListener, but without
 * the login or authorization checks and without viewPhotoMark.
 */
class CheckItemDetailClickListener implements View.OnClickListener {

	final IllegalCheckAdapter adapter;
	private final int position;
	
	CheckItemDetailClickListener(IllegalCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		try {
			// Both detail listeners rewrite these shared adapter fields, so the latest click
			// decides what they hold.
			adapter.recordFields = new ArrayList<String>();
			adapter.imageUrls = new ArrayList<String>();
			
			// With illegalItems null the page still opens, with two empty lists and whatever
			// deductPoints and engineNoCorrect the adapter already held.
			if(adapter.illegalItems != null){
				
				JSONObject  record = adapter.illegalItems.getJSONObject(position);
				if(record != null){
					
					// Images need both origin and thumb_100 and are joined as "origin#thumb_100".
					if(!StringUtil.isEmptyObject(record.get("PICTURE"))){

						// A record without PICTURE, or with a PICTURE that is not an array, throws
						// here or just above and ends in the toast.
						JSONArray pictures = record.getJSONArray("PICTURE");
						
						for(int i = 0; i < pictures.length(); i++){
							
							JSONObject pictureNode = pictures.getJSONObject(i);
							String origin =  pictureNode.getString("origin");
							String thumbPath = pictureNode.getString("thumb_100");
							
							boolean originEmpty = StringUtil.isEmpty(origin);
							boolean thumbEmpty = StringUtil.isEmpty(thumbPath);
							// Entries missing either path are skipped, so imageUrls can hold fewer
							// entries than PICTURE.
							if(!originEmpty && !thumbEmpty){
								// For example origin "a.jpg" and thumb_100 "a_t.jpg" give
								// "a.jpg#a_t.jpg".
								String path =  origin + "#" + pictureNode.getString("thumb_100");
								adapter.imageUrls.add(path);
							}
						}
					}
					// WFJFS is required: a record without it throws before any field is added.
					String deductPoints = record.getString("WFJFS");
					adapter.deductPoints = deductPoints;
					
					// The field order and count must match DetailClickListener: 9 entries when
					// msgIsLimit is false, otherwise 7.
					if(adapter.isEmptyValue(record.getString("JKBH")))
						adapter.recordFields.add("");
					else
						adapter.recordFields.add(record.getString("JKBH"));
					
					if(adapter.isEmptyValue(record.getString("JDSBH")))
						adapter.recordFields.add("");
					else
						adapter.recordFields.add(record.getString("JDSBH"));
					
					if(adapter.isEmptyValue(record.getString("HPZL")))
						adapter.recordFields.add("");
					else{
						// HPZL is 1-based, so "1" selects plateTypes[0].
						int index = Integer.valueOf(record.getString("HPZL")) - 1;
						// An HPZL of "0" gives index -1, so the array access throws, and that
						// exception is caught below as an IndexOutOfBoundsException.
						adapter.recordFields.add(adapter.plateTypes[index]);
					}
					
					if(adapter.isEmptyValue(record.getString("HPHM")))
						adapter.recordFields.add("");
					else
						adapter.recordFields.add(record.getString("HPHM"));
					
					if(adapter.isEmptyValue(record.getString("WFNR")))
						adapter.recordFields.add("");
					else
						adapter.recordFields.add(record.getString("WFNR"));
					// When msgIsLimit is true, address and fine are left out rather than blanked,
					// and that gives the shorter list.
					if(!adapter.msgIsLimit){
						if(adapter.isEmptyValue(record.getString("WFDZ")))
							adapter.recordFields.add("");
						else
							adapter.recordFields.add(record.getString("WFDZ"));
						
						if(adapter.isEmptyValue(record.getString("WFJE")))
							adapter.recordFields.add("");
						else{
							String fee = record.getString("WFJE");
							// The fine gets a "元" suffix: "200" becomes "200元".
							adapter.recordFields.add(fee+ "元");
						}
					}
					if(adapter.isEmptyValue(record.getString("WFSJ")))
						adapter.recordFields.add("");
					else
						adapter.recordFields.add(record.getString("WFSJ"));
					
					// CAN_PAY is normalized to "1" or "0" and is always the last entry.
					if("1".equals(record.getString("CAN_PAY")))
						adapter.recordFields.add("1");
					else
						adapter.recordFields.add("0");
					// A String compare, so a numeric 1 in the JSON yields false.
					adapter.engineNoCorrect = "1".equals(record.get("IS_VALID_ENGINE_NO"));
					
				}
			}
			
			// Reached only after parsing has finished, so a failed read never opens a half-filled
			// page.
			Intent intent = new Intent(adapter.context, IllegalDetailActivity.class);
			intent.putStringArrayListExtra("currentRec", adapter.recordFields);
			intent.putStringArrayListExtra("imgUrlList", adapter.imageUrls);
			intent.putExtra("isEngineNoCorrect", adapter.engineNoCorrect);
			
			intent.putExtra("deductPoints", adapter.deductPoints);
			intent.putExtra("msgIsLimit", adapter.msgIsLimit);
			
			intent.putExtra("carInfo", adapter.carInfo);
			
			adapter.context.startActivity(intent);

		
		} catch (JSONException | NumberFormatException | IndexOutOfBoundsException e) {
			// A failed read, or a plate type code outside plateTypes, shows a toast and opens nothing.
			Toast.makeText(adapter.context, "读取违章信息失败", Toast.LENGTH_SHORT).show();
		}
		
	}

}
