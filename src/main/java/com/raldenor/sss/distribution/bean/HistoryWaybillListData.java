package com.raldenor.sss.distribution.bean;

import java.util.List;

/**
 * The waybills of one day; count is the total of that day.
 */
public class HistoryWaybillListData {

    private int count;
    private List<DispatchListBean> dispatchList;

    public int getCount() {
        return count;
    }

    public List<DispatchListBean> getDispatchList() {
        return dispatchList;
    }

    /**
     * One finished or out-of-stock waybill of that day.
     */
    public static class DispatchListBean {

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
