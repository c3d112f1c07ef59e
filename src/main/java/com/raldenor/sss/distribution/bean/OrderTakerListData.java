/*
 * Value type for one dispatch order, read through getters; only dispatchStatus can change after
 * the object is made. DistributionDetailData, HistoryWaybillListData.DispatchListBean and
 * TobeDeliverData.ListBean extend it, so the detail and those lists share these fields.
 */
package com.raldenor.sss.distribution.bean;

/**
 * One dispatch order of the take-centre and delivery lists. Coordinates are Baidu (BD-09),
 * courierFee is in fen.
 */
public class OrderTakerListData {

    private String dispatchId;
    private int dispatchStatus;
    private String storeName;
    private String storeAddr;
    /**
     * The store's position; receiverLat and receiverLng give the receiver's position in the same
     * coordinate system.
     */
    private double storeLat;
    private double storeLng;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddr;
    private double receiverLat;
    private double receiverLng;
    /**
     * A long count of fen, so a fee of 5 yuan is 500.
     */
    private long courierFee;
    /**
     * Held as a String, not a number.
     */
    private String distance;
    private String createTime;

    public String getDispatchId() {
        return dispatchId;
    }

    public int getDispatchStatus() {
        return dispatchStatus;
    }

    /**
     * The only setter, so the status can be changed in place on an object already held in a list.
     */
    public void setDispatchStatus(int dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLng() {
        return storeLng;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public double getReceiverLat() {
        return receiverLat;
    }

    public double getReceiverLng() {
        return receiverLng;
    }

    public long getCourierFee() {
        return courierFee;
    }

    public String getDistance() {
        return distance;
    }

    public String getCreateTime() {
        return createTime;
    }
}
