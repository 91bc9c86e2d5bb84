/*
 * A mutable holder of the store's account, where each getter and setter reads or writes a single
 * field. Constent stores the whole object as JSON in the session preferences and copies it through
 * a JSON round trip, so every field must survive that round trip. Two helpers convert the working
 * days between timeCycle's day numbers and the display names in Constent.WEEK_DAY.
 * getWeeks2TimeCycle only returns the numbers, and the caller stores them with setTimeCycle.
 */
package com.welterix.bean;

import com.welterix.constent.Constent;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's account and settings, as the server sends them and takes them back whole.
 */
public class UserInfoBean {

    private String storeId;
    private int status;
    private int step;
    /**
     * Like every other field, it goes into the session preferences when Constent.setUserInfo
     * stores the user.
     */
    private String password;
    private String account;
    private String auditDes;
    private String storeName;
    private String storePhone;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String region;
    private String address;
    private String categoryMaster;
    private String categorySlaveOne;
    private String images;
    private String avatar;
    private String idCardPicture;
    private String healthCertificate;
    /**
     * Kept as text; nothing here parses it.
     */
    private String timeInterval;
    /**
     * Read by getTimeCycle2Week and written back with setTimeCycle, usually from the result of
     * getWeeks2TimeCycle.
     */
    private String timeCycle;
    private int hourOrdersCount;
    private int businessStatus;
    private String imIdentifier;
    private String userSig;
    /** The store's cover picture, its shop photo and its notice to buyers (store info). */
    private String cover;
    private String photo;
    private String placard;

    public String getStoreId() {
        return storeId;
    }

    /**
     * Setters change only this object; edits made on Constent.getnewUserInfo's copy reach the
     * session only when it is passed to Constent.setUserInfo.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAuditDes() {
        return auditDes;
    }

    public void setAuditDes(String auditDes) {
        this.auditDes = auditDes;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategoryMaster() {
        return categoryMaster;
    }

    public void setCategoryMaster(String categoryMaster) {
        this.categoryMaster = categoryMaster;
    }

    public String getCategorySlaveOne() {
        return categorySlaveOne;
    }

    public void setCategorySlaveOne(String categorySlaveOne) {
        this.categorySlaveOne = categorySlaveOne;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public String getHealthCertificate() {
        return healthCertificate;
    }

    public void setHealthCertificate(String healthCertificate) {
        this.healthCertificate = healthCertificate;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getTimeCycle() {
        return timeCycle;
    }

    public void setTimeCycle(String timeCycle) {
        this.timeCycle = timeCycle;
    }

    public int getHourOrdersCount() {
        return hourOrdersCount;
    }

    public void setHourOrdersCount(int hourOrdersCount) {
        this.hourOrdersCount = hourOrdersCount;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getImIdentifier() {
        return imIdentifier;
    }

    public void setImIdentifier(String imIdentifier) {
        this.imIdentifier = imIdentifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    /**
     * The working days as shown: "每日" for all seven, else their names from Constent.WEEK_DAY
     * joined by ",". timeCycle holds the days' numbers, 1 for Monday to 7, joined by ",".
     */
    public String getTimeCycle2Week() {
        // An absent or empty cycle is shown as every day, the same as a cycle that lists all
        // seven.
        if (timeCycle == null || timeCycle.isEmpty()) {
            return "每日";
        }
        List<String> names = new ArrayList<>();
        // Example: "1, 3,5" splits into "1", " 3", "5"; trim makes " 3" parse, and the indexes 0,
        // 2, 4 give "周一,周三,周五". Each item must be a number from 1 to 7: anything else throws
        // NumberFormatException or ArrayIndexOutOfBoundsException.
        for (String day : timeCycle.split(",")) {
            names.add(Constent.WEEK_DAY[Integer.parseInt(day.trim()) - 1]);
        }
        // The check counts names rather than looking at which days they are, so "1,2,3,4,5,6,7"
        // gives "每日" and "1,2,3" gives "周一,周二,周三".
        return names.size() == Constent.WEEK_DAY.length ? "每日" : android.text.TextUtils.join(",", names);
    }

    /**
     * The inverse of getTimeCycle2Week: day names, or "每日", to the days' numbers.
     */
    public String getWeeks2TimeCycle(String weeks) {
        // Walks the seven days in week order, so the result is ascending whatever the input order:
        // "周五,周一" gives "1,5".
        List<String> days = new ArrayList<>();
        for (int i = 0; i < Constent.WEEK_DAY.length; i++) {
            // Wrapping both sides in commas matches whole names only. "每日" selects every day,
            // unknown names are dropped, and a null weeks matches nothing.
            if ("每日".equals(weeks) || ("," + weeks + ",").contains("," + Constent.WEEK_DAY[i] + ",")) {
                days.add(String.valueOf(i + 1));
            }
        }
        // Joining an empty list gives "", so a string with no known names yields an empty cycle.
        // getTimeCycle2Week then shows that empty cycle as "每日".
        return android.text.TextUtils.join(",", days);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPlacard() {
        return placard;
    }

    public void setPlacard(String placard) {
        this.placard = placard;
    }
}
