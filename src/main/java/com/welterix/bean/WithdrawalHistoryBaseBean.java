/*
 * Groups a time string with a list of WithdrawalHistoryBean items and carries the group between
 * Android components as a Parcelable. The list can be set whole or grown one item at a time
 * through addList, which creates it on first use. The Parcel paths write the string and then the
 * typed list, and rebuild the list through WithdrawalHistoryBean.CREATOR.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalHistoryBaseBean implements Parcelable {
    String time;
    List<WithdrawalHistoryBean> list;

    /**
     * Creates an ArrayList on the first call so callers need not set one first, then appends. If
     * setList has put in a list that cannot be modified, add may throw.
     */
    public void addList(WithdrawalHistoryBean bean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(bean);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<WithdrawalHistoryBean> getList() {
        return list;
    }

    public void setList(List<WithdrawalHistoryBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        // writeTypedList writes -1 for a null list, otherwise the count followed by each item's
        // own Parcel data.
        dest.writeTypedList(this.list);
    }

    public void readFromParcel(Parcel source) {
        this.time = source.readString();
        // Builds a fresh ArrayList. A null list comes back as null and an empty one as an empty
        // list.
        this.list = source.createTypedArrayList(WithdrawalHistoryBean.CREATOR);
    }

    public WithdrawalHistoryBaseBean() {
    }

    /**
     * Used by CREATOR. Its read order matches readFromParcel and writeToParcel.
     */
    protected WithdrawalHistoryBaseBean(Parcel in) {
        this.time = in.readString();
        this.list = in.createTypedArrayList(WithdrawalHistoryBean.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a null-filled
     * array.
     */
    public static final Parcelable.Creator<WithdrawalHistoryBaseBean> CREATOR = new Parcelable.Creator<WithdrawalHistoryBaseBean>() {
        @Override
        public WithdrawalHistoryBaseBean createFromParcel(Parcel source) {
            return new WithdrawalHistoryBaseBean(source);
        }

        @Override
        public WithdrawalHistoryBaseBean[] newArray(int size) {
            return new WithdrawalHistoryBaseBean[size];
        }
    };
}
