/*
 * Holds three long values and carries them between Android components as three consecutive longs
 * in a Parcel. Write order, readFromParcel and the Parcel constructor all follow morning,
 * afternoon, then other. Values are neither checked nor converted.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OutfoodSetBean implements Parcelable {
    long morning;
    long afternoon;
    long other;

    public long getMorning() {
        return morning;
    }

    public void setMorning(long morning) {
        this.morning = morning;
    }

    public long getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(long afternoon) {
        this.afternoon = afternoon;
    }

    public long getOther() {
        return other;
    }

    public void setOther(long other) {
        this.other = other;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each long takes 8 bytes, so the three values fill 24 bytes in this fixed order. Swapping
        // any two writes would swap the values read back.
        dest.writeLong(this.morning);
        dest.writeLong(this.afternoon);
        dest.writeLong(this.other);
    }

    /**
     * Overwrites all three fields of this instance, in write order.
     */
    public void readFromParcel(Parcel source) {
        this.morning = source.readLong();
        this.afternoon = source.readLong();
        this.other = source.readLong();
    }

    /**
     * All three values start at 0.
     */
    public OutfoodSetBean() {
    }

    /**
     * Used by CREATOR. It reads in the same order as readFromParcel.
     */
    protected OutfoodSetBean(Parcel in) {
        this.morning = in.readLong();
        this.afternoon = in.readLong();
        this.other = in.readLong();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns null slots.
     */
    public static final Parcelable.Creator<OutfoodSetBean> CREATOR = new Parcelable.Creator<OutfoodSetBean>() {
        @Override
        public OutfoodSetBean createFromParcel(Parcel source) {
            return new OutfoodSetBean(source);
        }

        @Override
        public OutfoodSetBean[] newArray(int size) {
            return new OutfoodSetBean[size];
        }
    };
}
