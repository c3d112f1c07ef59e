package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 * Pairs code sending, token fetching and mobile verification with one screen.
 */
public interface MobileVerifyContract {
    interface IMobileVerifyPresenter extends Presenter {
        /**
         * The token from requestToken lets a code be sent to the mobile number.
         */
        void requestVerifyCode(String mobile, String token);
        void requestToken();
        /**
         * Needs the mobile number and the code the user entered.
         */
        void requestMobileVerify(String mobile, String vercode);
    }

    interface IMobileVerifyViewer extends Viewer {
        void onVerifyCodeSuccess();
        void onVerifyCodeFailed();
        /**
         * The token delivered here is what requestVerifyCode expects.
         */
        void onTokenSuccess(String token);
        void onTokenFailed();
        void onMobileVerifySuccess();
        void onMobileVerifyFailed();
    }
}
