/*
 * Pairs the presenter and viewer for the in-delivery order list: requestOrderSend asks for one
 * page of orders for a status, and the two status calls act on a single dispatchId. The viewer
 * receives the page, or a success or error callback.
 */
package com.raldenor.sss.distribution.contract.fragment;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.OrderListData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 *订单派送中fragment 契约接口
 */

public interface OrderSendFgtContract {
    interface IOrderSendFgtPresenter extends Presenter {

        void requestOrderSend(int page, int status);
        void requestOrderStatus(String dispatchId);
        void requestOrderStatusLack(String dispatchId);

    }

    interface IOrderSendFgtViewer extends Viewer{
        void onOrderSend(BaseLatestBean<OrderListData> baseLatestBean);
        void onOrderSendError();
        void onOrderStatus();
        void onOrderStatusError();
    }
}
