/*
 * Holds a category id and a list of nested entries, each pairing two id strings, and carries both
 * across Android Parcels. The outer class writes its string and then the list. The list is
 * serialised element by element through the nested class's own writeToParcel and rebuilt through
 * the nested CREATOR. Outer and nested Parcel methods each keep their own fixed order, and readers
 * must follow it exactly.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UpdateGoodsSortBean implements Parcelable {
    String categortId;
    /**
     * May be null. A null list round-trips as null, while an empty list comes back as an empty
     * ArrayList.
     */
    List<DishesListBean> dishesList;

    public String getCategortId() {
        return categortId;
    }

    public void setCategortId(String categortId) {
        this.categortId = categortId;
    }

    public List<DishesListBean> getDishesList() {
        return dishesList;
    }

    public void setDishesList(List<DishesListBean> dishesList) {
        this.dishesList = dishesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categortId);
        // writeTypedList writes the element count, or -1 for a null list, then calls each
        // element's writeToParcel. A null element gets a null marker.
        dest.writeTypedList(this.dishesList);
    }

    public void readFromParcel(Parcel source) {
        this.categortId = source.readString();
        // createTypedArrayList builds a new ArrayList and rebuilds each element through
        // DishesListBean.CREATOR. The caller's original list object is not reused.
        this.dishesList = source.createTypedArrayList(DishesListBean.CREATOR);
    }

    /**
     * Leaves the id and the list null.
     */
    public UpdateGoodsSortBean() {
    }

    /**
     * Called by the outer CREATOR. It reads the string and then the list, the same order as
     * readFromParcel.
     */
    protected UpdateGoodsSortBean(Parcel in) {
        this.categortId = in.readString();
        this.dishesList = in.createTypedArrayList(DishesListBean.CREATOR);
    }

    /**
     * Nested Parcelable whose CREATOR the outer class needs to rebuild list elements. Its two
     * strings are written and read in declaration order.
     */
    public static class DishesListBean implements Parcelable {
        String dishesId;
        String oldCategortId;

        public String getDishesId() {
            return dishesId;
        }

        public void setDishesId(String dishesId) {
            this.dishesId = dishesId;
        }

        public String getOldCategortId() {
            return oldCategortId;
        }

        public void setOldCategortId(String oldCategortId) {
            this.oldCategortId = oldCategortId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each element adds two strings after the list's count. Changing this order breaks
            // every element read through the outer list.
            dest.writeString(this.dishesId);
            dest.writeString(this.oldCategortId);
        }

        public void readFromParcel(Parcel source) {
            this.dishesId = source.readString();
            this.oldCategortId = source.readString();
        }

        public DishesListBean() {
        }

        /**
         * Reached through CREATOR for each list element. It reads the two strings in write order.
         */
        protected DishesListBean(Parcel in) {
            this.dishesId = in.readString();
            this.oldCategortId = in.readString();
        }

        /**
         * Used directly by the outer class's createTypedArrayList as well as by Android. newArray
         * returns null slots.
         */
        public static final Parcelable.Creator<DishesListBean> CREATOR = new Parcelable.Creator<DishesListBean>() {
            @Override
            public DishesListBean createFromParcel(Parcel source) {
                return new DishesListBean(source);
            }

            @Override
            public DishesListBean[] newArray(int size) {
                return new DishesListBean[size];
            }
        };
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates a
     * null-filled array.
     */
    public static final Parcelable.Creator<UpdateGoodsSortBean> CREATOR = new Parcelable.Creator<UpdateGoodsSortBean>() {
        @Override
        public UpdateGoodsSortBean createFromParcel(Parcel source) {
            return new UpdateGoodsSortBean(source);
        }

        @Override
        public UpdateGoodsSortBean[] newArray(int size) {
            return new UpdateGoodsSortBean[size];
        }
    };
}
