/*
 * Pairs the presenter and viewer for the mine screen: requestOnDuty, requestOffDuty and
 * requestMineIndex each have a success and a failure callback on the viewer, and the index success
 * carries a MineIndexData.
 */
package com.raldenor.sss.distribution.contract.fragment;

import com.raldenor.sss.distribution.bean.MineIndexData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 * 我的 fragment 契约接口
 */

public interface MineFragmentContract {

    interface IMineFragmentPresenter extends Presenter {

        void requestOnDuty();
        void requestOffDuty();
        void requestMineIndex();

    }

    interface IMineFragmentViewer extends Viewer{

        void onOnDutySuccess();
        void onOnDutyFailed();
        void onOffDutySuccess();
        void onOffDutyFailed();
        void onMineIndexSuccess(MineIndexData data);
        void onMineIndexFailed();
    }
}
