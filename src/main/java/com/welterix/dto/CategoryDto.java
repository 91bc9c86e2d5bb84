/*
 * Holds a category node whose sonList holds child categories of the same type, forming a tree that
 * is parcelled with its children. writeToParcel writes the id, the name and then the child list
 * with writeList, which writes each child through this same class. Both readers read the id and
 * name first, then fill a fresh list with readList, so after a read sonList is never null.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class CategoryDto implements Parcelable {
    /**
     * 分类id
     */
    String categoryId;
    /**
     * 分类名称
     */
    String categoryName;
    /**
     * Nested children; depth is limited only by what the caller builds.
     */
    List<CategoryDto> sonList;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<CategoryDto> getSonList() {
        return sonList;
    }

    public void setSonList(List<CategoryDto> sonList) {
        this.sonList = sonList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        // writeList records each child's class name with it, so the reader needs a class loader
        // able to find CategoryDto.
        dest.writeList(this.sonList);
    }

    public void readFromParcel(Parcel source) {
        this.categoryId = source.readString();
        this.categoryName = source.readString();
        // A fresh list is needed because readList adds into the given list. A null list written as
        // a -1 count reads back as an empty list, not null.
        this.sonList = new ArrayList<CategoryDto>();
        source.readList(this.sonList, CategoryDto.class.getClassLoader());
    }

    public CategoryDto() {
    }

    protected CategoryDto(Parcel in) {
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.sonList = new ArrayList<CategoryDto>();
        in.readList(this.sonList, CategoryDto.class.getClassLoader());
    }

    /**
     * Used for the top node; nested children are rebuilt through the class loader passed to
     * readList.
     */
    public static final Parcelable.Creator<CategoryDto> CREATOR = new Parcelable.Creator<CategoryDto>() {
        @Override
        public CategoryDto createFromParcel(Parcel source) {
            return new CategoryDto(source);
        }

        @Override
        public CategoryDto[] newArray(int size) {
            return new CategoryDto[size];
        }
    };
}
