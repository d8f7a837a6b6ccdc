/*
 * Static helpers that share no state: read the phone's device id with a fixed fallback, copy the
 * top-level keys of a JSON object into a map, and open a spinner dialog that blocks until
 * dismissed.
 */
package com.sw.easydrive.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil extends Activity{
	/**
	 * 获取当前设备的唯一id
	 * @param context
	 * @return 当前设备的id ，获取时发生异常则返回000000000000000(15位)
	 */
	public static String getDeviceId(Context context){
		 TelephonyManager telephonyManager      = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		 // Returned unchanged only when getDeviceId throws, for example when the permission to
		 // read phone state is missing.
		 String            szImei               = "000000000000000";
		 try{
			 szImei = telephonyManager.getDeviceId();
		 }catch(Exception e){
			 
		 }
		 return szImei;
	}
	
	 public static Map<String,Object> parseJsonToMap(String json){
		 JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(json);
		
	        Iterator<String> keys      = jsonObj.keys();  
	        Map<String,Object> jsonMap = new HashMap<String, Object>();
	          
	        while (keys.hasNext()) {  
	            String key   = keys.next();  
	            // Values are stored as JSONObject.get returns them, so nested objects and arrays
	            // stay JSONObject or JSONArray and are not converted to maps or lists.
	            jsonMap.put(key, jsonObj.get(key)); 
	        }
	        return jsonMap;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Malformed JSON yields null rather than an empty map, so callers must check for null.
		return null;
	 }
	 
	 /**
	  * The dialog is already shown and cannot be cancelled by the user, so the caller must keep
	  * the returned instance and dismiss it.
	  */
	 public static ProgressDialog showProgressDialog(Context context) {
		   ProgressDialog progDialog = new ProgressDialog(context);
		   progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		   progDialog.setIndeterminate(false);
		   progDialog.setCancelable(false);
		   progDialog.setTitle("提示");
		   progDialog.setMessage("系统正在处理您的请求...");
		   progDialog.show();
		   
		   return progDialog;
		}
}
