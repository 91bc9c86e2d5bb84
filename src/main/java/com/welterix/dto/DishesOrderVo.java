/*
 * Pairs a dish name with a count, a long, and parcels the two in that order. CREATOR rebuilds it
 * through the protected Parcel constructor.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品订单数量
 */
public class DishesOrderVo implements Parcelable {
    String name;
    /**
     * A long, parcelled with writeLong, so values beyond the int range survive.
     */
    long count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * name then count; both readers depend on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.count);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.count = source.readLong();
    }

    public DishesOrderVo() {
    }

    protected DishesOrderVo(Parcel in) {
        this.name = in.readString();
        this.count = in.readLong();
    }

    public static final Parcelable.Creator<DishesOrderVo> CREATOR = new Parcelable.Creator<DishesOrderVo>() {
        @Override
        public DishesOrderVo createFromParcel(Parcel source) {
            return new DishesOrderVo(source);
        }

        @Override
        public DishesOrderVo[] newArray(int size) {
            return new DishesOrderVo[size];
        }
    };
}
