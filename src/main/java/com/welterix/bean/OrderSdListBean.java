/*
 * Holds one order id with four BigDecimal amounts and carries them across Android Parcels. The id
 * string sits third in the wire order, between the first two amounts and the last two.
 * writeToParcel, readFromParcel and the Parcel constructor must keep that exact sequence.
 * Accessors only store and return references; nothing is validated or computed from the amounts.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderSdListBean implements Parcelable {
    BigDecimal deliveryAmount;
    BigDecimal orderAmount;
    String orderId;
    BigDecimal orderIncome;
    BigDecimal platformAmount;

    public BigDecimal getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(BigDecimal deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getOrderIncome() {
        return orderIncome;
    }

    public void setOrderIncome(BigDecimal orderIncome) {
        this.orderIncome = orderIncome;
    }

    public BigDecimal getPlatformAmount() {
        return platformAmount;
    }

    public void setPlatformAmount(BigDecimal platformAmount) {
        this.platformAmount = platformAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Amounts go through Java serialization, so nulls survive and scale is kept (for example
        // 3.00 stays 3.00).
        dest.writeSerializable(this.deliveryAmount);
        dest.writeSerializable(this.orderAmount);
        // This string must be read third. Swapping it with an amount would make readSerializable
        // parse string data.
        dest.writeString(this.orderId);
        dest.writeSerializable(this.orderIncome);
        dest.writeSerializable(this.platformAmount);
    }

    /**
     * Refills this instance in place, using the same five-step order as writeToParcel and
     * replacing every field.
     */
    public void readFromParcel(Parcel source) {
        this.deliveryAmount = (BigDecimal) source.readSerializable();
        this.orderAmount = (BigDecimal) source.readSerializable();
        this.orderId = source.readString();
        this.orderIncome = (BigDecimal) source.readSerializable();
        this.platformAmount = (BigDecimal) source.readSerializable();
    }

    /**
     * Leaves all five fields null until they are set or read from a Parcel.
     */
    public OrderSdListBean() {
    }

    /**
     * Used by CREATOR. It mirrors readFromParcel step for step, so both must follow any change to
     * writeToParcel.
     */
    protected OrderSdListBean(Parcel in) {
        this.deliveryAmount = (BigDecimal) in.readSerializable();
        this.orderAmount = (BigDecimal) in.readSerializable();
        this.orderId = in.readString();
        this.orderIncome = (BigDecimal) in.readSerializable();
        this.platformAmount = (BigDecimal) in.readSerializable();
    }

    /**
     * Android looks up this field by name. createFromParcel delegates to the protected
     * constructor, and newArray returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<OrderSdListBean> CREATOR = new Parcelable.Creator<OrderSdListBean>() {
        @Override
        public OrderSdListBean createFromParcel(Parcel source) {
            return new OrderSdListBean(source);
        }

        @Override
        public OrderSdListBean[] newArray(int size) {
            return new OrderSdListBean[size];
        }
    };
}
