package com.raldenor.sss.distribution.bean;

import java.util.List;

/**
 * One page of the rewards of a part-time seller; count is the total over all pages.
 */
public class RewardRecordData {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One customer's purchase that earned a reward.
     */
    public static class ListBean {

        private String userName;
        private String createTime;
        private String totalAmount;

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
