/*
 * Holds one withdrawal record as plain fields with getters and setters, and lets Android pass it
 * between components by flattening it into a Parcel. writeToParcel writes the twelve fields in a
 * fixed order, and both the Parcel constructor (reached through CREATOR) and readFromParcel read
 * them back in that same order. A Parcel stores values by position only, so the three sequences
 * must stay aligned field for field. The total is a BigDecimal sent through Java serialization,
 * while the charge and the actual total travel as plain strings.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class WithdrawalHistoryBean implements Parcelable {

    /**
     * Fields are package-private with no initial values, so a bean made by the no-argument
     * constructor has null strings, a null total and status 0 until setters or a parcel fill them.
     */
    String createBy;
    String createTime;
    String id;
    String lastUpdateTime;
    int status;// 提现状态
    String storeId;
    String updateBy;
    String withdrawTime;
    /**
     * BigDecimal keeps the amount's exact decimal digits; it is the only field in this bean
     * parcelled with writeSerializable.
     */
    BigDecimal withdrawTotal;
    String withdrawBankId;
    /**
     * Unlike withdrawTotal, the charge and the actual total are strings, so arithmetic on them
     * needs parsing first.
     */
    String withdrawCharge;
    String withdrawRealityTotal;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public BigDecimal getWithdrawTotal() {
        return withdrawTotal;
    }

    public void setWithdrawTotal(BigDecimal withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }

    public String getWithdrawBankId() {
        return withdrawBankId;
    }

    public void setWithdrawBankId(String withdrawBankId) {
        this.withdrawBankId = withdrawBankId;
    }

    public String getWithdrawCharge() {
        return withdrawCharge;
    }

    public void setWithdrawCharge(String withdrawCharge) {
        this.withdrawCharge = withdrawCharge;
    }

    public String getWithdrawRealityTotal() {
        return withdrawRealityTotal;
    }

    public void setWithdrawRealityTotal(String withdrawRealityTotal) {
        this.withdrawRealityTotal = withdrawRealityTotal;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special marshalling flags
        // apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.lastUpdateTime);
        dest.writeInt(this.status);
        dest.writeString(this.storeId);
        dest.writeString(this.updateBy);
        dest.writeString(this.withdrawTime);
        // A null total is written as a null marker, so readSerializable gives back null rather
        // than failing.
        dest.writeSerializable(this.withdrawTotal);
        dest.writeString(this.withdrawBankId);
        dest.writeString(this.withdrawCharge);
        dest.writeString(this.withdrawRealityTotal);
    }

    /**
     * Refills an existing instance from a parcel positioned at the start of this bean's data,
     * repeating the constructor's read sequence exactly; it must change whenever writeToParcel
     * does.
     */
    public void readFromParcel(Parcel source) {
        this.createBy = source.readString();
        this.createTime = source.readString();
        this.id = source.readString();
        this.lastUpdateTime = source.readString();
        this.status = source.readInt();
        this.storeId = source.readString();
        this.updateBy = source.readString();
        this.withdrawTime = source.readString();
        // The cast holds because this slot was filled by writeSerializable with a BigDecimal in
        // writeToParcel.
        this.withdrawTotal = (BigDecimal) source.readSerializable();
        this.withdrawBankId = source.readString();
        this.withdrawCharge = source.readString();
        this.withdrawRealityTotal = source.readString();
    }

    /**
     * Lets callers build an empty bean and fill it with setters, next to the Parcel constructor
     * used for unparcelling.
     */
    public WithdrawalHistoryBean() {
    }

    /**
     * Rebuilds the bean in write order; for example the fifth value is read with readInt because
     * status was the fifth value written, and reading it as a string would shift every field after
     * it.
     */
    protected WithdrawalHistoryBean(Parcel in) {
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.id = in.readString();
        this.lastUpdateTime = in.readString();
        this.status = in.readInt();
        this.storeId = in.readString();
        this.updateBy = in.readString();
        this.withdrawTime = in.readString();
        this.withdrawTotal = (BigDecimal) in.readSerializable();
        this.withdrawBankId = in.readString();
        this.withdrawCharge = in.readString();
        this.withdrawRealityTotal = in.readString();
    }

    /**
     * The platform finds this static field by the exact name CREATOR to rebuild beans from
     * parcels, such as when one is read back from an Intent extra or a Bundle.
     */
    public static final Creator<WithdrawalHistoryBean> CREATOR = new Creator<WithdrawalHistoryBean>() {
        @Override
        public WithdrawalHistoryBean createFromParcel(Parcel source) {
            return new WithdrawalHistoryBean(source);
        }

        @Override
        public WithdrawalHistoryBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new WithdrawalHistoryBean[size];
        }
    };
}
