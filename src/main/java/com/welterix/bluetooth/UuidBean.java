/*
 * Holds a BLE service UUID and characteristic UUID pair and can be passed in a Parcel. Both
 * writeToParcel and the reading paths handle the two values as Serializable objects in a fixed
 * order, service first and then characteristic.
 */
package com.welterix.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * 用于储存uuid特征值和服务值
 */
public class UuidBean implements Parcelable {
    UUID uuid_service;
    UUID uuid_chara;

    public UuidBean(UUID uuid_service, UUID uuid_chara) {
        this.uuid_service = uuid_service;
        this.uuid_chara = uuid_chara;
    }

    public UUID getUuid_service() {
        return uuid_service;
    }

    public String getUuid_service_str() {
        // A null UUID yields an empty string instead of throwing.
        return uuid_service == null ? "" : uuid_service.toString();
    }

    public void setUuid_service(UUID uuid_service) {
        this.uuid_service = uuid_service;
    }

    public UUID getUuid_chara() {
        return uuid_chara;
    }

    public String getUuid_chara_str() {
        return uuid_chara == null ? "" : uuid_chara.toString();
    }

    public void setUuid_chara(UUID uuid_chara) {
        this.uuid_chara = uuid_chara;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in readFromParcel and the Parcel constructor,
        // or the two UUIDs would come back swapped.
        dest.writeSerializable(this.uuid_service);
        dest.writeSerializable(this.uuid_chara);
    }

    /**
     * Overwrites both fields of this existing instance, unlike CREATOR, which builds a new one.
     */
    public void readFromParcel(Parcel source) {
        this.uuid_service = (UUID) source.readSerializable();
        this.uuid_chara = (UUID) source.readSerializable();
    }

    /**
     * Leaves both UUIDs null until the setters are called.
     */
    public UuidBean() {
    }

    protected UuidBean(Parcel in) {
        this.uuid_service = (UUID) in.readSerializable();
        this.uuid_chara = (UUID) in.readSerializable();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<UuidBean> CREATOR = new Creator<UuidBean>() {
        @Override
        public UuidBean createFromParcel(Parcel source) {
            return new UuidBean(source);
        }

        @Override
        public UuidBean[] newArray(int size) {
            return new UuidBean[size];
        }
    };
}
