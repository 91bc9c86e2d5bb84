/*
 * Carries one item across Android components through a Parcel: ids, descriptive strings, an int
 * status, a long sales count, two typed lists and a selection flag. writeToParcel defines the
 * layout, and both readFromParcel and the Parcel constructor that CREATOR calls read it back in
 * the identical order and with matching widths. Adding or reordering a field in only one of the
 * three shifts every later read. GoodsAdminBean rebuilds its lists of this type through CREATOR,
 * so this layout is also part of that class's parcel format.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welterix.dto.AttributesDto;
import com.welterix.dto.SpecificationDto;

import java.util.List;

/**
 * 菜品实体
 */
public class GoodsBean implements Parcelable {

    List<AttributesDto> attributes;
    String categoryId;
    String comboMealContent;
    String description;
    String dishesId;
    String image;
    String material;
    String name;
    String remarks;
    String storeId;
    int status;
    long sales;
    List<SpecificationDto> specification;
    /**
     * The accessor is isSel(). The flag is part of the parcel, so a selection survives a round
     * trip.
     */
    boolean isSel;

    public List<AttributesDto> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesDto> attributes) {
        this.attributes = attributes;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getComboMealContent() {
        return comboMealContent;
    }

    public void setComboMealContent(String comboMealContent) {
        this.comboMealContent = comboMealContent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDishesId() {
        return dishesId;
    }

    public void setDishesId(String dishesId) {
        this.dishesId = dishesId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public List<SpecificationDto> getSpecification() {
        return specification;
    }

    public void setSpecification(List<SpecificationDto> specification) {
        this.specification = specification;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }


    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Each element is written by its own writeToParcel without a class name, so the reader
        // must use the matching CREATOR. A null list becomes length -1 and reads back as null.
        out.writeTypedList(this.attributes);
        out.writeString(this.categoryId);
        out.writeString(this.comboMealContent);
        out.writeString(this.description);
        out.writeString(this.dishesId);
        out.writeString(this.image);
        out.writeString(this.material);
        out.writeString(this.name);
        out.writeString(this.remarks);
        out.writeString(this.storeId);
        // status is an int and sales is a long, so the reads must use readInt and readLong at
        // these same places; a width mismatch misaligns every field after them.
        out.writeInt(this.status);
        out.writeLong(this.sales);
        out.writeTypedList(this.specification);
        // The flag is stored as the byte 1 or 0, and any non-zero byte reads back as true.
        out.writeByte(this.isSel ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing instance using the same sequence as the Parcel constructor; both must
     * stay identical to writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.attributes = source.createTypedArrayList(AttributesDto.CREATOR);
        this.categoryId = source.readString();
        this.comboMealContent = source.readString();
        this.description = source.readString();
        this.dishesId = source.readString();
        this.image = source.readString();
        this.material = source.readString();
        this.name = source.readString();
        this.remarks = source.readString();
        this.storeId = source.readString();
        this.status = source.readInt();
        this.sales = source.readLong();
        this.specification = source.createTypedArrayList(SpecificationDto.CREATOR);
        this.isSel = source.readByte() != 0;
    }

    public GoodsBean() {
    }

    /**
     * Invoked through CREATOR.createFromParcel, either directly or by createTypedArrayList when a
     * list of these is read.
     */
    protected GoodsBean(Parcel in) {
        this.attributes = in.createTypedArrayList(AttributesDto.CREATOR);
        this.categoryId = in.readString();
        this.comboMealContent = in.readString();
        this.description = in.readString();
        this.dishesId = in.readString();
        this.image = in.readString();
        this.material = in.readString();
        this.name = in.readString();
        this.remarks = in.readString();
        this.storeId = in.readString();
        this.status = in.readInt();
        this.sales = in.readLong();
        this.specification = in.createTypedArrayList(SpecificationDto.CREATOR);
        this.isSel = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR; GoodsAdminBean also
     * passes it directly to createTypedArrayList.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
    //Parcelable

}
