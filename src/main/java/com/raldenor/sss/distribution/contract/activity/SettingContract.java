/*
 * Handles logout and update checks: the check sends the current version name and the viewer gets
 * an Integer result, while logout reports only success or failure.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface SettingContract {
    interface ISettingPresenter extends Presenter {
        void requestLogout();

        void requestCheckUpdate(String verName);
    }

    interface ISettingViewer extends Viewer {
        void onLogoutSuccess();

        void onLogoutFailed();

        void onCheckUpdateSuccess(Integer data);

        void onCheckUpdateFailed();
    }
}
