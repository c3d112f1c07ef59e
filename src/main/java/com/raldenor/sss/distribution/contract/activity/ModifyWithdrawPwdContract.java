/*
 * Changes the withdrawal password through two requests, each carrying the mobile number and ID
 * card: one checks the old password, the other sends the old and new passwords, and each has its
 * own success and failure callback.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface ModifyWithdrawPwdContract {
    interface IModifyWithdrawPwdPresenter {
        void requestVerifyOldPwd(String mobile, String oldPwd, String idCard);
        /**
         * Sends the old and new password to make the change.
         */
        void requestModifyPwd(String mobile, String newPwd, String oldPwd, String idCard);
    }

    interface IModifyWithdrawPwdViewer extends Viewer {
        void onVerifyOldPwdSuccess();
        void onVerifyOldPwdFailed();
        void onModifyPwdSuccess();
        void onModifyPwdFailed();
    }
}
