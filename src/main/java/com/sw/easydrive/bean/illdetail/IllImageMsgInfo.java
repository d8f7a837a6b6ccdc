/*
 * Parcelable record for one violation photo. Fields are filled either by the 15-argument
 * constructor or by the static setters, each of which takes the target instance first. Callers
 * read the photo back through getUrl and getCacheKey, which choose between two stored fields by a
 * type string, and through getState and getType, which parse numeric strings leniently.
 * writeToParcel emits the fields in constructor order for IllImageMsgInfoCreator to read back.
 */
package com.sw.easydrive.bean.illdetail;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IllImageMsgInfoCreator;

/**
 * 违章曝光照片信息。照片列表页把原图地址、原图缓存键、缩略图地址、缩略图缓存键依次放在
 * address、action、fine、points，图片类别放在time，状态放在status。构造参数与Parcel同序。
 */
public class IllImageMsgInfo implements Parcelable {
	public static final IllImageMsgInfoCreator CREATOR = new IllImageMsgInfoCreator();
	private String imageId = "";
	private String imageUrl = "";
	private String thumbUrl = "";
	private String title = "";
	private String content = "";
	private String time = "";
	/**
	 * width and height are the only int fields and are written with writeInt between time and
	 * plateNumber.
	 */
	private int width;
	private int height;
	private String plateNumber = "";
	private String address = "";
	private String action = "";
	private String fine = "";
	private String points = "";
	private String status = "";
	private String remark = "";

	public IllImageMsgInfo() {
	}

	public IllImageMsgInfo(String imageId, String imageUrl, String thumbUrl, String title, String content, String time, int width, int height, String plateNumber, String address, String action, String fine, String points, String status, String remark) {
		this.imageId = imageId;
		this.imageUrl = imageUrl;
		this.thumbUrl = thumbUrl;
		this.title = title;
		this.content = content;
		this.time = time;
		this.width = width;
		this.height = height;
		this.plateNumber = plateNumber;
		this.address = address;
		this.action = action;
		this.fine = fine;
		this.points = points;
		this.status = status;
		this.remark = remark;
	}

	/**
	 * The static setters act on the instance passed first, not on this; a null instance makes the
	 * assignment throw NullPointerException.
	 */
	public static void setImageId(IllImageMsgInfo info, String value) {
		info.imageId = value;
	}

	public static void setImageUrl(IllImageMsgInfo info, String value) {
		info.imageUrl = value;
	}

	public static void setThumbUrl(IllImageMsgInfo info, String value) {
		info.thumbUrl = value;
	}

	public static void setTitle(IllImageMsgInfo info, String value) {
		info.title = value;
	}

	public static void setContent(IllImageMsgInfo info, String value) {
		info.content = value;
	}

	public static void setTime(IllImageMsgInfo info, String value) {
		info.time = value;
	}

	public static void setWidth(IllImageMsgInfo info, int value) {
		info.width = value;
	}

	public static void setHeight(IllImageMsgInfo info, int value) {
		info.height = value;
	}

	public static void setPlateNumber(IllImageMsgInfo info, String value) {
		info.plateNumber = value;
	}

	public static void setAddress(IllImageMsgInfo info, String value) {
		info.address = value;
	}

	public static void setAction(IllImageMsgInfo info, String value) {
		info.action = value;
	}

	public static void setFine(IllImageMsgInfo info, String value) {
		info.fine = value;
	}

	public static void setPoints(IllImageMsgInfo info, String value) {
		info.points = value;
	}

	public static void setStatus(IllImageMsgInfo info, String value) {
		info.status = value;
	}

	public static void setRemark(IllImageMsgInfo info, String value) {
		info.remark = value;
	}

	public String getImageId() {
		return imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** "ORIGIN"取原图地址，其他取缩略图地址 */
	public String getUrl(String type) {
		// The equals is called on the literal, so a null or any other type value falls to the
		// thumbnail branch without throwing.
		return "ORIGIN".equals(type) ? address : fine;
	}

	/** "ORIGIN"取原图缓存键，其他取缩略图缓存键 */
	public String getCacheKey(String type) {
		return "ORIGIN".equals(type) ? action : points;
	}

	/**
	 * Parses status through toInt, so unreadable text comes back as 0.
	 */
	public int getState() {
		return toInt(status);
	}

	/**
	 * The image category is stored in time, so this parses that field.
	 */
	public int getType() {
		return toInt(time);
	}

	/**
	 * Trims, then parses; any failure, including a null value or text such as "2a", is caught and
	 * gives 0, so 0 also stands for unreadable. Example: " 3 " gives 3.
	 */
	private static int toInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is exactly the constructor's, with the two ints between time and plateNumber; the
		// creator must read in the same order or every later field shifts.
		dest.writeString(imageId);
		dest.writeString(imageUrl);
		dest.writeString(thumbUrl);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(time);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeString(plateNumber);
		dest.writeString(address);
		dest.writeString(action);
		dest.writeString(fine);
		dest.writeString(points);
		dest.writeString(status);
		dest.writeString(remark);
	}
}
