/*
 * Mutable holder for a login result: identifier strings, a token, contact and device details, and
 * a set of integer status and type codes. Each private field has a plain getter and setter that
 * store and return the value unchanged, with no validation or conversion. An unset String reads as
 * null and an unset int reads as 0, so a caller cannot tell a missing code from an explicit 0.
 * Several field names match key strings in SpKeyConstants, such as token, userId, courierId,
 * mobileMac, clientId, workStatus, siteId and webSite.
 */
package com.raldenor.sss.distribution.bean;

public class LoginData {

    private String courierId;
    private String courierName;
    private String mobile;
    /**
     * Held as an int, while courierId and userId are Strings, so these identifiers need conversion
     * before they can be compared or stored together.
     */
    private int promoterId;
    private String token;
    private String userId;
    /**
     * From here to courierType the status and type fields are raw integer codes; this class
     * defines no names for their values.
     */
    private int workStatus;
    private int siteId;
    private int useStatus;
    private String webName;
    private String webSite;
    private int applyType;
    private int isPayDeposit;
    private int courierType;
    private String mobileMac;
    private String clientId;
    /**
     * Stored as given; no check is made that it is a well-formed URL.
     */
    private String portraitUrl;

    public String getMobileMac() {
        return mobileMac;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPromoterId() {
        return promoterId;
    }

    public void setPromoterId(int promoterId) {
        this.promoterId = promoterId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getWebName() {
        return webName;
    }

    public void setWebName(String webName) {
        this.webName = webName;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getIsPayDeposit() {
        return isPayDeposit;
    }

    public void setIsPayDeposit(int isPayDeposit) {
        this.isPayDeposit = isPayDeposit;
    }

    public int getCourierType() {
        return courierType;
    }

    public void setCourierType(int courierType) {
        this.courierType = courierType;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
