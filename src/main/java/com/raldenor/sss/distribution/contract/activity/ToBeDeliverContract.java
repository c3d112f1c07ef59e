/*
 * Lists orders waiting for delivery and changes an order's status: the list request takes a type
 * and a page index and returns one data object per page, while the status change takes an order id
 * and reports only success or failure.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.TobeDeliverData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface ToBeDeliverContract {
    interface IToBeDeliverPresenter extends Presenter {
        /**
         * The delivery status type and the page select which orders are returned.
         */
        void requestToBeDeliverList(int type, int pageIndex);

        void requestChangeStatus(String orderId);
    }

    interface IToBeDeliverViewer extends Viewer {
        void onToBeDeliverListSuccess(TobeDeliverData data);

        void onToBeDeliverListFailed();

        void onChangeStatusSuccess();

        void onChangeStatusFailed();
    }
}
