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
     * One order to deliver.
     */
    public static class ListBean extends OrderTakerListData {
    }
}
