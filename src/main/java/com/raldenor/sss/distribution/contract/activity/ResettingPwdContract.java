package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 * Pairs password reset with its screen.
 */
public interface ResettingPwdContract {
    interface IResettingPwdPresenter extends Presenter {
        /**
         * Sets a new password, checked by the code sent to the phone.
         */
        void requestResettingPwd(String password, String verCode);
    }

    interface IResettingPwdViewer extends Viewer {
        /**
         * Called once the new password is accepted.
         */
        void onResettingPwdSuccess();

        void onResettingPwdFailed();
    }
}
