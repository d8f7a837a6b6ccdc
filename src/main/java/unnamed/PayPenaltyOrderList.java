/*
 * Holds one penalty payment order: a title, creation time, status and total amount as strings,
 * plus the list of its detail records, with plain getters and setters. All fields start null.
 */
package unnamed;

import com.sw.easydrive.bean.paypenaltyorder.PayPenaltyOrderDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * 代缴费订单列表数据，功能介绍：保存代缴费订单
 * </p>
 * 
 */
public class PayPenaltyOrderList implements Serializable{
	/** 代缴费订单抬头 */
	private String title;
	/** 创建时间 */
	private String createTime;
	/** 订单状态 */
	private String status;
	/** 订单总金额 */
	private String amount;
	/** 代缴费订单数据 */
	private ArrayList<PayPenaltyOrderDetailInfo> details;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The list is stored and later returned by reference, not copied, so edits made through either
	 * reference are shared.
	 */
	public void setDetails(ArrayList<PayPenaltyOrderDetailInfo> details) {
		this.details = details;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public ArrayList<PayPenaltyOrderDetailInfo> getDetails() {
		return details;
	}
}
