/*
 * Rebuilds a PayPenaltyOrderDetailInfo from a Parcel for the Android Parcelable mechanism. The raw
 * createFromParcel and newArray overrides hand off to typed methods that read the fields or
 * allocate an array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sw.easydrive.bean.paypenaltyorder.PayPenaltyOrderDetailInfo;

/**
 * <p>
 * 代缴费订单详情创建器，功能介绍：创建代缴费订单详情对象
 * </p>
 * 
 */
public class PayPenaltyOrderDetailInfoCreator implements Parcelable.Creator {

	/**
	 * <p>
	 * 创建代缴费订单信息
	 * </p>
	 * 
	 * @param parcel
	 *            数据包裹对象
	 * @return info 代缴费订单信息
	 */
	public PayPenaltyOrderDetailInfo createPayPenaltyOrderDetailInfo(Parcel parcel) {
		PayPenaltyOrderDetailInfo info = new PayPenaltyOrderDetailInfo();
		// Twelve strings are read in a fixed order that must match the order they were written in.
		// Moving one read, such as createTime, would shift values into the wrong fields.
		PayPenaltyOrderDetailInfo.setOrderId(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setPlateNumber(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setPenaltyAmount(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setPenaltyReason(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setLocation(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setPenaltyTime(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setOrderStatus(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setPayTime(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setPayerName(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setPhone(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setRemark(info, parcel.readString());
		PayPenaltyOrderDetailInfo.setCreateTime(info, parcel.readString());
		return info;
	}

	/**
	 * <p>
	 * 创建代缴费订单信息数组
	 * </p>
	 * 
	 * @param size
	 *            数组长度
	 * @return infoes 代缴费订单信息数组
	 */
	public PayPenaltyOrderDetailInfo[] createPayPenaltyOrderDetailInfoArray(int size) {
		// The array holds size null slots for the caller to fill.
		return new PayPenaltyOrderDetailInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		// The result is returned as Object because the Creator is used without a type parameter.
		return createPayPenaltyOrderDetailInfo(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createPayPenaltyOrderDetailInfoArray(size);
	}

}
