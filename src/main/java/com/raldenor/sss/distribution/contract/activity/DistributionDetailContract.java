/*
 * Pairs a presenter and viewer for one dispatch: the presenter takes a dispatch id to load the
 * details or to change the status, and the viewer gets a success or failure callback for each kind
 * of request.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.DistributionDetailData;

public interface DistributionDetailContract {
    interface IDistributionDetailPresenter {
        void requestDistributionDetail(String dispatchId);

        /**
         * Changes the status of the order identified by the given dispatch id.
         */
        void requestChangeStatus(String dispatchId);
    }

    interface IDistributionDetailViewer {
        void onDistributionDetailSuccess(DistributionDetailData data);

        void onDistributionDetailFailed();

        void onChangeStatusSuccess();

        void onChangeStatusFailed();
    }
}
