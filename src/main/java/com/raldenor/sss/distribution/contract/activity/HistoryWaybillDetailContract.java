/*
 * Pages through history waybills for one date: the presenter takes a page number and a date
 * string, and the viewer gets one page of list data or a failure notice.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.HistoryWaybillListData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface HistoryWaybillDetailContract {
    interface IHistoryWaybillDetailPresenter extends Presenter {
        void requestWaybill(int page, String date);
    }

    interface IHistoryWaybillDetailViewer extends Viewer {
        void onWaybillSuccess(HistoryWaybillListData data);

        void onWaybillFailed();
    }
}
