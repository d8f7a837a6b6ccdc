package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * 功能介绍：用户数据接口类
 * 
 */
public class UserDAL extends BaseDAL {

	public UserDAL(Context context) {
		super(context);
	}
	
	/**
	 * <p>
	 * 加载用户默认信息
	 * </p>
	 * 
	 * @param handler 请求回调
	 */
	public void loadUserDefault(String url, JsonRequestCallback handler) {
		// Posts only time, hash and token; add no pairs of your own for this call.
		submitDefault(url, handler);
	}

	/**
	 * <p>
	 * 加载用户信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void loadUser(String url, RequestParams params, JsonRequestCallback handler) {
		// The caller's params gain time, hash and token before posting.
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 保存用户信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void saveUser(String url, RequestParams params, JsonRequestCallback handler) {
		// The params object passed in is changed in place.
		submit(url, params, handler);
	}

	/**
	 * <p>
	 * 更新用户信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void updateUser(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 删除用户信息
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void deleteUser(String url, RequestParams params, JsonRequestCallback handler) {
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 修改用户密码
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void changePassword(String url, RequestParams params, JsonRequestCallback handler) {
		// POST with the caller's params plus the common pairs.
		submit(url, params, handler);
	}
	
	/**
	 * <p>
	 * 找回密码
	 * </p>
	 * 
	 * @param params 请求参数
	 * @param handler 请求回调
	 */
	public void resetPassword(String url, RequestParams params, JsonRequestCallback handler) {
		// Same path as the other calls: POST with time, hash and token appended.
		submit(url, params, handler);
	}

}
