package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 常量类
 **/
public class Constants {

    /** 搜索半径 */
    public static int SEARCH_RADIUS = 960000;
    /** 主界面背景图解码的最大像素数 */
    public static int MAX_IMAGE_PIXELS = 960000;
    /** 搜索关键字 */
    public static String SEARCH_KEYWORD = "加油站";
    /** 加油站搜索地址 */
    public static String SEARCH_URL = "http://map.baidu.com/mobile/#place/list/qt=s&wd=%E5%8A%A0%E6%B2%B9%E7%AB%99&searchFlag=sort&c=315&center_rank=1/center_name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&i=0&show_select=0&vt=map";
	/** The download directory. */
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "EasyDriver_Download" + File.separator;
	/** 初始状态 */
	public static int STATE_IDLE = 0;
	/** 加载状态 */
	public static int STATE_LOADING = 1;
	/** 成功状态 */
	public static int STATE_SUCCESS = 2;
	/** 失败状态 */
	public static int STATE_FAILED = 3;
	/** 支付地址的键 */
	public static String PAY_URL_KEY = "ABCPAYURL";
	/** 服务器地址：ApiClient与所有接口地址都由它拼出 */
	public static String SERVER_URL = "https://www.api-host.example";

}
