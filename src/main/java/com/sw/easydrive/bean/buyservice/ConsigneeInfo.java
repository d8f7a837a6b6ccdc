/*
 * Parcelable holder for one delivery contact, with four public string fields and plain getters.
 * writeToParcel writes the fields and ConsigneeInfoCreator rebuilds them, so the two must agree on
 * field order.
 */
package com.sw.easydrive.bean.buyservice;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ConsigneeInfoCreator;

/**
 * 收货人信息（由Gson按 id、name、mobile、address 填充）
 */
public class ConsigneeInfo implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ConsigneeInfoCreator();

	public String id;
	public String name;
	public String mobile;
	public String address;

	public ConsigneeInfo() {
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written, so the flags are 0.
		return 0;
	}

	/** 与ConsigneeInfoCreator的读取顺序一致：name、mobile、address、id */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(mobile);
		parcel.writeString(address);
		parcel.writeString(id);
	}
}
