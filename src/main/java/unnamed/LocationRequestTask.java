/*
 * Runs a scheduled location request under the client's lock and clears the scheduled flag in every
 * case. It posts message 4 to the client's handler only when a service, an option and at least one
 * listener exist.
 */
package unnamed;

import android.os.Message;

/**
 * 功能介绍：定位请求任务
 * 
 */
 class LocationRequestTask implements Runnable {
	/** 定位客户端对象 */
	final LocationClient client;

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 * 
	 * @param mClient 传入LocationClient的对象
	 */
	LocationRequestTask(LocationClient mClient) {
		client = mClient;
	}

	@Override
	public void run() {
		synchronized (client.lock) {
			client.requestScheduled = false;
			if (client.service == null || client.locationOption == null || client.listeners == null 
					|| client.listeners.size() < 1) {
				return;
			}
			LocationLog.log("baidu_location_Client", "request location ...");
			Message msg = client.handler.obtainMessage(4);
			msg.sendToTarget();
		}
	}

}
