/*
 * Client side of a location service connection. It holds the service Messenger, the last location
 * option, the started state and the registered listeners. Each command method forwards a Message
 * with a fixed what code through relay, which does nothing until service is set and drops the
 * Messenger once a send fails. Listener methods only change the local list, and deliverLocation
 * hands a Location result to every LocationListener in it.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端：定位服务、定位参数与监听者。DispatchHandler 把消息分派到这里：
 * 启动、停止、定位参数与定位请求等转给定位服务，定位结果交给监听者
 */
public class LocationClient {
	/** 定位参数：h 为是否接收位置提醒 */
	static class Option {
		boolean h = false;
	}

	final Object lock = new Object();
	boolean requestScheduled = false;
	/** 定位服务，连接后设置 */
	Messenger service = null;
	/** 定位参数 */
	Object locationOption = null;
	final List<Object> listeners = new ArrayList<Object>();
	final Handler handler;
	final Option d = new Option();
	/** 位置提醒是否打开 */
	boolean p = false;
	boolean started = false;

	public LocationClient() {
		DispatchHandler dispatcher = new DispatchHandler();
		dispatcher.owner = this;
		// The dispatcher is told its owner before it is stored, so every message it handles can
		// reach this client.
		handler = dispatcher;
	}

	/** 把消息转给定位服务；未连接时不发 */
	private void relay(int what, Object obj) {
		if (service == null) {
			return;
		}
		try {
			service.send(Message.obtain(null, what, obj));
		} catch (RemoteException e) {
			LocationLog.log("baidu_location_Client", "service gone: " + e);
			// Cleared so later commands are skipped until a new Messenger is set.
			service = null;
		}
	}

	/** 1：启动 */
	void start() {
		started = true;
		// started is set even when not connected, so requestLocation works once service is set;
		// the start message itself is not sent again.
		relay(1, locationOption);
	}

	/** 2：停止 */
	void stop() {
		started = false;
		relay(2, null);
	}

	/** 12 */
	void b() {
		relay(12, null);
	}

	/** 3：设置定位参数 */
	void setLocationOption(Message message) {
		// Stored so later start and requestLocation calls send this same option.
		locationOption = message.obj;
		relay(3, message.obj);
	}

	/** 4：请求一次定位（只在启动后） */
	void requestLocation() {
		if (started) {
			relay(4, locationOption);
		}
	}

	/** 5：注册监听者 */
	void addListener(Message message) {
		// null and duplicate listeners are ignored, so each listener is notified once per result.
		if (message.obj != null && !listeners.contains(message.obj)) {
			listeners.add(message.obj);
		}
	}

	/** 6：注销监听者 */
	void removeListener(Message message) {
		listeners.remove(message.obj);
	}

	/** 7 */
	void i() {
		relay(7, null);
	}

	/** 8 */
	void c(Message message) {
		relay(8, message.obj);
	}

	/** 9 */
	void a(Message message) {
		relay(9, message.obj);
	}

	/** 10 */
	void b(Message message) {
		relay(10, message.obj);
	}

	/** 11 */
	void g() {
		relay(11, null);
	}

	/** 27 */
	void g(Message message) {
		relay(27, message.obj);
	}

	/** 21、26：定位结果，交给每个监听者 */
	void deliverLocation(Message message, int code) {
		if (!(message.obj instanceof Location)) {
			return;
		}
		// Iterates over a copy, so a callback that adds or removes listeners cannot break the
		// loop.
		for (Object listener : new ArrayList<Object>(listeners)) {
			// Entries that are not LocationListener stay registered but receive nothing.
			if (listener instanceof LocationListener) {
				((LocationListener) listener).onLocationChanged((Location) message.obj);
			}
		}
	}
}
