/*
 * A day's bill that travels between screens as a Parcelable. The four fields are written and read
 * in one fixed order: date, amount, orderNumber, status. amount is a BigDecimal, which a Parcel
 * has no direct slot for, so it goes through Java serialisation.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * One day's bill: the date ("yyyy-MM-dd"), the store's income that day, the number of orders and
 * whether it is entered into the balance (status 1) or not yet.
 */
public class OrderStatisticsBean implements Parcelable {

    String date;
    BigDecimal amount;
    int orderNumber;
    int status;

    public String getDate() {
        return date;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.date);
        // BigDecimal is Serializable, so writeSerializable carries it whole, with its scale; a
        // null amount is written as null and reads back as null.
        out.writeSerializable(this.amount);
        out.writeInt(this.orderNumber);
        out.writeInt(this.status);
    }

    protected OrderStatisticsBean(Parcel in) {
        this.date = in.readString();
        // The cast matches the type written at the same position in writeToParcel.
        this.amount = (BigDecimal) in.readSerializable();
        this.orderNumber = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android finds CREATOR by name when it reads the bean back from an extra.
     */
    public static final Creator<OrderStatisticsBean> CREATOR = new Creator<OrderStatisticsBean>() {
        @Override
        public OrderStatisticsBean createFromParcel(Parcel source) {
            return new OrderStatisticsBean(source);
        }

        @Override
        public OrderStatisticsBean[] newArray(int size) {
            return new OrderStatisticsBean[size];
        }
    };
}
