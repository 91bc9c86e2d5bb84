/*
 * Holds one order review, with its user, store, text, images, scores and the store's reply, as a
 * Parcelable so Android can pass it between components in a Bundle or Intent. writeToParcel writes
 * the fields in a fixed order that is not the declaration order. Both readFromParcel and the
 * Parcel constructor, which CREATOR calls, read them back in that same order. A new field must be
 * added at the same position in all three places, or every value after it is read into the wrong
 * field.
 */
package com.welterix.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppraiseDTO implements Parcelable {

    /**
     * 评价ID，每一个订单分享评价将生成一个评价ID
     */
    private String appraiseId;

    /**
     * 用户头像
     */
    private String userImage;

    /**
     * 用户昵称
     */
    private String userNickname;
    /**
     * 服务评价
     */
    private String storeReview;

    /**
     * Kept as a plain string and parcelled with writeString, which also carries null, so an unset
     * id comes back as null.
     */
    private String storeId;

    private String orderId;

    /**
     * 用户id
     */
    String userId;


    /**
     * 评价内容
     */
    private String content;

    /**
     * Stored as the raw string, not a parsed date, so it is parcelled verbatim and no format is
     * checked here.
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 是否匿名
     */
    private int isAnonymous;
    /**
     * 图片
     */
    private List<String> images;
    /**
     * 总分
     */
    private int total;
    /**
     * 骑手
     */
    int rider;
    /**
     * 包装
     */
    int wrap;
    /**
     * 口味
     */
    int taste;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 店铺头像
     */
    private String storeAvatar;

    /**
     * 商家评语
     */
    String storeAppeal;

    public String getAppraiseId() {
        return appraiseId;
    }

    public void setAppraiseId(String appraiseId) {
        this.appraiseId = appraiseId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object; it is null
     * until set.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference as is; a later change to that list shows through
     * getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getStoreReview() {
        return storeReview;
    }

    public void setStoreReview(String storeReview) {
        this.storeReview = storeReview;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAvatar() {
        return storeAvatar;
    }

    public void setStoreAvatar(String storeAvatar) {
        this.storeAvatar = storeAvatar;
    }

    public int getRider() {
        return rider;
    }

    public void setRider(int rider) {
        this.rider = rider;
    }

    public int getWrap() {
        return wrap;
    }

    public void setWrap(int wrap) {
        this.wrap = wrap;
    }

    public int getTaste() {
        return taste;
    }

    public void setTaste(int taste) {
        this.taste = taste;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreAppeal() {
        return storeAppeal;
    }

    public void setStoreAppeal(String storeAppeal) {
        this.storeAppeal = storeAppeal;
    }

    /**
     * Returns 0 because none of the written fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. For example, total and then isAnonymous are the fifth and
     * sixth values, both ints. Swapping them in only one reader raises no error but silently
     * exchanges the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appraiseId);
        dest.writeString(this.userNickname);
        dest.writeString(this.userImage);
        dest.writeString(this.content);
        dest.writeInt(this.total);
        dest.writeInt(this.isAnonymous);
        // Writes a length prefix before the strings and marks a null list apart from an empty one,
        // so the two stay distinct after the round trip.
        dest.writeStringList(this.images);
        dest.writeString(this.storeReview);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.orderId);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.storeAvatar);
        dest.writeInt(this.rider);
        dest.writeInt(this.wrap);
        dest.writeInt(this.taste);
        dest.writeString(this.userId);
        dest.writeString(this.storeAppeal);
    }

    /**
     * Refills an existing instance from a parcel, mirroring the Parcel constructor line for line;
     * both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.appraiseId = source.readString();
        this.userNickname = source.readString();
        this.userImage = source.readString();
        this.content = source.readString();
        this.total = source.readInt();
        this.isAnonymous = source.readInt();
        // Builds a new ArrayList from the parcel, or returns null when a null list was written.
        this.images = source.createStringArrayList();
        this.storeReview = source.readString();
        this.updateTime = source.readString();
        this.createTime = source.readString();
        this.orderId = source.readString();
        this.storeId = source.readString();
        this.storeName = source.readString();
        this.storeAvatar = source.readString();
        this.rider = source.readInt();
        this.wrap = source.readInt();
        this.taste = source.readInt();
        this.userId = source.readString();
        this.storeAppeal = source.readString();
    }

    /**
     * Leaves every field null or 0, for callers that fill it through the setters.
     */
    public AppraiseDTO() {
    }

    /**
     * Called only through CREATOR; reads the same sequence writeToParcel produced.
     */
    protected AppraiseDTO(Parcel in) {
        this.appraiseId = in.readString();
        this.userNickname = in.readString();
        this.userImage = in.readString();
        this.content = in.readString();
        this.total = in.readInt();
        this.isAnonymous = in.readInt();
        this.images = in.createStringArrayList();
        this.storeReview = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.orderId = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.storeAvatar = in.readString();
        this.rider = in.readInt();
        this.wrap = in.readInt();
        this.taste = in.readInt();
        this.userId = in.readString();
        this.storeAppeal = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unmarshal the class.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<AppraiseDTO> CREATOR = new Creator<AppraiseDTO>() {
        @Override
        public AppraiseDTO createFromParcel(Parcel source) {
            return new AppraiseDTO(source);
        }

        @Override
        public AppraiseDTO[] newArray(int size) {
            return new AppraiseDTO[size];
        }
    };
}
