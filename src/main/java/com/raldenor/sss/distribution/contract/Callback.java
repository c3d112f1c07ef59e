package com.raldenor.sss.distribution.contract;

/**
 * Contract for screens that can be told to reload their data from outside.
 */
public interface Callback {
    void refresh();
    /**
     * 抢单成功给列表界面
     */
    interface ClickStatusCallback{
        /**
         * Receives the new status and the order it applies to.
         */
        void clickCallback(int status, String orderId);
    }
}
