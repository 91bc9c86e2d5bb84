/*
 * Carries one category between screens as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, or every field after a mismatch reads the wrong data.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods category of the store: its name, its content line (title) shown over its dishes, and
 * how many dishes it holds.
 */
public class CategoryBean implements Parcelable {

    String categoryId;
    String name;
    String title;
    int dishesNumber;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getDishesNumber() {
        return dishesNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order categoryId, name, title, dishesNumber must match the reads in the Parcel
        // constructor, and a new field goes at the same place in both.
        out.writeString(categoryId);
        out.writeString(name);
        out.writeString(title);
        out.writeInt(dishesNumber);
    }

    /**
     * Used where a category is built outside a Parcel.
     */
    public CategoryBean() {
    }

    protected CategoryBean(Parcel in) {
        categoryId = in.readString();
        name = in.readString();
        title = in.readString();
        dishesNumber = in.readInt();
    }

    /**
     * Android finds CREATOR by name to rebuild the object from a Parcel, so its name and its
     * static, public form must stay.
     */
    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel source) {
            return new CategoryBean(source);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}
