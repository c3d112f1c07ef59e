package com.raldenor.sss.distribution.bean;

import java.util.List;

/**
 * One page of orders to deliver; count is the total over all pages.
 */
public class TobeDeliverData {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order to deliver, the same fields as OrderTakerListData. dispatchId is a String because
     * it goes into the detail Intent as is.
     */
    public static class ListBean {

        private String dispatchId;
        private int dispatchStatus;
        private String storeName;
        private String storeAddr;
        private double storeLat;
        private double storeLng;
        private String receiverName;
        private String receiverMobile;
        private String receiverAddr;
        private double receiverLat;
        private double receiverLng;
        private long courierFee;
        private String distance;
        private String createTime;

        public String getDispatchId() {
            return dispatchId;
        }

        public int getDispatchStatus() {
            return dispatchStatus;
        }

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
}
