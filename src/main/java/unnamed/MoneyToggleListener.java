/*
 * Toggles a violation row's checked state and sends the resulting fine change to the adapter's
 * handler. Unchecking a row sends WFJE with a leading minus, and checking it sends WFJE as it is.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class MoneyToggleListener implements android.view.View.OnClickListener {

	final IllegalCheckAdapter adapter;
	private final int position;
	
	MoneyToggleListener(IllegalCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		android.os.Message msg = android.os.Message.obtain();
		Bundle data = new Bundle();
		
		try {
			JSONObject d = adapter.illegalItems.getJSONObject(position);
			String money = "";
			// For example, a checked row with WFJE "200" becomes unchecked and sends "-200".
			// msg.obj carries the whole checkStates map.
			if(adapter.checkStates.get(position)){
				money = "-" + d.getString("WFJE");
				adapter.checkStates.put(position, false);
			}
			else{
				money = d.getString("WFJE");
				adapter.checkStates.put(position, true);
			}
			
			data.putString("money", money);
			msg.obj = adapter.checkStates;
			msg.setData(data);
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			// On a JSON failure the checked state stays as it was and "0" is sent. The finally
			// block sends the message in every case.
			String money = "0";
			data.putString("money", money);
			msg.setData(data);
		}
		finally{
			adapter.handler.sendMessage(msg);
		}
	}

}
