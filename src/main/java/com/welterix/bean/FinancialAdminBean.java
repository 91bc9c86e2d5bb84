/*
 * Holds five account figures (three BigDecimal amounts, an int count and a prompt string) and
 * carries them between Android components through a Parcel. writeToParcel, readFromParcel and the
 * Parcel constructor that CREATOR calls all handle the fields in one fixed order, so any change
 * must be made to all three.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class FinancialAdminBean implements Parcelable {

    /**
     * Amounts are BigDecimal, so their exact decimal digits and scale survive the parcel: 12.50
     * comes back with scale 2, not as 12.5.
     */
    BigDecimal balanceMoney;
    int todayOrderNumber;
    BigDecimal unpaidAmount;
    BigDecimal yesterday;
    String bindingPrompt;

    public BigDecimal getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(BigDecimal balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public int getTodayOrderNumber() {
        return todayOrderNumber;
    }

    public void setTodayOrderNumber(int todayOrderNumber) {
        this.todayOrderNumber = todayOrderNumber;
    }

    public BigDecimal getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(BigDecimal unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public BigDecimal getYesterday() {
        return yesterday;
    }

    public void setYesterday(BigDecimal yesterday) {
        this.yesterday = yesterday;
    }

    public String getBindingPrompt() {
        return bindingPrompt;
    }

    public void setBindingPrompt(String bindingPrompt) {
        this.bindingPrompt = bindingPrompt;
    }

    //Parcelable
    @Override
    public int describeContents() {
        // Zero declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // BigDecimal goes through Java serialization; a null amount is written as a null marker
        // and read back as null.
        out.writeSerializable(this.balanceMoney);
        out.writeInt(this.todayOrderNumber);
        out.writeSerializable(this.unpaidAmount);
        out.writeSerializable(this.yesterday);
        out.writeString(this.bindingPrompt);
    }

    public void readFromParcel(Parcel source) {
        // The cast throws ClassCastException if the value at this position is not a BigDecimal,
        // which is what happens when this order drifts from writeToParcel.
        this.balanceMoney = (BigDecimal) source.readSerializable();
        this.todayOrderNumber = source.readInt();
        this.unpaidAmount = (BigDecimal) source.readSerializable();
        this.yesterday = (BigDecimal) source.readSerializable();
        this.bindingPrompt = source.readString();
    }

    public FinancialAdminBean() {
    }

    /**
     * Runs the same reads as readFromParcel, but for new instances built by CREATOR;
     * readFromParcel instead refills an existing object.
     */
    protected FinancialAdminBean(Parcel in) {
        this.balanceMoney = (BigDecimal) in.readSerializable();
        this.todayOrderNumber = in.readInt();
        this.unpaidAmount = (BigDecimal) in.readSerializable();
        this.yesterday = (BigDecimal) in.readSerializable();
        this.bindingPrompt = in.readString();
    }

    public static final Creator<FinancialAdminBean> CREATOR = new Creator<FinancialAdminBean>() {
        @Override
        public FinancialAdminBean createFromParcel(Parcel source) {
            return new FinancialAdminBean(source);
        }

        @Override
        public FinancialAdminBean[] newArray(int size) {
            return new FinancialAdminBean[size];
        }
    };
    //Parcelable
}
