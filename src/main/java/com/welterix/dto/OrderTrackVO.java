/*
 * Holds one order-tracking entry, a time string and a record string, and parcels them in that
 * order. CREATOR rebuilds the entry through the protected Parcel constructor, and readFromParcel
 * refills an existing one.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTrackVO implements Parcelable {
    /**
     * 日期
     */
    String time;
    /**
     * 轨迹记录
     */
    String trackRecord;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTrackRecord() {
        return trackRecord;
    }

    public void setTrackRecord(String trackRecord) {
        this.trackRecord = trackRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * time then trackRecord; each is a string and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.trackRecord);
    }

    /**
     * Must read in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.time = source.readString();
        this.trackRecord = source.readString();
    }

    public OrderTrackVO() {
    }

    protected OrderTrackVO(Parcel in) {
        this.time = in.readString();
        this.trackRecord = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unmarshals an OrderTrackVO.
     */
    public static final Creator<OrderTrackVO> CREATOR = new Creator<OrderTrackVO>() {
        @Override
        public OrderTrackVO createFromParcel(Parcel source) {
            return new OrderTrackVO(source);
        }

        @Override
        public OrderTrackVO[] newArray(int size) {
            return new OrderTrackVO[size];
        }
    };
}
