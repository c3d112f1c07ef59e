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
         * Receives the new background and status text of the clicked button.
         */
        void clickCallback(int background, String status);
    }
}
