/*
 * Links a presenter that asks for waybill counts for a date string with a viewer that gets a list
 * of calendar entries on success, or a bare failure call.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.CalendarData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

import java.util.ArrayList;

public interface HistoryWaybillContract {
    interface IHistoryWaybillPresenter extends Presenter {
        void requestWaybillCount(String date);
    }

    interface IHistoryWaybillViewer extends Viewer {
        void onWaybillCountSuccess(ArrayList<CalendarData> data);

        void onWaybillCountFailed();
    }
}
