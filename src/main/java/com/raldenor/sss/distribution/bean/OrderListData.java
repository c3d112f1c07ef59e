package com.raldenor.sss.distribution.bean;

import java.util.List;

/**
 * One page of delivery orders; count is the total over all pages.
 */
public class OrderListData {

    private int count;
    private List<OrderTakerListData> list;

    public int getCount() {
        return count;
    }

    public List<OrderTakerListData> getList() {
        return list;
    }
}
