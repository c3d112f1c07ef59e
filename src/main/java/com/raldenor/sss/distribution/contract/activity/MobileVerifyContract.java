package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

/**
 * Pairs code sending, token fetching and mobile verification with one screen.
 */
public interface MobileVerifyContract {
    interface IMobileVerifyPresenter extends Presenter {
        /**
         * The type selects which kind of code is sent to the mobile number.
         */
        void requestVerifyCode(String type, String mobile);
        void requestToken();
        /**
         * Needs the code the user entered and a token from requestToken.
         */
        void requestMobileVerify(String vercode, String token);
    }

    interface IMobileVerifyViewer extends Viewer {
        void onVerifyCodeSuccess();
        void onVerifyCodeFailed();
        /**
         * The token delivered here is what requestMobileVerify expects.
         */
        void onTokenSuccess(String token);
        void onTokenFailed();
        void onMobileVerifySuccess();
        void onMobileVerifyFailed();
    }
}
