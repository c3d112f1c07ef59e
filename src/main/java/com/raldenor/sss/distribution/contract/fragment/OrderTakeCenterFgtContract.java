/*
 * Pairs the presenter and viewer for the order-taking list: requestOrderTake asks for a page,
 * requestOrderStatus acts on one dispatchId, and requestGoOff takes no argument. Each request has
 * a success and an error callback on the viewer, and the page arrives as a list inside
 * BaseLatestBean.
 */
package com.raldenor.sss.distribution.contract.fragment;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.OrderTakerListData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

import java.util.ArrayList;

/**
 * 抢单列表页契约模式接口类
 */

public interface OrderTakeCenterFgtContract {
    interface IOrderTakeCenterPresenter extends Presenter {

        void requestOrderTake(int page);
        void requestOrderStatus(String dispatchId);
        void requestGoOff();

    }

    interface IOrderTakeCenterViewer extends Viewer{

        void onOrderTake(BaseLatestBean<ArrayList<OrderTakerListData>> baseLatestBean);
        void onOrderTakeError();
        void onOrderStatus();
        void onOrderStatusError();
        void onGoOff();
        void onGoOffError();
    }
}
