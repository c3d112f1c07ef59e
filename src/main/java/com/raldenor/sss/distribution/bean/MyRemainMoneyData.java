package com.raldenor.sss.distribution.bean;

import java.util.List;

/**
 * Balance of the account with one page of its records. Money is in fen; withdrawStatus is 1 once
 * a withdraw password is set.
 */
public class MyRemainMoneyData {

    private long cashAvailable;
    private long blockedMoney;
    private int withdrawStatus;
    private String accountNum;
    private String bankName;
    private int count;
    private List<ListBean> list;

    public long getCashAvailable() {
        return cashAvailable;
    }

    public long getBlockedMoney() {
        return blockedMoney;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record. changeType: 1 delivery fee, 2 income, 3 deduction, 4 withdrawal; withdrawType:
     * 1 bank card, 2 alipay.
     */
    public static class ListBean {

        private int changeType;
        private long changeMoney;
        private String createTime;
        private String dispatchNo;
        private String remark;
        private int withdrawType;

        public int getChangeType() {
            return changeType;
        }

        public long getChangeMoney() {
            return changeMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public String getRemark() {
            return remark;
        }

        public int getWithdrawType() {
            return withdrawType;
        }
    }
}
