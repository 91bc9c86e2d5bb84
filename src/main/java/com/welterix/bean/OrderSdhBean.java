/*
 * Holds a text time value plus four BigDecimal totals and carries them between Android components
 * as a Parcelable. The string goes first and the four amounts follow in a fixed order.
 * writeToParcel, readFromParcel and the Parcel constructor must all use that order. Nothing here
 * sums, checks or derives the totals; they are stored as set.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderSdhBean implements Parcelable {
    /**
     * Kept as plain text and never parsed here, so its format is whatever the caller sets.
     */
    String billTime;
    BigDecimal dayTotalAmount;
    BigDecimal deliveryTotalAmount;
    BigDecimal orderTotalAmount;
    BigDecimal platformTotalAmount;

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public BigDecimal getDayTotalAmount() {
        return dayTotalAmount;
    }

    public void setDayTotalAmount(BigDecimal dayTotalAmount) {
        this.dayTotalAmount = dayTotalAmount;
    }

    public BigDecimal getDeliveryTotalAmount() {
        return deliveryTotalAmount;
    }

    public void setDeliveryTotalAmount(BigDecimal deliveryTotalAmount) {
        this.deliveryTotalAmount = deliveryTotalAmount;
    }

    public BigDecimal getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(BigDecimal orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public BigDecimal getPlatformTotalAmount() {
        return platformTotalAmount;
    }

    public void setPlatformTotalAmount(BigDecimal platformTotalAmount) {
        this.platformTotalAmount = platformTotalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written first and the amounts after it. Each reader must take the string
        // before any readSerializable call.
        dest.writeString(this.billTime);
        // Serializable BigDecimal keeps both null and scale: a total of 0.00 reads back as 0.00
        // rather than 0.
        dest.writeSerializable(this.dayTotalAmount);
        dest.writeSerializable(this.deliveryTotalAmount);
        dest.writeSerializable(this.orderTotalAmount);
        dest.writeSerializable(this.platformTotalAmount);
    }

    /**
     * Replaces every field of this existing instance, reading the same five items in the same
     * order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.billTime = source.readString();
        this.dayTotalAmount = (BigDecimal) source.readSerializable();
        this.deliveryTotalAmount = (BigDecimal) source.readSerializable();
        this.orderTotalAmount = (BigDecimal) source.readSerializable();
        this.platformTotalAmount = (BigDecimal) source.readSerializable();
    }

    /**
     * Leaves the time and all four totals null.
     */
    public OrderSdhBean() {
    }

    /**
     * Called by CREATOR. It keeps the same read order as readFromParcel, and both must change with
     * writeToParcel.
     */
    protected OrderSdhBean(Parcel in) {
        this.billTime = in.readString();
        this.dayTotalAmount = (BigDecimal) in.readSerializable();
        this.deliveryTotalAmount = (BigDecimal) in.readSerializable();
        this.orderTotalAmount = (BigDecimal) in.readSerializable();
        this.platformTotalAmount = (BigDecimal) in.readSerializable();
    }

    /**
     * Android reads this field to rebuild instances. newArray only allocates, so every slot starts
     * null.
     */
    public static final Parcelable.Creator<OrderSdhBean> CREATOR = new Parcelable.Creator<OrderSdhBean>() {
        @Override
        public OrderSdhBean createFromParcel(Parcel source) {
            return new OrderSdhBean(source);
        }

        @Override
        public OrderSdhBean[] newArray(int size) {
            return new OrderSdhBean[size];
        }
    };
}
