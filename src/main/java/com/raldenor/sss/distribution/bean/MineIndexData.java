/*
 * Mutable holder for the figures and profile details of one account view: an integer account
 * value, an order count, several integer status codes, and identity and contact strings. Each
 * private field has an unchecked getter and setter pair. Unset int fields read as 0 and unset
 * Strings as null. Several names match SpKeyConstants keys, such as applyStatus, workStatus,
 * withdrawStatus and IDCard.
 */
package com.raldenor.sss.distribution.bean;

public class MineIndexData {

    /**
     * An int, so any fractional amount must already be scaled or rounded before it is set here.
     */
    private int account;
    private int applyStatus;
    private String courierId;
    private int orderNum;
    private int workStatus;
    /**
     * The capitalised name is matched by the getter and setter and by the key string
     * SpKeyConstants.ID_CARD.
     */
    private String IDCard;
    private String courierName;
    private String mobile;
    /**
     * Raw integer code with no named values in this class; it defaults to 0 when never set.
     */
    private int withdrawStatus;
    private String portraitUrl;

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
