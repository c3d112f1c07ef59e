/*
 * Pages withdrawal records by date and page number; success delivers the same MyRemainMoneyData
 * type that the balance contract uses, so both screens share one result shape.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface WithdrawRecordContract {
    interface IWithdrawRecordPresenter extends Presenter {
        void requestWithdrawRecord(String date, int page);
    }

    interface IWithdrawRecordViewer extends Viewer {
        void onWithdrawRecordSuccess(MyRemainMoneyData data);

        void onWithdrawRecordFailed();
    }
}
