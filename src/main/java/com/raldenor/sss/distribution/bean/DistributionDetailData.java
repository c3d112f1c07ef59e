package com.raldenor.sss.distribution.bean;

/**
 * Detail of one dispatch order. The three times are "" until the step has happened; courierFee
 * is in fen.
 */
public class DistributionDetailData {

    private int dispatchStatus;
    private String dispatchStringNo;
    private String storeName;
    private String storeMobile;
    private String storeAddr;
    private double storeLat;
    private double storeLng;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddr;
    private double receiverLat;
    private double receiverLng;
    private long courierFee;
    private String category;
    private int goodsNum;
    private String distance;
    private String responseTime;
    private String pickUpTime;
    private String finishTime;

    public int getDispatchStatus() {
        return dispatchStatus;
    }

    public String getDispatchStringNo() {
        return dispatchStringNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreMobile() {
        return storeMobile;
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

    public String getCategory() {
        return category;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
