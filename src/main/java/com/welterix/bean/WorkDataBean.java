/*
 * Holds a set of order counts and money figures, including a matching yesterday set, as int counts
 * and BigDecimal sums, and moves them through an Android Parcel. writeToParcel interleaves
 * serialized BigDecimals and plain ints in declaration order, and the Parcel constructor behind
 * CREATOR and readFromParcel read that exact interleaving back. Because Parcel keeps no field
 * tags, the read type at each step must match the written one or later values are decoded from the
 * wrong bytes. Nothing here computes or checks the figures; the class only stores and transports
 * them.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class WorkDataBean implements Parcelable {

    /**
     * Money values default to null and counts to 0, so a bean that was never filled reports zero
     * orders but no amounts.
     */
    BigDecimal customerPrice;
    BigDecimal orderMoney;
    int orderNumber;
    int orderPeopleNumber;
    BigDecimal totalTurnover;
    int transactionOrder;
    int unfilledOrders;
    BigDecimal yesterdayOrderMoney;
    int yesterdayOrderNumber;
    int yesterdayOrderPeopleNumber;

    public BigDecimal getCustomerPrice() {
        return customerPrice;
    }

    public void setCustomerPrice(BigDecimal customerPrice) {
        this.customerPrice = customerPrice;
    }

    public BigDecimal getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(BigDecimal orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderPeopleNumber() {
        return orderPeopleNumber;
    }

    public void setOrderPeopleNumber(int orderPeopleNumber) {
        this.orderPeopleNumber = orderPeopleNumber;
    }

    public BigDecimal getTotalTurnover() {
        return totalTurnover;
    }

    public void setTotalTurnover(BigDecimal totalTurnover) {
        this.totalTurnover = totalTurnover;
    }

    public int getTransactionOrder() {
        return transactionOrder;
    }

    public void setTransactionOrder(int transactionOrder) {
        this.transactionOrder = transactionOrder;
    }

    public int getUnfilledOrders() {
        return unfilledOrders;
    }

    public void setUnfilledOrders(int unfilledOrders) {
        this.unfilledOrders = unfilledOrders;
    }

    public BigDecimal getYesterdayOrderMoney() {
        return yesterdayOrderMoney;
    }

    public void setYesterdayOrderMoney(BigDecimal yesterdayOrderMoney) {
        this.yesterdayOrderMoney = yesterdayOrderMoney;
    }

    public int getYesterdayOrderNumber() {
        return yesterdayOrderNumber;
    }

    public void setYesterdayOrderNumber(int yesterdayOrderNumber) {
        this.yesterdayOrderNumber = yesterdayOrderNumber;
    }

    public int getYesterdayOrderPeopleNumber() {
        return yesterdayOrderPeopleNumber;
    }

    public void setYesterdayOrderPeopleNumber(int yesterdayOrderPeopleNumber) {
        this.yesterdayOrderPeopleNumber = yesterdayOrderPeopleNumber;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each BigDecimal goes through Java serialization with its class name; a null one is
        // written as a null marker and comes back as null.
        dest.writeSerializable(this.customerPrice);
        dest.writeSerializable(this.orderMoney);
        dest.writeInt(this.orderNumber);
        dest.writeInt(this.orderPeopleNumber);
        dest.writeSerializable(this.totalTurnover);
        dest.writeInt(this.transactionOrder);
        dest.writeInt(this.unfilledOrders);
        dest.writeSerializable(this.yesterdayOrderMoney);
        dest.writeInt(this.yesterdayOrderNumber);
        dest.writeInt(this.yesterdayOrderPeopleNumber);
    }

    /**
     * Refills this instance in place using the constructor's read order; both must be edited
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.customerPrice = (BigDecimal) source.readSerializable();
        this.orderMoney = (BigDecimal) source.readSerializable();
        this.orderNumber = source.readInt();
        this.orderPeopleNumber = source.readInt();
        this.totalTurnover = (BigDecimal) source.readSerializable();
        this.transactionOrder = source.readInt();
        this.unfilledOrders = source.readInt();
        this.yesterdayOrderMoney = (BigDecimal) source.readSerializable();
        this.yesterdayOrderNumber = source.readInt();
        this.yesterdayOrderPeopleNumber = source.readInt();
    }

    public WorkDataBean() {
    }

    /**
     * Reads the ten values back with the same int and serializable mix as the writes, casting each
     * serialized slot to BigDecimal.
     */
    protected WorkDataBean(Parcel in) {
        this.customerPrice = (BigDecimal) in.readSerializable();
        this.orderMoney = (BigDecimal) in.readSerializable();
        this.orderNumber = in.readInt();
        this.orderPeopleNumber = in.readInt();
        this.totalTurnover = (BigDecimal) in.readSerializable();
        this.transactionOrder = in.readInt();
        this.unfilledOrders = in.readInt();
        this.yesterdayOrderMoney = (BigDecimal) in.readSerializable();
        this.yesterdayOrderNumber = in.readInt();
        this.yesterdayOrderPeopleNumber = in.readInt();
    }

    /**
     * The framework looks up this field by the name CREATOR to unparcel beans; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<WorkDataBean> CREATOR = new Creator<WorkDataBean>() {
        @Override
        public WorkDataBean createFromParcel(Parcel source) {
            return new WorkDataBean(source);
        }

        @Override
        public WorkDataBean[] newArray(int size) {
            // Only allocates the array; entries stay null until filled.
            return new WorkDataBean[size];
        }
    };
}
