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
    public static class DispatchListBean extends OrderTakerListData {
    }
}
