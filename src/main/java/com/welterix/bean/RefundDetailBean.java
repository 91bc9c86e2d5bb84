/*
 * Holds a refund record made of eight strings and one int and carries it across Android Parcels.
 * The int is the seventh item on the wire, between sponsor and amount. writeToParcel,
 * readFromParcel and the Parcel constructor must all keep that position. The amount is kept as a
 * String, not a number, so this class does no arithmetic, rounding or scale handling on it.
 * Accessors only store and return values.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundDetailBean implements Parcelable {
    String createTime;
    String estimatedArrivalTime;
    String failReason;
    String refundAccount;
    String refundReason;
    String sponsor;
    /**
     * A raw int that is copied through the Parcel unchanged. It stays 0 when never set.
     */
    int refundStatus;
    /**
     * Kept as text. Any numeric parsing or formatting belongs to callers, and null is allowed.
     */
    String amount;
    String cancelReason;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEstimatedArrivalTime() {
        return estimatedArrivalTime;
    }

    public void setEstimatedArrivalTime(String estimatedArrivalTime) {
        this.estimatedArrivalTime = estimatedArrivalTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getRefundAccount() {
        return refundAccount;
    }

    public void setRefundAccount(String refundAccount) {
        this.refundAccount = refundAccount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed. writeString marks them and readString returns null at the same
        // position.
        dest.writeString(this.createTime);
        dest.writeString(this.estimatedArrivalTime);
        dest.writeString(this.failReason);
        dest.writeString(this.refundAccount);
        dest.writeString(this.refundReason);
        dest.writeString(this.sponsor);
        // The only non-string write. Both readers must call readInt at exactly this spot, or every
        // later string is misread.
        dest.writeInt(this.refundStatus);
        dest.writeString(this.amount);
        dest.writeString(this.cancelReason);
    }

    /**
     * Overwrites all nine fields of this instance in write order. The Parcel must be positioned at
     * the start of this bean's data.
     */
    public void readFromParcel(Parcel source) {
        this.createTime = source.readString();
        this.estimatedArrivalTime = source.readString();
        this.failReason = source.readString();
        this.refundAccount = source.readString();
        this.refundReason = source.readString();
        this.sponsor = source.readString();
        this.refundStatus = source.readInt();
        this.amount = source.readString();
        this.cancelReason = source.readString();
    }

    /**
     * Leaves every string null and refundStatus 0.
     */
    public RefundDetailBean() {
    }

    /**
     * Used by CREATOR. Its read order must match both readFromParcel and writeToParcel.
     */
    protected RefundDetailBean(Parcel in) {
        this.createTime = in.readString();
        this.estimatedArrivalTime = in.readString();
        this.failReason = in.readString();
        this.refundAccount = in.readString();
        this.refundReason = in.readString();
        this.sponsor = in.readString();
        this.refundStatus = in.readInt();
        this.amount = in.readString();
        this.cancelReason = in.readString();
    }

    /**
     * Android finds this field by name. createFromParcel calls the protected constructor, and
     * newArray returns a null-filled array.
     */
    public static final Parcelable.Creator<RefundDetailBean> CREATOR = new Parcelable.Creator<RefundDetailBean>() {
        @Override
        public RefundDetailBean createFromParcel(Parcel source) {
            return new RefundDetailBean(source);
        }

        @Override
        public RefundDetailBean[] newArray(int size) {
            return new RefundDetailBean[size];
        }
    };
}
