/*
 * Holds five strings and carries them between Android components as a Parcelable. An instance can
 * be built complete through the five-argument constructor, or empty and then filled by setters or
 * readFromParcel. All three Parcel paths write and read the strings in declaration order.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TxLiteMsgBean implements Parcelable {
    String groidId;
    String id;
    String name;
    String avatar;
    String content;

    /**
     * Stores the five arguments as given, nulls included, with no checks. The parameter order
     * matches the Parcel order.
     */
    public TxLiteMsgBean(String groidId, String id, String name, String avatar, String content) {
        this.groidId = groidId;
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.content = content;
    }

    public String getGroidId() {
        return groidId;
    }

    public void setGroidId(String groidId) {
        this.groidId = groidId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings in fixed order. A null is written as a marker and read back as null, so
        // empty fields survive the round trip.
        dest.writeString(this.groidId);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
    }

    /**
     * Replaces all five fields of this instance, reading them in the order writeToParcel wrote
     * them.
     */
    public void readFromParcel(Parcel source) {
        this.groidId = source.readString();
        this.id = source.readString();
        this.name = source.readString();
        this.avatar = source.readString();
        this.content = source.readString();
    }

    /**
     * Leaves all five fields null.
     */
    public TxLiteMsgBean() {
    }

    /**
     * Used by CREATOR. It mirrors readFromParcel and must change with writeToParcel.
     */
    protected TxLiteMsgBean(Parcel in) {
        this.groidId = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.content = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a null-filled
     * array of the given size.
     */
    public static final Parcelable.Creator<TxLiteMsgBean> CREATOR = new Parcelable.Creator<TxLiteMsgBean>() {
        @Override
        public TxLiteMsgBean createFromParcel(Parcel source) {
            return new TxLiteMsgBean(source);
        }

        @Override
        public TxLiteMsgBean[] newArray(int size) {
            return new TxLiteMsgBean[size];
        }
    };
}
