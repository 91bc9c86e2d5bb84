/*
 * Holds one labelled group of attribute options, each an AttributesTypeDto with an id and a name,
 * and parcels the group with its list. writeToParcel writes type, lableName and then the list as a
 * typed list. Reading it back uses the nested class's CREATOR for each element, in the same order.
 * getAttributes never returns null, because it creates and stores an empty list on first use.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttributesDto implements Parcelable {

    /**
     * Parcelled first, before lableName; the read order depends on this.
     */
    String type;
    String lableName;

    /**
     * Can be null after a no-arg construction or a read of a null list, until getAttributes
     * replaces it.
     */
    List<AttributesTypeDto> attributes;

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Storing the new list, not only returning it, makes items added through the returned
     * reference stay in this object.
     */
    public List<AttributesTypeDto> getAttributes() {
        if(attributes==null){
            attributes=new ArrayList<>();
        }
        return attributes;
    }

    public void setAttributes(List<AttributesTypeDto> attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.lableName);
        // writeTypedList writes each element through its own writeToParcel without class names, so
        // every element must be an AttributesTypeDto; a null list is marked so that the read gives
        // back null.
        dest.writeTypedList(this.attributes);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.lableName = source.readString();
        // The nested CREATOR rebuilds each element; the list type is fixed, so no class loader is
        // needed.
        this.attributes = source.createTypedArrayList(AttributesTypeDto.CREATOR);
    }

    public AttributesDto() {
    }

    protected AttributesDto(Parcel in) {
        this.type = in.readString();
        this.lableName = in.readString();
        this.attributes = in.createTypedArrayList(AttributesTypeDto.CREATOR);
    }

    public static final Parcelable.Creator<AttributesDto> CREATOR = new Parcelable.Creator<AttributesDto>() {
        @Override
        public AttributesDto createFromParcel(Parcel source) {
            return new AttributesDto(source);
        }

        @Override
        public AttributesDto[] newArray(int size) {
            return new AttributesDto[size];
        }
    };


    /**
     * 属性类型
     */
    public static class AttributesTypeDto implements Parcelable {
        /**
         * 属性id
         */
        String attributesId;
        /**
         * 属性名称
         */
        String name;

        /**
         * Sets only the name; attributesId stays null until setAttributesId.
         */
        public AttributesTypeDto(String name) {
            this.name = name;
        }

        public String getAttributesId() {
            return attributesId;
        }

        public void setAttributesId(String attributesId) {
            this.attributesId = attributesId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // attributesId then name; the Parcel constructor and readFromParcel read in that
            // order.
            dest.writeString(this.attributesId);
            dest.writeString(this.name);
        }

        public void readFromParcel(Parcel source) {
            this.attributesId = source.readString();
            this.name = source.readString();
        }

        /**
         * Declared explicitly because the name constructor removes Java's implicit no-arg
         * constructor.
         */
        public AttributesTypeDto() {
        }

        protected AttributesTypeDto(Parcel in) {
            this.attributesId = in.readString();
            this.name = in.readString();
        }

        /**
         * CREATOR for each list element, used by the outer class's createTypedArrayList calls.
         */
        public static final Parcelable.Creator<AttributesTypeDto> CREATOR = new Parcelable.Creator<AttributesTypeDto>() {
            @Override
            public AttributesTypeDto createFromParcel(Parcel source) {
                return new AttributesTypeDto(source);
            }

            @Override
            public AttributesTypeDto[] newArray(int size) {
                return new AttributesTypeDto[size];
            }
        };
    }
}
