/*
 * Holds one user vehicle's registration, ownership, inspection and insurance fields as
 * serializable strings. Every field except vehicleId starts as an empty string, so most getters
 * return "" until a setter stores something else. VehicleAdapter reads insureDate, expireDate and
 * insuranceDate to build its rows, so changing their format changes how that list renders and
 * colors them.
 */
package unnamed;

import java.io.Serializable;

/**
 * <p>
 * 车辆信息，功能介绍：保存用户车辆信息
 * </p>
 * 
 */
public class VehicleInfo implements Serializable{
	/** 车牌号码 */
	private String plateNumber = "";
	/** 车辆类型 */
	private String vehicleType = "";
	/** 车辆品牌 */
	private String brand = "";
	/** 车型 */
	private String model = "";
	/** 车身颜色 */
	private String color = "";
	/** 发动机号 */
	private String engineNo = "";
	/** 车架号 */
	private String frameNo = "";
	/**
	 * VehicleAdapter reads this through getInsureDate and shows it, passed through TextFormatter,
	 * as each row's title.
	 */
	private String insureDate = "";
	/** 保险公司 */
	private String insureCompany = "";
	/** 注册时间 */
	private String registerDate = "";
	private String inspectDate = "";
	/** 车辆所有人 */
	private String ownerName = "";
	/** 所有人联系方式 */
	 private String ownerPhone = "";
	/** 备注 */
	private String remark = "";
	/** 所有人地址 */
	private String ownerAddress = "";
	/** 购车日期 */
	private String purchaseDate = "";
	/** 下次年检日期 */
	private String nextInspectDate = "";
	/** 车辆状态 */
	private String vehicleStatus = "";
	private String annualCheckDate = "";
	/** 车辆ID */
	private String vehicleId;
	/** 年检到期 */
	private String expireDate = "";
	/** 保险到期 */
	private String insureExpireDate = "";
	/** 保险到期 */
	private String insuranceDate = "";
	/**
	 * VehicleAdapter keeps only the first 19 characters of any non-empty value, so a shorter
	 * string makes that row throw.
	 */
	public String getInsuranceDate() {
		return insuranceDate;
	}
	public void setInsuranceDate(String insuranceDate) {
		this.insuranceDate = insuranceDate;
	}
	public String getPlateNumber() {
		return plateNumber;
	}
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	public String getColor() {
		return color;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public String getFrameNo() {
		return frameNo;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getInsureCompany() {
		return insureCompany;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getInspectDate() {
		return inspectDate;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getInsureDate() {
		return insureDate;
	}
	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}
	public String getOwnerPhone() {
		return ownerPhone;
	}
	public void setInsureCompany(String insureCompany) {
		this.insureCompany = insureCompany;
	}
	public String getRemark() {
		return remark;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public String getPurchaseDate() {
		return purchaseDate;
	}
	public void setInspectDate(String inspectDate) {
		this.inspectDate = inspectDate;
	}
	public String getOwnerAddress() {
		return ownerAddress;
	}
	public void setInsureDate(String insureDate) {
		this.insureDate = insureDate;
	}
	public String getAnnualCheckDate() {
		return annualCheckDate;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	/**
	 * VehicleAdapter shows this as the first date. It replaces '-' with '/' before formatting, and
	 * any non-empty value colors the row by the days left.
	 */
	public String getExpireDate() {
		return expireDate;
	}
	/**
	 * vehicleId is the only field with no initial value, so it is null until this setter runs.
	 */
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
	/**
	 * The adapter reads insuranceDate, not this field, for the second date.
	 */
	public String getInsureExpireDate() {
		return insureExpireDate;
	}
	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}
	public String getNextInspectDate() {
		return nextInspectDate;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}
	public void setOwnerAddress(String ownerAddress) {
		this.ownerAddress = ownerAddress;
	}
	public void setAnnualCheckDate(String annualCheckDate) {
		this.annualCheckDate = annualCheckDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public void setInsureExpireDate(String insureExpireDate) {
		this.insureExpireDate = insureExpireDate;
	}
	public void setNextInspectDate(String nextInspectDate) {
		this.nextInspectDate = nextInspectDate;
	}

	/** 车主手机号（接口字段 user_mobile） */
	private String userMobile = "";
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
}
