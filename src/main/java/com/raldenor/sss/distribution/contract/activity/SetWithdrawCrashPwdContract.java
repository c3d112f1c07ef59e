package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 * Pairs withdraw password submission with its screen.
 */
public interface SetWithdrawCrashPwdContract {
    interface ISetWithdrawCrashPwdPresenter extends Presenter {
        /**
         * Old and new password are sent with the phone and the code.
         */
        void submitWithdrawPwd(String oldPwd, String newPwd, String phone, String code);
    }

    interface ISetWithdrawCrashPwdViewer extends Viewer {
        /**
         * Called once the withdraw password is saved.
         */
        void onSubmitWithdrawPwdSuccess();

        void onSubmitWithdrawPwdFailed();
    }
}
