/*
 * Pairs one category with a list of goods for Parcel transport. The category is written with its
 * class name, while each list element uses GoodsBean's own writeToParcel and CREATOR, so changing
 * GoodsBean's parcel layout changes this one too.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsAdminBean implements Parcelable {
    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    CategoryBean category;
    List<GoodsBean> dishList;

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public List<GoodsBean> getDishList() {
        return dishList;
    }

    public void setDishList(List<GoodsBean> dishList) {
        this.dishList = dishList;
    }


    @Override
    public void writeToParcel(Parcel out, int i) {
        // The same flags are passed on to the nested category's write.
        out.writeParcelable(this.category, i);
        // A null list is written as length -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        out.writeTypedList(this.dishList);
    }

    public void readFromParcel(Parcel source) {
        // readParcelable needs a class loader to look up the concrete class whose name
        // writeParcelable stored.
        this.category = source.readParcelable(CategoryBean.class.getClassLoader());
        this.dishList = source.createTypedArrayList(GoodsBean.CREATOR);
    }

    public GoodsAdminBean() {
    }

    protected GoodsAdminBean(Parcel in) {
        this.category = in.readParcelable(CategoryBean.class.getClassLoader());
        this.dishList = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public static final Creator<GoodsAdminBean> CREATOR = new Creator<GoodsAdminBean>() {
        @Override
        public GoodsAdminBean createFromParcel(Parcel source) {
            return new GoodsAdminBean(source);
        }

        @Override
        public GoodsAdminBean[] newArray(int size) {
            return new GoodsAdminBean[size];
        }
    };

}
