/*
 * Handles the detail button of a violation row. After a login check, it either offers
 * authorization for the car, or it copies that row's JSON record into fields on the adapter and
 * opens IllegalDetailActivity with them. The values are written onto the shared adapter rather
 * than kept in locals, so each click overwrites what the previous click left. The dialog buttons
 * are handled by the Authorize and RetryAuthorize listeners, which reach the adapter through this
 * object.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sw.easydrive.ui.illegal.IllegalDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailClickListener implements View.OnClickListener {

	final IllegalCheckAdapter adapter;
	private final int position;
	
	DetailClickListener(IllegalCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		StringUtil su = new StringUtil(adapter.context);
		// When the user is not logged in, this shows a toast and stops before any state is read or
		// changed.
		if(!su.isLoggedIn()){
			Toast.makeText(adapter.context, "您还没有登录，请登录后重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The car-level state is cached on the adapter. A value of "0" ends the click with an
		// authorization prompt instead of the detail screen.
		adapter.verifyState = adapter.carInfo.getNextInspectDate();
   	 	if(!StringUtil.isEmpty(adapter.verifyState) && "0".equals(adapter.verifyState) ){
    		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
			builder.setMessage("未授权，是否授权？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定", new AuthorizeOkListener(this));
			builder.setNegativeButton("取消", new AuthorizeCancelListener(this));
			builder.create().show();
		return;
   	 	}
		
		try {
			// Fresh lists are made for every click, so entries from an earlier row never carry
			// over.
			adapter.recordFields = new ArrayList<String>();
			adapter.imageUrls = new ArrayList<String>();
			
			if(adapter.illegalItems != null){
				
				JSONObject  record = adapter.illegalItems.getJSONObject(position);
				if(record != null){
					
					// Without a car-level state, the record's own verification flag decides whether to offer authorization
					if("".equals(adapter.verifyState)){
						// getString throws if IS_VERIFIED is absent, which lands in the catch.
						// Unlike the car-level prompt, this branch does not return, so the detail
						// screen is still started after the prompt is shown.
						String state = record.getString("IS_VERIFIED");
						if(!StringUtil.isEmpty(state) && "0".equals(state) ){
				    		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
							builder.setMessage("未授权，是否授权？");
							builder.setTitle("提示");
							builder.setPositiveButton("确定", new RetryAuthorizeOkListener(this));
							builder.setNegativeButton("取消", new RetryAuthorizeCancelListener(this));
							builder.create().show();
				   	 	}
							
					}
					
					// A picture is kept only when both origin and thumb_100 are non-empty, and the
					// two are joined with "#". For example, "a.jpg" and "a_t.jpg" become
					// "a.jpg#a_t.jpg". A missing PICTURE key throws from get.
					if(!StringUtil.isEmptyObject(record.get("PICTURE"))){

						JSONArray pictures = record.getJSONArray("PICTURE");
						
						for(int i = 0; i < pictures.length(); i++){
							
							JSONObject pictureNode = pictures.getJSONObject(i);
							String origin =  pictureNode.getString("origin");
							String thumbPath = pictureNode.getString("thumb_100");
							
							boolean originEmpty = StringUtil.isEmpty(origin);
							boolean thumbEmpty = StringUtil.isEmpty(thumbPath);
							if(!originEmpty && !thumbEmpty){
								String path =  origin + "#" + pictureNode.getString("thumb_100");
								adapter.imageUrls.add(path);
							}
						}
					}
					String deductPoints = record.getString("WFJFS");
					adapter.deductPoints = deductPoints;
					
					// Each field adds exactly one entry, using "" for an empty or "null" value, so
					// positions stay fixed in this order: JKBH, JDSBH, plate type, HPHM, WFNR,
					// then WFDZ and WFJE only when msgIsLimit is false, then WFSJ and CAN_PAY.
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
						// HPZL is 1-based, so "1" maps to plateTypes[0]. A non-numeric or
						// out-of-range value throws, and the catch below shows the toast.
						int index = Integer.valueOf(record.getString("HPZL")) - 1;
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
					if(!adapter.msgIsLimit){
						if(adapter.isEmptyValue(record.getString("WFDZ")))
							adapter.recordFields.add("");
						else
							adapter.recordFields.add(record.getString("WFDZ"));
						
						if(adapter.isEmptyValue(record.getString("WFJE")))
							adapter.recordFields.add("");
						else{
							// A "元" suffix is added to the fine, so "200" is stored as "200元".
							String fee = record.getString("WFJE");
							adapter.recordFields.add(fee+ "元");
						}
					}
					if(adapter.isEmptyValue(record.getString("WFSJ")))
						adapter.recordFields.add("");
					else
						adapter.recordFields.add(record.getString("WFSJ"));
					
					// Any CAN_PAY value other than the string "1" is stored as "0".
					if("1".equals(record.getString("CAN_PAY")))
						adapter.recordFields.add("1");
					else
						adapter.recordFields.add("0");
					// get returns the raw JSON value, so only the string "1" counts. A numeric 1
					// does not equal "1" and gives false.
					adapter.engineNoCorrect = "1".equals(record.get("IS_VALID_ENGINE_NO"));
					
				}
			}
			
			// The car, photo mark, limit flag and deduct points go into the same intent as the row
			// data.
			Intent intent = new Intent(adapter.context, IllegalDetailActivity.class);
			intent.putStringArrayListExtra("currentRec", adapter.recordFields);
			intent.putStringArrayListExtra("imgUrlList", adapter.imageUrls);
			intent.putExtra("isEngineNoCorrect", adapter.engineNoCorrect);
			
			intent.putExtra("deductPoints", adapter.deductPoints);
			intent.putExtra("msgIsLimit", adapter.msgIsLimit);
			
			intent.putExtra("carInfo", adapter.carInfo);
			
			intent.putExtra("viewPhotoMark", adapter.viewPhotoMark);
			
			adapter.context.startActivity(intent);

		
		} catch (JSONException | NumberFormatException | IndexOutOfBoundsException e) {
			// Any JSON read failure, including a missing key, or a bad plate type code shows this
			// toast, and no screen opens.
			Toast.makeText(adapter.context, "读取违章信息失败", Toast.LENGTH_SHORT).show();
		}
		
	}

}
