/*
 * An activity entry handed between screens in an extra. Its five strings are written and read in
 * one fixed order, and activityType is what callers switch on to pick the screen. No setters
 * exist, so after deserialisation or unparcelling the values stay as they arrived.
 */
package com.welterix.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A marketing activity as the store tab lists it; activityType ("newcomerArea", "storeActivity",
 * "advancedActivity") picks the screen it opens. Parcelable, as screens hand it on in an extra.
 */
public class StoreActiveBean implements Parcelable {

    private String activityId;
    /**
     * Compared with fixed strings elsewhere, so any other value opens none of the listed screens.
     */
    private String activityType;
    private String tag;
    private String name;
    private String picture;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Reads activityId, activityType, tag, name, picture in the same order writeToParcel writes
     * them; a new field must be added at the same position in both.
     */
    protected StoreActiveBean(Parcel in) {
        activityId = in.readString();
        activityType = in.readString();
        tag = in.readString();
        name = in.readString();
        picture = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(activityType);
        dest.writeString(tag);
        dest.writeString(name);
        dest.writeString(picture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name by Android to rebuild the bean from an extra.
     */
    public static final Creator<StoreActiveBean> CREATOR = new Creator<StoreActiveBean>() {
        @Override
        public StoreActiveBean createFromParcel(Parcel in) {
            return new StoreActiveBean(in);
        }

        @Override
        public StoreActiveBean[] newArray(int size) {
            return new StoreActiveBean[size];
        }
    };
}
