/*
 * Describes one order action button (a label, an int bg value and an int click type) that can be
 * passed through a Parcel. The five constants at the top are distinct values from 1 to 5 for
 * clickType, and nothing here checks that a stored value is one of them. The fields are written
 * and read in the order name, bg, clickType.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBtnBean implements Parcelable {
    /**
     * A new action needs a number not already used here; otherwise two actions could not be told
     * apart by clickType.
     */
    public static final int CANCEL_ORDER = 1;//取消订单
    public static final int PRINT_ORDER = 2;//打印订单
    public static final int PRINT_RECEIVE_ORDER = 3;//打印接单
    public static final int OUT_MEAL = 4;//出餐
    public static final int OPEN_LIVE = 5;//发起直播


    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }


    String name;
    int bg;
    int clickType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }


    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.name);
        out.writeInt(this.bg);
        out.writeInt(this.clickType);
    }

    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.bg = source.readInt();
        this.clickType = source.readInt();
    }

    /**
     * Fills all three fields in one call without checking clickType against the constants.
     */
    public OrderBtnBean(String name, int bg, int clickType) {
        this.name = name;
        this.bg = bg;
        this.clickType = clickType;
    }

    public OrderBtnBean() {
    }

    /**
     * Reads in the same name, bg, clickType order that writeToParcel writes.
     */
    protected OrderBtnBean(Parcel in) {
        this.name = in.readString();
        this.bg = in.readInt();
        this.clickType = in.readInt();
    }

    public static final Parcelable.Creator<OrderBtnBean> CREATOR = new Parcelable.Creator<OrderBtnBean>() {
        @Override
        public OrderBtnBean createFromParcel(Parcel source) {
            return new OrderBtnBean(source);
        }

        @Override
        public OrderBtnBean[] newArray(int size) {
            return new OrderBtnBean[size];
        }
    };
    //Parcelable

}
