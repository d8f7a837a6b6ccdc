/*
 * Keeps app-wide settings, such as screen size, device id and city name, in one shared instance.
 * getInstance creates that instance on its first call and returns the same instance to every later
 * caller.
 */
package unnamed;

/**
 * 应用全局配置：城市缓存、屏幕尺寸、城市名称
 * 
 */
public class AppConfig {
	/** 应用程序实例对象 */
	private static AppConfig instance = null;
	/** APP本地存储缓存 */
	private CityCache cache = null;
	/** 屏幕尺寸 */
	private ScreenSize screenSize = null;
	/** 城市名称 */
	private String cityName = "";
	/** 设备id */
	private String deviceId = "";

	private AppConfig() {
	}
	
	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public void setScreenSize(ScreenSize screenSize) {
		this.screenSize = screenSize;
	}

	/**
	 * Alias of setScreenSize; both write the same screenSize field.
	 */
	public void setScreenInfo(ScreenSize screenSize) {
		setScreenSize(screenSize);
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	
}
