/*
 * Holds one dish specification, with its name, price, per-bale price, stock, default stock,
 * auto-match flag, dish and store ids and a deletion flag, as a Parcelable. A new instance starts
 * with autoIs 1, both stocks at 10 and both prices at zero. writeToParcel writes the fields in
 * alphabetical order by name, not declaration order. The Parcel constructor and readFromParcel
 * read them back in that same order, with the two prices carried through Java serialization.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 商品规格
 */
public class SpecificationDto implements Parcelable {

    /**
     * 规格名称
     */
    String name;
    /**
     * 规格自动开关(0,关闭自动匹配、1、开启自动匹配)
     */
    int autoIs=1;
    /**
     * 一捆的价格
     */
    BigDecimal balePrice=new BigDecimal(0);
    /**
     * 默认库存
     */
    long defaultStock = 10;
    /**
     * 规格价格
     */
    BigDecimal price=new BigDecimal(0);
    /**
     * 库存
     */
    long stock = 10;
    /**
     * 菜品ID
     **/
    String dishesId;
    /**
     * 商家id
     **/
    String storeId;
    /**
     * 规格ID
     **/
    String specificationId;
    // 0表示没被删除，1标识被删除了
    long del;

    public int getAutoIs() {
        return autoIs;
    }

    public void setAutoIs(int autoIs) {
        this.autoIs = autoIs;
    }

    /**
     * Zero on a new instance, but the setter accepts null and a read can restore null, so callers
     * may still get null.
     */
    public BigDecimal getBalePrice() {
        return balePrice;
    }

    public void setBalePrice(BigDecimal balePrice) {
        this.balePrice = balePrice;
    }

    public long getDefaultStock() {
        return defaultStock;
    }

    public void setDefaultStock(long defaultStock) {
        this.defaultStock = defaultStock;
    }

    /**
     * A long flag here, not a boolean; the field's own comment gives its 0 and 1 meaning.
     */
    public long getDel() {
        return del;
    }

    public void setDel(long del) {
        this.del = del;
    }

    public String getDishesId() {
        return dishesId;
    }

    public void setDishesId(String dishesId) {
        this.dishesId = dishesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same null rule as getBalePrice: zero by default, but null is possible after setPrice(null)
     * or a read.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Alphabetical field order: autoIs, balePrice, defaultStock, del, dishesId, name, price,
     * specificationId, stock, storeId. Inserting a field anywhere must be matched in both readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.autoIs);
        // writeSerializable keeps the BigDecimal exactly, scale included, and carries null.
        dest.writeSerializable(this.balePrice);
        dest.writeLong(this.defaultStock);
        dest.writeLong(this.del);
        dest.writeString(this.dishesId);
        dest.writeString(this.name);
        dest.writeSerializable(this.price);
        dest.writeString(this.specificationId);
        dest.writeLong(this.stock);
        dest.writeString(this.storeId);
    }

    /**
     * Overwrites every field, including the non-default initial values, with what the parcel
     * holds.
     */
    public void readFromParcel(Parcel source) {
        this.autoIs = source.readInt();
        this.balePrice = (BigDecimal) source.readSerializable();
        this.defaultStock = source.readLong();
        this.del = source.readLong();
        this.dishesId = source.readString();
        this.name = source.readString();
        this.price = (BigDecimal) source.readSerializable();
        this.specificationId = source.readString();
        this.stock = source.readLong();
        this.storeId = source.readString();
    }

    /**
     * Field initializers still run, so this gives autoIs 1, defaultStock and stock 10, and zero
     * prices.
     */
    public SpecificationDto() {
    }

    /**
     * The initializers run before this body, and every field is then overwritten. For example, a
     * spec written with stock 3 reads back with 3, not the default 10.
     */
    protected SpecificationDto(Parcel in) {
        this.autoIs = in.readInt();
        this.balePrice = (BigDecimal) in.readSerializable();
        this.defaultStock = in.readLong();
        this.del = in.readLong();
        this.dishesId = in.readString();
        this.name = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.specificationId = in.readString();
        this.stock = in.readLong();
        this.storeId = in.readString();
    }

    /**
     * Required under this exact name for Parcelable; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<SpecificationDto> CREATOR = new Parcelable.Creator<SpecificationDto>() {
        @Override
        public SpecificationDto createFromParcel(Parcel source) {
            return new SpecificationDto(source);
        }

        @Override
        public SpecificationDto[] newArray(int size) {
            return new SpecificationDto[size];
        }
    };
}
