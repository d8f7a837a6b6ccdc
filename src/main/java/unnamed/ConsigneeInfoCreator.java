package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sw.easydrive.bean.buyservice.ConsigneeInfo;

/**
 * <p>
 * 代领人信息创建器，功能介绍：创建代领人信息对象
 * </p>
 * 
 */
public class ConsigneeInfoCreator implements Parcelable.Creator {

	/**
	 * <p>
	 * 创建代领人信息
	 * </p>
	 * 
	 * @param parcel
	 *            数据包裹对象
	 * @return info 代领人信息
	 */
	public ConsigneeInfo createConsignee(Parcel parcel) {
		// Reads name, mobile, address, id in that order. The writer must write the same order, or
		// the values shift.
		ConsigneeInfo info = new ConsigneeInfo();
		info.name = parcel.readString();
		info.mobile = parcel.readString();
		info.address = parcel.readString();
		info.id = parcel.readString();
		return info;
	}

	/**
	 * <p>
	 * 创建代领人信息数组
	 * </p>
	 * 
	 * @param size
	 *            数组长度
	 * @return infoes 代领人信息数组
	 */
	public ConsigneeInfo[] createConsigneeArray(int size) {
		return new ConsigneeInfo[size];
	}

	/**
	 * This is a raw Creator, so callers get Object and must cast.
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return createConsignee(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createConsigneeArray(size);
	}

}
