/*
 * Loads vehicle data through BaseDAL. queryVehicles and loadVehicles send GET requests that carry
 * only the default time, hash and token parameters. The ByParams variants POST the caller's
 * parameters with those three appended.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * 功能介绍：车辆数据接口
 * 
 */
public class VehicleDAL extends BaseDAL {

	public VehicleDAL(Context context) {
		super(context);
	}
	
	public void queryVehicles(String url, JsonRequestCallback handler) {
		fetch(url, handler);
	}
	
	public void queryVehiclesByParams(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 加载用户车辆信息
	 * </p>
	 *  
	 */
	public void loadVehicles(String url, JsonRequestCallback handler) {
		fetch(url, handler);
	}
	
	/**
	 * <p>
	 * 加载用户车辆信息
	 * </p>
	 *  
	 */
	public void loadVehiclesByParams(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}

}
