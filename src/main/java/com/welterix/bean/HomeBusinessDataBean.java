/*
 * Holds two groups of three order figures, the second group named for yesterday: each group has a
 * count, an amount and a people count. The values travel across Android components through a
 * Parcel. writeToParcel, readFromParcel and the Parcel constructor that CREATOR calls process the
 * six fields in one order (long, BigDecimal, long, then the same again), so an edit to one must be
 * made to all three.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class HomeBusinessDataBean implements Parcelable {

    /**
     * Counts are long, so every read must use readLong. Reading one with readInt would take only
     * four of its eight bytes and misalign everything after it.
     */
    long orderNumber;
    BigDecimal orderMoney;
    long orderPeopleNumber;
    long yesterdayOrderNumber;
    BigDecimal yesterdayOrderMoney;
    long yesterdayOrderPeopleNumber;

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(BigDecimal orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getOrderPeopleNumber() {
        return orderPeopleNumber;
    }

    public void setOrderPeopleNumber(long orderPeopleNumber) {
        this.orderPeopleNumber = orderPeopleNumber;
    }

    public long getYesterdayOrderNumber() {
        return yesterdayOrderNumber;
    }

    public void setYesterdayOrderNumber(long yesterdayOrderNumber) {
        this.yesterdayOrderNumber = yesterdayOrderNumber;
    }

    public BigDecimal getYesterdayOrderMoney() {
        return yesterdayOrderMoney;
    }

    public void setYesterdayOrderMoney(BigDecimal yesterdayOrderMoney) {
        this.yesterdayOrderMoney = yesterdayOrderMoney;
    }

    public long getYesterdayOrderPeopleNumber() {
        return yesterdayOrderPeopleNumber;
    }

    public void setYesterdayOrderPeopleNumber(long yesterdayOrderPeopleNumber) {
        this.yesterdayOrderPeopleNumber = yesterdayOrderPeopleNumber;
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeLong(this.orderNumber);
        // Amounts use Java serialization, which keeps both digits and scale, so 100.00 is read
        // back with scale 2. A null amount is written as a null marker and returns as null.
        out.writeSerializable(this.orderMoney);
        out.writeLong(this.orderPeopleNumber);
        out.writeLong(this.yesterdayOrderNumber);
        out.writeSerializable(this.yesterdayOrderMoney);
        out.writeLong(this.yesterdayOrderPeopleNumber);
    }

    public void readFromParcel(Parcel source) {
        this.orderNumber = source.readLong();
        // The cast throws ClassCastException if the read order has slipped and a different object
        // sits at this position.
        this.orderMoney = (BigDecimal) source.readSerializable();
        this.orderPeopleNumber = source.readLong();
        this.yesterdayOrderNumber = source.readLong();
        this.yesterdayOrderMoney = (BigDecimal) source.readSerializable();
        this.yesterdayOrderPeopleNumber = source.readLong();
    }

    public HomeBusinessDataBean() {
    }

    /**
     * Mirrors readFromParcel for the new instances that CREATOR builds.
     */
    protected HomeBusinessDataBean(Parcel in) {
        this.orderNumber = in.readLong();
        this.orderMoney = (BigDecimal) in.readSerializable();
        this.orderPeopleNumber = in.readLong();
        this.yesterdayOrderNumber = in.readLong();
        this.yesterdayOrderMoney = (BigDecimal) in.readSerializable();
        this.yesterdayOrderPeopleNumber = in.readLong();
    }

    public static final Creator<HomeBusinessDataBean> CREATOR = new Creator<HomeBusinessDataBean>() {
        @Override
        public HomeBusinessDataBean createFromParcel(Parcel source) {
            return new HomeBusinessDataBean(source);
        }

        @Override
        public HomeBusinessDataBean[] newArray(int size) {
            return new HomeBusinessDataBean[size];
        }
    };
    //Parcelable
}
