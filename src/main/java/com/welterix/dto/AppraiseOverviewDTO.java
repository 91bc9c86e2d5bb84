/*
 * Holds a store-level rating summary, an id plus four scores, and parcels it for passing between
 * Android components. Each score is a BigDecimal written with writeSerializable, and
 * readFromParcel and the Parcel constructor both read the id and then the four scores in the order
 * writeToParcel writes them.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class AppraiseOverviewDTO implements Parcelable {
    /**
     * A primitive long, so it defaults to 0 rather than null when never set.
     */
    private long appraiseOverviewId;

    /**
     * 总评分
     */
    private BigDecimal totalScore;

    /**
     * 配送满意度
     */
    private BigDecimal deliverySatisfaction;

    /**
     * 口味
     */
    private BigDecimal taste;

    /**
     * 包装
     */
    private BigDecimal wrap;

    public long getAppraiseOverviewId() {
        return appraiseOverviewId;
    }

    public void setAppraiseOverviewId(long appraiseOverviewId) {
        this.appraiseOverviewId = appraiseOverviewId;
    }

    public BigDecimal getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(BigDecimal totalScore) {
        this.totalScore = totalScore;
    }

    public BigDecimal getDeliverySatisfaction() {
        return deliverySatisfaction;
    }

    public void setDeliverySatisfaction(BigDecimal deliverySatisfaction) {
        this.deliverySatisfaction = deliverySatisfaction;
    }

    public BigDecimal getTaste() {
        return taste;
    }

    public void setTaste(BigDecimal taste) {
        this.taste = taste;
    }

    public BigDecimal getWrap() {
        return wrap;
    }

    public void setWrap(BigDecimal wrap) {
        this.wrap = wrap;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.appraiseOverviewId);
        // Java serialization keeps a BigDecimal exactly, scale included, so 4.50 returns as 4.50,
        // not 4.5; a null score is written as null and reads back as null.
        dest.writeSerializable(this.totalScore);
        dest.writeSerializable(this.deliverySatisfaction);
        dest.writeSerializable(this.taste);
        dest.writeSerializable(this.wrap);
    }

    /**
     * Same order as writeToParcel; a cast of a null result is allowed, so unset scores stay null.
     */
    public void readFromParcel(Parcel source) {
        this.appraiseOverviewId = source.readLong();
        this.totalScore = (BigDecimal) source.readSerializable();
        this.deliverySatisfaction = (BigDecimal) source.readSerializable();
        this.taste = (BigDecimal) source.readSerializable();
        this.wrap = (BigDecimal) source.readSerializable();
    }

    public AppraiseOverviewDTO() {
    }

    protected AppraiseOverviewDTO(Parcel in) {
        this.appraiseOverviewId = in.readLong();
        this.totalScore = (BigDecimal) in.readSerializable();
        this.deliverySatisfaction = (BigDecimal) in.readSerializable();
        this.taste = (BigDecimal) in.readSerializable();
        this.wrap = (BigDecimal) in.readSerializable();
    }

    /**
     * Required by Parcelable under this exact name; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<AppraiseOverviewDTO> CREATOR = new Creator<AppraiseOverviewDTO>() {
        @Override
        public AppraiseOverviewDTO createFromParcel(Parcel source) {
            return new AppraiseOverviewDTO(source);
        }

        @Override
        public AppraiseOverviewDTO[] newArray(int size) {
            return new AppraiseOverviewDTO[size];
        }
    };
}
