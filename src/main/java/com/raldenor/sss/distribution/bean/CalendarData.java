/*
 * Plain holder pairing a creation-time string with an integer dispatch count, each exposed through
 * a getter and setter with no checks.
 */
package com.raldenor.sss.distribution.bean;

public class CalendarData {

    private String createTime;
    private int dispatchNum;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDispatchNum() {
        return dispatchNum;
    }

    public void setDispatchNum(int dispatchNum) {
        this.dispatchNum = dispatchNum;
    }
}
