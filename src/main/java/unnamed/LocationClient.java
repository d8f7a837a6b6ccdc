package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端：定位服务、定位参数与监听者
 */
public class LocationClient {
	final Object lock = new Object();
	boolean requestScheduled = false;
	/** 定位服务，连接后设置 */
	Messenger service = null;
	/** 定位参数 */
	Object locationOption = null;
	final List<Object> listeners = new ArrayList<Object>();
	final Handler handler = new Handler(Looper.getMainLooper());
}
