package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.LoginData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 * Pairs the account settings presenter with the screen that shows the result.
 */
public interface AccountSettingContract {
    interface IAccountSettingPresenter extends Presenter {
        /**
         * Registers the account with mobile, password, code and app version in one request.
         */
        void requestAccountSetting(String mobile, String password, String verCode, String versionName);
    }

    interface IAccountSettingViewer extends Viewer {
        /**
         * Receives the updated login data after the change is accepted.
         */
        void onAccountSettingSuccess(LoginData data);

        void onAccountSettingFailed();
    }
}
