/*
 * Holds the details of one penalty-payment order as twelve string fields, and can be passed
 * between Android components either as a Parcelable or through Java serialization. Static setters
 * that take an instance assign the same fields as the instance setters. writeToParcel writes every
 * field in a fixed order, and the CREATOR must read them back in that same order.
 */
package com.sw.easydrive.bean.paypenaltyorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.PayPenaltyOrderDetailInfoCreator;

public class PayPenaltyOrderDetailInfo implements Parcelable, Serializable {
    /**
     * Android looks up this static field by name when it unparcels an object, so whatever it
     * builds must read the strings in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<PayPenaltyOrderDetailInfo> CREATOR = new PayPenaltyOrderDetailInfoCreator();
    /**
     * Every field is a String, amounts and times included, so this class does no parsing or
     * formatting, and a null value stays null through a parcel round trip.
     */
    private String orderId;
    private String plateNumber;
    private String penaltyAmount;
    private String penaltyReason;
    private String location;
    private String penaltyTime;
    private String orderStatus;
    private String payTime;
    private String payerName;
    private String phone;
    private String remark;
    private String createTime;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public PayPenaltyOrderDetailInfo()
    {
    }

    /**
     * This static form sets the same field as the instance setter, using the instance the caller
     * passes in; passing null for info throws NullPointerException.
     */
    public static void setOrderId(PayPenaltyOrderDetailInfo info, String orderId)
    {
        info.orderId = orderId;
    }

    public static void setPlateNumber(PayPenaltyOrderDetailInfo info, String plateNumber)
    {
        info.plateNumber = plateNumber;
    }

    public static void setPenaltyAmount(PayPenaltyOrderDetailInfo info, String penaltyAmount)
    {
        info.penaltyAmount = penaltyAmount;
    }

    public static void setPenaltyReason(PayPenaltyOrderDetailInfo info, String penaltyReason)
    {
        info.penaltyReason = penaltyReason;
    }

    public static void setLocation(PayPenaltyOrderDetailInfo info, String location)
    {
        info.location = location;
    }

    public static void setPenaltyTime(PayPenaltyOrderDetailInfo info, String penaltyTime)
    {
        info.penaltyTime = penaltyTime;
    }

    public static void setOrderStatus(PayPenaltyOrderDetailInfo info, String orderStatus)
    {
        info.orderStatus = orderStatus;
    }

    public static void setPayTime(PayPenaltyOrderDetailInfo info, String payTime)
    {
        info.payTime = payTime;
    }

    public static void setPayerName(PayPenaltyOrderDetailInfo info, String payerName)
    {
        info.payerName = payerName;
    }

    public static void setPhone(PayPenaltyOrderDetailInfo info, String phone)
    {
        info.phone = phone;
    }

    public static void setRemark(PayPenaltyOrderDetailInfo info, String remark)
    {
        info.remark = remark;
    }

    /**
     * In this class createTime can only be assigned through this static form, yet it still travels
     * in the parcel as the last string written.
     */
    public static void setCreateTime(PayPenaltyOrderDetailInfo info, String createTime)
    {
        info.createTime = createTime;
    }

    public String getOrderId()
    {
        return this.orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public String getPlateNumber()
    {
        return this.plateNumber;
    }

    public void setPlateNumber(String plateNumber)
    {
        this.plateNumber = plateNumber;
    }

    public String getPenaltyAmount()
    {
        return this.penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount)
    {
        this.penaltyAmount = penaltyAmount;
    }

    public String getPenaltyReason()
    {
        return this.penaltyReason;
    }

    public void setPenaltyReason(String penaltyReason)
    {
        this.penaltyReason = penaltyReason;
    }

    @Override
    public int describeContents()
    {
        // Returning 0 declares that the parcel carries no file descriptors, which matches
        // writeToParcel writing only strings.
        return 0;
    }

    public String getLocation()
    {
        return this.location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getPenaltyTime()
    {
        return this.penaltyTime;
    }

    public void setPenaltyTime(String penaltyTime)
    {
        this.penaltyTime = penaltyTime;
    }

    public String getOrderStatus()
    {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public String getPayTime()
    {
        return this.payTime;
    }

    public void setPayTime(String payTime)
    {
        this.payTime = payTime;
    }

    public String getPayerName()
    {
        return this.payerName;
    }

    public void setPayerName(String payerName)
    {
        this.payerName = payerName;
    }

    public String getPhone()
    {
        return this.phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getRemark()
    {
        return this.remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // This order is the parcel layout: twelve strings, orderId first and createTime last.
        // Adding, removing or reordering a field needs the same change in the CREATOR's reading
        // code, or every later field lands in the wrong slot. The flags argument is not used.
        parcel.writeString(this.orderId);
        parcel.writeString(this.plateNumber);
        parcel.writeString(this.penaltyAmount);
        parcel.writeString(this.penaltyReason);
        parcel.writeString(this.location);
        parcel.writeString(this.penaltyTime);
        parcel.writeString(this.orderStatus);
        parcel.writeString(this.payTime);
        parcel.writeString(this.payerName);
        parcel.writeString(this.phone);
        parcel.writeString(this.remark);
        parcel.writeString(this.createTime);
    }
}
