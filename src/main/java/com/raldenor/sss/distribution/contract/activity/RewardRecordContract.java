/*
 * Loads reward records one page at a time for a date string; the viewer gets that page's data
 * object on success, or a failure call with nothing attached.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.RewardRecordData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface RewardRecordContract {
    interface IRewardRecordPresenter extends Presenter {
        void requestRewardRecord(String date, int page);
    }

    interface IRewardRecordViewer extends Viewer {
        void onRewardRecordSuccess(RewardRecordData data);

        void onRewardRecordFailed();
    }
}
