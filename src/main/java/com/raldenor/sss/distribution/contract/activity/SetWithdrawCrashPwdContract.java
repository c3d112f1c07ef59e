package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 * Pairs withdraw password submission with its screen.
 */
public interface SetWithdrawCrashPwdContract {
    interface ISetWithdrawCrashPwdPresenter extends Presenter {
        /**
         * The password is sent with the code, hashed together with the ID card number.
         */
        void submitWithdrawPwd(String withdrawPwd, String cellPhone, String verCode, String idCard);
    }

    interface ISetWithdrawCrashPwdViewer extends Viewer {
        /**
         * Called once the withdraw password is saved.
         */
        void onSubmitWithdrawPwdSuccess();

        void onSubmitWithdrawPwdFailed();
    }
}
