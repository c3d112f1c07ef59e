/*
 * Mutable holder of the authentication form. Each of its twelve fields has a plain getter and
 * setter with no checks, so any value, null included, is stored as given.
 */
package com.raldenor.sss.distribution.bean;

/**
 * What the real-name authentication form sends. accountType is 1 for a bank card, 2 for alipay;
 * bankName is set only for a bank card.
 */
public class AuthenticateData {

    /**
     * Address split into province, city and area, with the remaining detail in detailAddr.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Kept as a String, like the siteId of SiteListData.
     */
    private String siteId;
    private String detailAddr;
    private String courierName;
    /**
     * Both pictures are held as strings, not as image data.
     */
    private String handPicUrl;
    private String picUrl;
    private String IDCardNum;
    /**
     * An int, so it reads 0 until set, which matches neither account type.
     */
    private int accountType;
    /**
     * Stays null unless set, as do the other String fields.
     */
    private String bankName;
    private String accountNumber;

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getHandPicUrl() {
        return handPicUrl;
    }

    public void setHandPicUrl(String handPicUrl) {
        this.handPicUrl = handPicUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    /**
     * Like every setter here, it stores the value without checking its format or length.
     */
    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
