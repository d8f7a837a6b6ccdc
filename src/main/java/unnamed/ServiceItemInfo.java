/*
 * Holds one service item's code, names, type, category, brand, model, prices, unit, status,
 * description, image and time range as serializable strings. The first eleven fields start null
 * and the last four start empty, so getters differ on unset data. getLicenseNo and getId are
 * second names for getType and getCode and read the same two fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * <p>
 * 服务项目实体类
 * </p>
 *  
 */
public class ServiceItemInfo implements Serializable{
	/** 服务项目代码 */
	private String code;
	/** 服务项目名称 */
	private String name;
	/** 服务项目展示名称 */
	private String displayName;
	/** 服务项目类型 */
	private String type;
	/** 服务项目类别 */
	private String category;
	/** 品牌 */
	private String brand;
	/** 型号 */
	private String model;
	/** 价格 */
	private String price;
	/** 原价 */
	private String oldPrice;
	/** 单位 */
	private String unit;
	/** 状态 */
	private String status;
	/** 描述 */
	private String description = "";
	/** 图片地址 */
	private String imageUrl = "";
	/** 开始时间 */
	private String startTime = "";
	/* 结束时间*/
	private String endTime = "";
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getCategory() {
		return category;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBrand() {
		return brand;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getModel() {
		return model;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	/**
	 * Prices are text, so comparing them needs parsing first. As strings, "99" sorts after "120"
	 * because '9' is greater than '1'.
	 */
	public String getPrice() {
		return price;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getOldPrice() {
		return oldPrice;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getUnit() {
		return unit;
	}
	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
	public String getStatus() {
		return status;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getDescription() {
		return description;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	
	/** 驾照号码：车辆管家把 driving_license_no 存在 type 中 */
	public String getLicenseNo() {
		// Because this reads the type field, any setType call also changes what this returns.
		return type;
	}
	/** 驾照记录编号：车辆管家把 id 存在 code 中 */
	public String getId() {
		return code;
	}
}
