package com.raldenor.sss.distribution.bean;

/**
 * Detail of one dispatch order: the order's fields plus those below. The three times are "" until
 * the step has happened.
 */
public class DistributionDetailData extends OrderTakerListData {

    private String dispatchStringNo;
    private String storeMobile;
    private String category;
    private int goodsNum;
    private String responseTime;
    private String pickUpTime;
    private String finishTime;

    public String getDispatchStringNo() {
        return dispatchStringNo;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public String getCategory() {
        return category;
    }

    public int getGoodsNum() {
        return goodsNum;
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
