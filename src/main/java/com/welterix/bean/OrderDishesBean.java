/*
 * Bundles the data of one order: price fields, a list of DishesDto items, contact and address
 * text, remarks, an id and a time. It carries them through a Parcel. Every money value and the
 * tableware count are plain Strings, so this class does no arithmetic or format checking, and
 * whatever text was set is what comes back. writeToParcel defines the layout, and readFromParcel
 * and the Parcel constructor that CREATOR calls must read all thirteen fields in exactly that
 * order, with the list second.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welterix.dto.DishesDto;

import java.util.List;

/**
 * 订单详情菜品
 */
public class OrderDishesBean implements Parcelable {

    /**
     * Prices are stored as text, so "5.00" and "5" stay distinct strings, and any numeric use
     * requires the caller to parse them.
     */
    String deliveryPrice;
    /**
     * Each element is written by DishesDto's own writeToParcel and rebuilt with DishesDto.CREATOR,
     * so this layout depends on that class's parcel format.
     */
    List<DishesDto> dishesList;
    String packagePrice;
    /**
     * The count is held as a String; nothing here converts or validates it.
     */
    String tablewareCount;
    String totalPrice;
    String orderDiscountSumPrice;
    String price;
    String phone;
    String remarks;
    String orderId;
    String orderTime;
    String userName;
    String address;

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public List<DishesDto> getDishesList() {
        return dishesList;
    }

    public void setDishesList(List<DishesDto> dishesList) {
        this.dishesList = dishesList;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getTablewareCount() {
        return tablewareCount;
    }

    public void setTablewareCount(String tablewareCount) {
        this.tablewareCount = tablewareCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderDiscountSumPrice() {
        return orderDiscountSumPrice;
    }

    public void setOrderDiscountSumPrice(String orderDiscountSumPrice) {
        this.orderDiscountSumPrice = orderDiscountSumPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Twelve of the thirteen fields are strings. writeString accepts null, so any of them can
        // be unset and still round-trip as null.
        out.writeString(this.deliveryPrice);
        // writeTypedList stores the size first, or -1 for null. createTypedArrayList then returns
        // null rather than an empty list, so callers must check before iterating.
        out.writeTypedList(this.dishesList);
        out.writeString(this.packagePrice);
        out.writeString(this.tablewareCount);
        out.writeString(this.totalPrice);
        out.writeString(this.orderDiscountSumPrice);
        out.writeString(this.price);
        out.writeString(this.phone);
        out.writeString(this.remarks);
        out.writeString(this.orderId);
        out.writeString(this.orderTime);
        out.writeString(this.userName);
        out.writeString(this.address);
    }

    /**
     * Refills an existing instance. Since every read except the list is a string, two swapped
     * reads would not throw; they would silently put one value into another field, for example the
     * phone into remarks.
     */
    public void readFromParcel(Parcel source) {
        this.deliveryPrice = source.readString();
        this.dishesList = source.createTypedArrayList(DishesDto.CREATOR);
        this.packagePrice = source.readString();
        this.tablewareCount = source.readString();
        this.totalPrice = source.readString();
        this.orderDiscountSumPrice = source.readString();
        this.price = source.readString();
        this.phone = source.readString();
        this.remarks = source.readString();
        this.orderId = source.readString();
        this.orderTime = source.readString();
        this.userName = source.readString();
        this.address = source.readString();
    }

    public OrderDishesBean() {
    }

    /**
     * Runs the same sequence as readFromParcel for each new instance that CREATOR builds.
     */
    protected OrderDishesBean(Parcel in) {
        this.deliveryPrice = in.readString();
        this.dishesList = in.createTypedArrayList(DishesDto.CREATOR);
        this.packagePrice = in.readString();
        this.tablewareCount = in.readString();
        this.totalPrice = in.readString();
        this.orderDiscountSumPrice = in.readString();
        this.price = in.readString();
        this.phone = in.readString();
        this.remarks = in.readString();
        this.orderId = in.readString();
        this.orderTime = in.readString();
        this.userName = in.readString();
        this.address = in.readString();
    }

    /**
     * The Parcelable contract requires this public static CREATOR to rebuild instances. newArray
     * only allocates a null-filled array of the requested size.
     */
    public static final Creator<OrderDishesBean> CREATOR = new Creator<OrderDishesBean>() {
        @Override
        public OrderDishesBean createFromParcel(Parcel source) {
            return new OrderDishesBean(source);
        }

        @Override
        public OrderDishesBean[] newArray(int size) {
            return new OrderDishesBean[size];
        }
    };
    //Parcelable

}
