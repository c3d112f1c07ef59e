/*
 * Has the same two fields and accessors as CalendarData, a creation-time string and an integer
 * dispatch count, but the two classes share no supertype and cannot be used in place of each
 * other.
 */
package com.raldenor.sss.distribution.bean;

public class WaybillCountData {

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
