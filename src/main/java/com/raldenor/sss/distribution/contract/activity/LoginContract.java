/*
 * Covers password login: the presenter sends the phone and password, and the viewer gets the login
 * data on success or a failure call with no details.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.LoginData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface LoginContract {
    interface ILoginPresenter extends Presenter {
        void requestPwdLogin(String phone, String password);
    }

    interface ILoginViewer extends Viewer {
        void onLoginSuccess(LoginData data);

        void onLoginFailed();
    }
}
