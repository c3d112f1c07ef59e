/*
 * Requests a cash withdrawal with the withdrawal password and the amount, passed as a string; the
 * viewer learns only whether it succeeded or failed.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface WithdrawCrashContract {
    interface IWithdrawCrashPresenter extends Presenter {
        void requestWithdrawCrash(String password, String money);
    }

    interface IWithdrawCrashViewer extends Viewer {
        void onWithdrawCrashSuccess();

        void onWithdrawCrashFailed();
    }
}
