/*
 * Carries a flat record of nineteen order fields (eleven strings, four BigDecimal amounts, a long,
 * two ints and a boolean) so it can be passed between Android components as a Parcelable. The
 * getters and setters only store and return references, and no field is checked or derived.
 * writeToParcel, readFromParcel and the Parcel constructor all walk the fields in one fixed order,
 * so all three must change together. If a field is added, dropped or moved in only one of them,
 * every later read lands on the wrong bytes. CREATOR is how Android rebuilds an instance from a
 * Parcel.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderListBean implements Parcelable {
    /**
     * Starts as false, so a bean that is never set reads as not cancelled. It travels through the
     * Parcel as a single byte.
     */
    boolean isCancelOrder = false;
    String address;
    String cancelReason;
    String riderName;
    String riderPhone;
    long dishesNumber;
    String orderId;
    String orderTime;
    String orderTracking;
    String phone;
    /**
     * The BigDecimal amounts may be null. Parcel writes a null Serializable as a marker and reads
     * it back as null.
     */
    BigDecimal platformPrice;
    BigDecimal price;
    String remarks;
    String sendTime;
    /**
     * Copied through the Parcel as a raw int with no range check. It stays 0 when never set.
     */
    int status;
    BigDecimal totalPrice;
    BigDecimal storeIncome;
    String userName;
    int riderStatus;


    /**
     * Leaves reference fields null, numbers 0 and isCancelOrder false, ready to be filled by the
     * setters or by readFromParcel.
     */
    public OrderListBean() {
    }


    public boolean isCancelOrder() {
        return isCancelOrder;
    }

    public void setCancelOrder(boolean cancelOrder) {
        isCancelOrder = cancelOrder;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRiderName() {
        return riderName;
    }

    public void setRiderName(String riderName) {
        this.riderName = riderName;
    }

    public String getRiderPhone() {
        return riderPhone;
    }

    public void setRiderPhone(String riderPhone) {
        this.riderPhone = riderPhone;
    }

    public long getDishesNumber() {
        return dishesNumber;
    }

    public void setDishesNumber(long dishesNumber) {
        this.dishesNumber = dishesNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTracking() {
        return orderTracking;
    }

    public void setOrderTracking(String orderTracking) {
        this.orderTracking = orderTracking;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public BigDecimal getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(BigDecimal platformPrice) {
        this.platformPrice = platformPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getStoreIncome() {
        return storeIncome;
    }

    public void setStoreIncome(BigDecimal storeIncome) {
        this.storeIncome = storeIncome;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRiderStatus() {
        return riderStatus;
    }

    public void setRiderStatus(int riderStatus) {
        this.riderStatus = riderStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so there are no special contents to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false. Both readers treat any non-zero byte as true.
        dest.writeByte(this.isCancelOrder ? (byte) 1 : (byte) 0);
        // Strings may be null. writeString records the null and readString returns null in the
        // same spot.
        dest.writeString(this.address);
        dest.writeString(this.cancelReason);
        dest.writeString(this.riderName);
        dest.writeString(this.riderPhone);
        // Written as a long between the fourth and fifth strings, so both readers must call
        // readLong at exactly this position.
        dest.writeLong(this.dishesNumber);
        dest.writeString(this.orderId);
        dest.writeString(this.orderTime);
        dest.writeString(this.orderTracking);
        dest.writeString(this.phone);
        // Uses Java serialization of BigDecimal, which keeps the scale: 12.50 comes back as 12.50,
        // not 12.5.
        dest.writeSerializable(this.platformPrice);
        dest.writeSerializable(this.price);
        dest.writeString(this.remarks);
        dest.writeString(this.sendTime);
        dest.writeInt(this.status);
        dest.writeSerializable(this.totalPrice);
        dest.writeSerializable(this.storeIncome);
        dest.writeString(this.userName);
        // This is the last write. Anything appended after it must also be read last in
        // readFromParcel and in the constructor.
        dest.writeInt(this.riderStatus);
    }

    /**
     * Overwrites every field of this existing instance, reading in the same order writeToParcel
     * wrote. The Parcel's position must already sit at the start of this bean's data.
     */
    public void readFromParcel(Parcel source) {
        this.isCancelOrder = source.readByte() != 0;
        this.address = source.readString();
        this.cancelReason = source.readString();
        this.riderName = source.readString();
        this.riderPhone = source.readString();
        this.dishesNumber = source.readLong();
        this.orderId = source.readString();
        this.orderTime = source.readString();
        this.orderTracking = source.readString();
        this.phone = source.readString();
        // The cast is needed because readSerializable returns Serializable. It throws
        // ClassCastException if a different non-null Serializable sits here, which happens only
        // when write and read orders drift apart.
        this.platformPrice = (BigDecimal) source.readSerializable();
        this.price = (BigDecimal) source.readSerializable();
        this.remarks = source.readString();
        this.sendTime = source.readString();
        this.status = source.readInt();
        this.totalPrice = (BigDecimal) source.readSerializable();
        this.storeIncome = (BigDecimal) source.readSerializable();
        this.userName = source.readString();
        this.riderStatus = source.readInt();
    }

    /**
     * Called by CREATOR. It repeats readFromParcel's sequence, so any change to the field order
     * must be made here, in readFromParcel and in writeToParcel.
     */
    protected OrderListBean(Parcel in) {
        this.isCancelOrder = in.readByte() != 0;
        this.address = in.readString();
        this.cancelReason = in.readString();
        this.riderName = in.readString();
        this.riderPhone = in.readString();
        this.dishesNumber = in.readLong();
        this.orderId = in.readString();
        this.orderTime = in.readString();
        this.orderTracking = in.readString();
        this.phone = in.readString();
        this.platformPrice = (BigDecimal) in.readSerializable();
        this.price = (BigDecimal) in.readSerializable();
        this.remarks = in.readString();
        this.sendTime = in.readString();
        this.status = in.readInt();
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.storeIncome = (BigDecimal) in.readSerializable();
        this.userName = in.readString();
        this.riderStatus = in.readInt();
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Parcelable.Creator<OrderListBean> CREATOR = new Parcelable.Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };
}
