/*
 * Holds one dish's values, all as text, and writes them to and reads them back from a Parcel. This
 * lets a dish, or a list of dishes, be passed in an Intent or a Bundle. The class has getters
 * only, so its fields are filled either by the Parcel constructor or from outside through
 * reflection.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dish of an order's detail (OrderDishesBean.dishesList). All values are text as the server
 * sends them; count is a whole number.
 */
public class DishesDto implements Parcelable {

    String name;
    String image;
    String specification;
    String attributes;
    String count;
    String dishesPrice;
    /**
     * The customer's note on the dish.
     */
    String content;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSpecification() {
        return specification;
    }

    public String getAttributes() {
        return attributes;
    }

    public String getCount() {
        return count;
    }

    public String getDishesPrice() {
        return dishesPrice;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // 0 means that none of the written values is a file descriptor.
        return 0;
    }

    /**
     * The seven strings are written in a fixed order that the Parcel constructor reads back one by
     * one. writeString also accepts null, so a missing value comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.specification);
        dest.writeString(this.attributes);
        dest.writeString(this.count);
        dest.writeString(this.dishesPrice);
        dest.writeString(this.content);
    }

    public DishesDto() {
    }

    /**
     * This must read in exactly the order that writeToParcel writes. If two lines are swapped, the
     * two fields quietly exchange values, for example name and image.
     */
    protected DishesDto(Parcel in) {
        this.name = in.readString();
        this.image = in.readString();
        this.specification = in.readString();
        this.attributes = in.readString();
        this.count = in.readString();
        this.dishesPrice = in.readString();
        this.content = in.readString();
    }

    /**
     * Android looks up this static field by its name to rebuild DishesDto objects from a Parcel.
     * newArray provides typed arrays for lists.
     */
    public static final Creator<DishesDto> CREATOR = new Creator<DishesDto>() {
        @Override
        public DishesDto createFromParcel(Parcel source) {
            return new DishesDto(source);
        }

        @Override
        public DishesDto[] newArray(int size) {
            return new DishesDto[size];
        }
    };
}
