/*
 * Rebuilds an IllImageMsgInfo from a Parcel for the Android Parcelable mechanism. The raw
 * createFromParcel and newArray overrides hand off to typed methods that read the fields or
 * allocate an array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sw.easydrive.bean.illdetail.IllImageMsgInfo;

/**
 * <p>
 * 违法图像信息创建器，功能介绍：创建违法图像信息对象
 * </p>
 * 
 */
public class IllImageMsgInfoCreator implements Parcelable.Creator {

	/**
	 * <p>
	 * 创建违法图像信息
	 * </p>
	 * 
	 * @param parcel
	 *            数据包裹对象
	 * @return info 违法图像信息
	 */
	public IllImageMsgInfo createIllImageMsgInfo(Parcel parcel) {
		IllImageMsgInfo info = new IllImageMsgInfo();
		// Reads must follow the exact order and types the writing side used: six strings, then
		// width and height as ints, then seven more strings. One read out of place shifts every
		// later field.
		IllImageMsgInfo.setImageId(info, parcel.readString());
		IllImageMsgInfo.setImageUrl(info, parcel.readString());
		IllImageMsgInfo.setThumbUrl(info, parcel.readString());
		IllImageMsgInfo.setTitle(info, parcel.readString());
		IllImageMsgInfo.setContent(info, parcel.readString());
		IllImageMsgInfo.setTime(info, parcel.readString());
		IllImageMsgInfo.setWidth(info, parcel.readInt());
		IllImageMsgInfo.setHeight(info, parcel.readInt());
		IllImageMsgInfo.setPlateNumber(info, parcel.readString());
		IllImageMsgInfo.setAddress(info, parcel.readString());
		IllImageMsgInfo.setAction(info, parcel.readString());
		IllImageMsgInfo.setFine(info, parcel.readString());
		IllImageMsgInfo.setPoints(info, parcel.readString());
		IllImageMsgInfo.setStatus(info, parcel.readString());
		IllImageMsgInfo.setRemark(info, parcel.readString());
		return info;
	}

	/**
	 * <p>
	 * 创建违法图像信息数组
	 * </p>
	 * 
	 * @param size
	 *            数组长度
	 * @return infoes 违法图像信息数组
	 */
	public IllImageMsgInfo[] createIllImageMsgInfoArray(int size) {
		// The array holds size null slots for the caller to fill.
		return new IllImageMsgInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createIllImageMsgInfo(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createIllImageMsgInfoArray(size);
	}

}
