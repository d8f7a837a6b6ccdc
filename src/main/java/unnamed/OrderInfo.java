/*
 * Holds one order's number, customer, amounts, payment state, times, service name and remark as
 * serializable strings. Every field starts as an empty string, so a getter returns "" rather than
 * null until a setter stores null. Setters store values unchanged, with no validation or
 * conversion.
 */
package unnamed;

import java.io.Serializable;

/**
 * <p>
 * 订单信息类
 * </p>
 *  
 */
public class OrderInfo implements Serializable{
	/** 订单号 */
	private String orderNo = "";
	/** 客户姓名 */
	private String customerName = "";
	/** 客户电话 */
	private String customerPhone = "";
	/** 客户车辆类型 */
	private String carType = "";
	/** 客户车牌号 */
	private String plateNumber = "";
	/** 订单金额 */
	private String totalAmount = "";
	/** 已付金额 */
	private String paidAmount = "";
	/** 支付状态 */
	private String payStatus = "";
	/** 支付时间 */
	private String payTime = "";
	/** 退款 */
	private String refundAmount = "";
	/** 服务完成时间 */
	private String serviceTime = "";
	/** 服务名称 */
	private String serviceName = "";
	/** 备注信息 */
	private String remark = "";
	
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerPhone() {
		return customerPhone;
	}
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}
	/**
	 * Amounts are kept as text exactly as given, so code that adds or compares them must parse
	 * them first. As strings, "9.00" sorts after "10.00".
	 */
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getPaidAmount() {
		return paidAmount;
	}
	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	/**
	 * Pay and service times are plain strings too, and no format is checked here.
	 */
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	/**
	 * The refund amount follows the same text rule as the other amounts.
	 */
	public String getRefundAmount() {
		return refundAmount;
	}
	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
