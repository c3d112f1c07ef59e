/*
 * Fetches the balance record for a date string and a page number; the viewer gets the whole page
 * as one data object, or a failure call with no details.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface MyRemainMoneyContract {
    interface IMyRemainMoneyPresenter extends Presenter {
        void requestMyRemainMoney(String date, int page);
    }

    interface IMyRemainMoneyViewer extends Viewer {
        void onMyRemainMoneySuccess(MyRemainMoneyData data);

        void onMyRemainMoneyFailed();
    }
}
